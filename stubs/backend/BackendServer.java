// Stand-in for the app's backend API, which can't be had: an HTTPS server on 127.0.0.1:443 for every
// host in stubs/hosts (apicontroller.php form posts, GET /api/user-active/{id}, the store listing page
// and the challenge icons), computing each reply from the data file and the request. State (device
// bindings, withdraws, impressions, challenges done) lives for the run; a fresh start reloads the file.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final String[] RANK_KEYS = {"bronze", "silver", "gold", "platinum", "diamond", "ambassador",
            "brand_ambassador", "royal_ambassador", "crown_ambassador"};
    private static final String[] INCOME_VALLEY = {"youtube_blog", "ppd_wt", "download_survey", "signup"};

    private final HttpsServer server;
    private final Data data;
    private final Gson gson = new Gson();
    /** "userid:chlid" of every challenge reported done in this run. */
    private final Set<String> challengesDone = new HashSet<>();

    private BackendServer(HttpsServer server, Data data) {
        this.server = server;
        this.data = data;
    }

    /** Binds 127.0.0.1:443 with the key in stubs/backend.p12 (or -Dbackend.keystore) and serves dataFile. */
    public static BackendServer start(Path dataFile) throws Exception {
        Data data = new Gson().fromJson(Files.readString(dataFile), Data.class);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("backend.keystore", "stubs/backend.p12")))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        BackendServer backend = new BackendServer(server, data);
        // No executor: one thread answers every call in turn, so the state needs no locking.
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        Path file = Paths.get(args.length > 0 ? args[0] : "stubs/backend/data.json");
        start(file);
        System.out.println("Backend stand-in on https://127.0.0.1:443 serving " + file);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            if (path.endsWith("/apicontroller.php") || path.endsWith("/apicontroller.php/")) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                body = gson.toJson(api(parse(form))).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/api/user-active/")) {
                body = gson.toJson(userActive(path.substring("/api/user-active/".length()))).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/store/apps/details")
                    && "com.brarevel.freelancing".equals(parse(exchange.getRequestURI().getRawQuery()).get("id"))) {
                type = "text/html; charset=utf-8";
                body = storePage().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/images/")) {
                type = "image/png";
                body = icon(path);
            } else {
                code = 404;
                body = "Not found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** AboutHelper.getCheckValue: MD5 of device_id + timemap as 32 upper-case hex chars. */
    static String checkValue(String deviceId, String timemap) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        return String.format("%032X", new BigInteger(1, md.digest((deviceId + timemap).getBytes())));
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private Data.User user(String id) {
        try {
            return data.user(Integer.parseInt(id));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private Map<String, Object> api(Map<String, String> p) throws Exception {
        String action = p.getOrDefault("action", "");
        boolean checked = !p.containsKey("value") || p.get("value").equals(checkValue(p.get("device_id"), p.get("timemap")));
        if (action.equals("auto") || action.equals("login")) {
            Map<String, Object> reply = row("status", "0", "app_version", String.valueOf(data.app_version));
            if (!checked) {
                reply.put("msg", "NOT PERMITTED1");
                return reply;
            }
            Data.User u;
            if (action.equals("auto")) {
                Integer bound = data.devices.get(p.get("device_id"));
                u = bound == null ? null : data.user(bound);
            } else {
                u = user(p.get("userid"));
                if (u == null || !u.password.equals(p.get("password"))) {
                    reply.put("msg", "Wrong User ID or Password");
                    return reply;
                }
                data.devices.put(p.get("device_id"), u.id);
            }
            if (u != null) {
                reply.put("status", "1");
                reply.put("user_data", row("user_id", u.id, "user_name", u.name,
                        "referral_income", money(u.referral_income), "other_income", money(u.other_income)));
                reply.put("income_data", List.of(
                        row("field_name", "Referral Income", "todays_icome", money(u.today.get("referral")), "total_income", money(data.earned(u, "referral"))),
                        row("field_name", "Other Income", "todays_icome", money(u.today.get("other")), "total_income", money(data.earned(u, "others_income"))),
                        row("field_name", "RP Income", "todays_icome", money(u.today.get("rp")), "total_income", money(data.earned(u, "rpincome")))));
            }
            return reply;
        }
        Data.User u = user(p.get("userid"));
        if (!checked || u == null) {
            return row("status", "0", "msg", "NOT PERMITTED1");
        }
        switch (p.getOrDefault("mod", "") + "/" + action) {
            case "/profile": return profile(u, p.get("password"));
            case "team/dash": return dashboard(u);
            case "team/team": return team(u, Integer.parseInt(p.get("level")));
            case "team/hotlist": return hotlist();
            case "team/upline": return upline(u);
            case "team/rank": return rank(u);
            case "team/tree": return tree(u);
            case "team/challenge": return row("status", "1", "challenge_data", data.challenges);
            case "team/chl-suc": return challengeDone(u, p.get("chlid"));
            case "valley/advalley": return adValley(u);
            case "valley/video-ad":
                u.video_impression++;
                return row("status", "1");
            case "valley/withdraw-data":
                return row("status", "1", "user_data", row("referral_income", money(u.referral_income),
                        "other_income", money(u.other_income), "rp_income", money(u.rp_income)));
            case "valley/withdraw": return withdraw(u, p);
            case "valley/adlist": return row("status", "1", "videoads", data.video_ads);
            case "income/income-valley": return incomeValley(u);
            case "income/earn-more": return row("status", "1", "earn_more", data.earn_more);
            case "income/media-social": return row("status", "1", "media_social", data.media_social);
            default: return row("status", "0");
        }
    }

    /** MainActivity counts a user active only when the body starts {"success":true, ... */
    private Map<String, Object> userActive(String id) {
        Data.User u = user(id);
        if (u != null && u.active) {
            return row("success", true, "user_id", u.id);
        }
        return u == null ? row("success", false) : row("success", false, "phone", u.phone, "email", u.email);
    }

    /** The element at MainActivity.ForceUpdateAsync's selector holds the current version name. */
    private String storePage() {
        return "<html><head><title>Freelancing - Apps on Google Play</title></head><body><div>"
                + "<div class=\"hAyfc\"><span>Updated</span></div>"
                + "<div class=\"hAyfc\"><span>Size</span></div>"
                + "<div class=\"hAyfc\"><span>Installs</span></div>"
                + "<div class=\"hAyfc\"><span>Current Version</span><span><div><span>" + data.version_name
                + "</span></div></span></div>"
                + "</div></body></html>";
    }

    /** A plain square per icon name, its colour taken from the name. */
    private static byte[] icon(String path) throws Exception {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), path.hashCode() & 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private Map<String, Object> profile(Data.User u, String password) {
        if (!u.password.equals(password)) {
            return row("status", "0");
        }
        Map<String, Object> profile = row("id", u.id, "name", u.name, "phonenumber", u.phone, "email", u.email, "country", u.country);
        profile.putAll(u.profile);
        return row("status", "1", "profile", profile);
    }

    private Map<String, Object> dashboard(Data.User u) {
        String base = data.ranks.get(0).name;
        List<Object> generations = new ArrayList<>();
        List<List<Data.User>> gens = data.generations(u);
        for (int i = 0; i < gens.size(); i++) {
            List<Data.User> gen = gens.get(i);
            generations.add(row("generation", i + 1, "referal", gen.size(),
                    "total_earn", money(gen.stream().mapToDouble(data::totalEarn).sum()),
                    "active", gen.stream().filter(m -> m.active).count(),
                    "approved", gen.stream().filter(m -> data.hasWithdraw(m, "approved")).count(),
                    "achieve", gen.stream().filter(m -> !m.rank.equals(base)).count()));
        }
        // The downline's sign-ups by day, newest day first.
        TreeMap<String, List<Data.User>> days = new TreeMap<>(Comparator.reverseOrder());
        for (Data.User m : data.downline(u)) {
            days.computeIfAbsent(m.created_at.substring(0, 10), d -> new ArrayList<>()).add(m);
        }
        List<Object> earning = new ArrayList<>();
        for (Map.Entry<String, List<Data.User>> day : days.entrySet()) {
            if (earning.size() == 7) {
                break;
            }
            List<Data.User> joined = day.getValue();
            earning.add(row("row", day.getKey(), "referal", joined.size(),
                    "earning", money(joined.stream().mapToDouble(data::totalEarn).sum()),
                    "active", joined.stream().filter(m -> m.active).count(),
                    "pending", joined.stream().filter(m -> !m.active).count()));
        }
        double otherBalance = u.other_income + u.rp_income;
        double otherWithdrawn = data.withdrawn(u, "others_income") + data.withdrawn(u, "rpincome");
        double refWithdrawn = data.withdrawn(u, "referral");
        List<Object> withdraw = List.of(
                row("row", "Referral", "total", money(u.referral_income + refWithdrawn), "balance", money(u.referral_income), "withdraw", money(refWithdrawn)),
                row("row", "Other", "total", money(otherBalance + otherWithdrawn), "balance", money(otherBalance), "withdraw", money(otherWithdrawn)),
                row("row", "Total", "total", money(data.totalEarn(u)), "balance", money(u.referral_income + otherBalance),
                        "withdraw", money(refWithdrawn + otherWithdrawn)));
        return row("status", "1", "generation_data", generations, "earning_data", earning, "withdraw_data", withdraw);
    }

    /** The members u sponsored; empty is status "0" (MyTeamFragment shows "No Data"). */
    private Map<String, Object> team(Data.User u, int level) {
        List<Object> team = new ArrayList<>();
        for (Data.User m : data.sponsored(u)) {
            team.add(row("id", String.valueOf(m.id), "name", m.name, "country", m.country, "sponsorid", String.valueOf(m.sponsor),
                    "created_at", m.created_at, "total_teamsize", data.downline(m).size(), "rank", m.rank,
                    "total_earn", money(data.totalEarn(m)), "phonenumber", m.phone, "active", m.active ? "1" : "0",
                    "new_level", String.valueOf(level + 1)));
        }
        return row("status", team.isEmpty() ? "0" : "1", "my_team", team);
    }

    private Map<String, Object> hotlist() {
        List<Object> latestReg = data.users.stream()
                .sorted(Comparator.comparing((Data.User m) -> m.created_at).reversed()).limit(10)
                .map(m -> row("id", m.id, "name", m.name, "country", m.country)).collect(Collectors.toList());
        List<Object> maxTeam = data.users.stream()
                .sorted(Comparator.comparingInt((Data.User m) -> data.downline(m).size()).reversed()).limit(10)
                .map(m -> row("id", m.id, "name", m.name, "country", m.country, "total_teamsize", data.downline(m).size()))
                .collect(Collectors.toList());
        List<Object> latestGain = data.users.stream().filter(m -> m.rank_at != null)
                .sorted(Comparator.comparing((Data.User m) -> m.rank_at).reversed()).limit(10)
                .map(m -> row("id", m.id, "name", m.name, "country", m.country, "rank", m.rank)).collect(Collectors.toList());
        return row("status", "1", "latest_reg", latestReg, "max_team", maxTeam, "latest_gain", latestGain);
    }

    /** The sponsor chain from u's sponsor up to the top. */
    private Map<String, Object> upline(Data.User u) {
        List<Object> upline = new ArrayList<>();
        for (Data.User s = data.user(u.sponsor); s != null; s = data.user(s.sponsor)) {
            upline.add(row("id", s.id, "name", s.name, "phonenumber", s.phone, "rank", s.rank));
        }
        return row("status", "1", "upline", upline);
    }

    /** Progress towards the rank after u's: each row is that rank's condition against what u has. */
    private Map<String, Object> rank(Data.User u) {
        int current = 0;
        for (int i = 0; i < data.ranks.size(); i++) {
            if (data.ranks.get(i).name.equals(u.rank)) {
                current = i;
            }
        }
        Data.Rank next = data.ranks.get(Math.min(current + 1, data.ranks.size() - 1));
        Map<String, Double> c = next.conditions;
        List<List<Data.User>> gens = data.generations(u);
        List<Data.User> downline = data.downline(u);
        Map<String, Object> rank = row("rank", row("current", u.rank, "next", next.name));
        for (int g = 1; g <= 10; g++) {
            rank.put("g" + g, row("condition", c.getOrDefault("g" + g, 0.0).intValue(),
                    "achieved", g <= gens.size() ? gens.get(g - 1).size() : 0));
        }
        for (Data.Rank r : data.ranks) {
            String key = r.name.toLowerCase(Locale.US).replace(' ', '_');
            if (List.of(RANK_KEYS).contains(key)) {
                rank.put(key, row("condition", c.getOrDefault(key, 0.0).intValue(),
                        "achieved", downline.stream().filter(m -> m.rank.equals(r.name)).count()));
            }
        }
        rank.put("total", row("condition", c.getOrDefault("total", 0.0).intValue(), "achieved", downline.size()));
        rank.put("total_earn", row("condition", money(c.getOrDefault("total_earn", 0.0)), "achieved", money(data.totalEarn(u))));
        rank.put("earn_without_referral", row("condition", money(c.getOrDefault("earn_without_referral", 0.0)),
                "achieved", money(data.totalEarn(u) - data.earned(u, "referral"))));
        return row("status", "1", "rank_data", rank);
    }

    private Map<String, Object> tree(Data.User u) {
        List<Object> levels = new ArrayList<>();
        List<List<Data.User>> gens = data.generations(u);
        for (int i = 0; i < gens.size(); i++) {
            levels.add(row("generation", "Generation " + (i + 1), "total_user", gens.get(i).size(),
                    "total_earn", money(gens.get(i).stream().mapToDouble(data::totalEarn).sum())));
        }
        return row("status", "1", "level_data", levels);
    }

    private Map<String, Object> challengeDone(Data.User u, String chlid) {
        for (Data.Challenge c : data.challenges) {
            if (String.valueOf(c.id).equals(chlid)) {
                challengesDone.add(u.id + ":" + c.id);
                return row("status", "1");
            }
        }
        return row("status", "0");
    }

    /** Rows "Self", "Level 01" ... of the impression counts of u and of each generation of u's downline. */
    private Map<String, Object> adValley(Data.User u) {
        List<Object> rows = new ArrayList<>();
        rows.add(row("column", "Self", "google_impression", u.google_impression,
                "brarevel_impression", u.brarevel_impression, "video_impression", u.video_impression));
        List<List<Data.User>> gens = data.generations(u);
        for (int i = 0; i < gens.size(); i++) {
            List<Data.User> gen = gens.get(i);
            rows.add(row("column", String.format(Locale.US, "Level %02d", i + 1),
                    "google_impression", gen.stream().mapToInt(m -> m.google_impression).sum(),
                    "brarevel_impression", gen.stream().mapToInt(m -> m.brarevel_impression).sum(),
                    "video_impression", gen.stream().mapToInt(m -> m.video_impression).sum()));
        }
        return row("status", "1", "earning", data.ad_valley_rates, "user_data", rows);
    }

    /** "NOT PERMITTED0" while a withdraw of u is pending, "NOT PERMITTED2" for an amount the balance can't cover. */
    private Map<String, Object> withdraw(Data.User u, Map<String, String> p) {
        if (data.hasWithdraw(u, "pending")) {
            return row("status", "0", "msg", "NOT PERMITTED0");
        }
        String method = p.getOrDefault("method", "");
        double amount;
        try {
            amount = Double.parseDouble(p.get("amount"));
        } catch (NumberFormatException | NullPointerException e) {
            amount = -1;
        }
        double balance = Data.balance(u, method);
        if (amount <= 0 || amount > balance) {
            return row("status", "0", "msg", "NOT PERMITTED2");
        }
        Data.setBalance(u, method, balance - amount);
        Data.Withdraw w = new Data.Withdraw();
        w.user = u.id;
        w.method = method;
        w.amount = amount;
        w.status = "pending";
        data.withdraws.add(w);
        return row("status", "1");
    }

    /** Points per row: the activity counts of u (or a generation) times that level's rates. */
    private Map<String, Object> incomeValley(Data.User u) {
        List<Object> rows = new ArrayList<>();
        rows.add(incomeRow("Self", "self", List.of(u)));
        List<List<Data.User>> gens = data.generations(u);
        for (int i = 0; i < gens.size(); i++) {
            String band = i == 0 ? "level1" : i < 4 ? "level2_4" : "level5_10";
            rows.add(incomeRow(String.format(Locale.US, "Level %02d", i + 1), band, gens.get(i)));
        }
        return row("status", "1", "earning", data.income_valley_rates, "user_data", rows);
    }

    private Map<String, Object> incomeRow(String column, String band, List<Data.User> members) {
        Map<String, Object> row = row("column", column);
        for (String activity : INCOME_VALLEY) {
            double rate = Double.parseDouble(data.income_valley_rates.get(band + "_" + activity));
            double count = 0;
            for (Data.User m : members) {
                count += activity.equals("youtube_blog") ? m.youtube_blog : activity.equals("ppd_wt") ? m.ppd_wt
                        : activity.equals("signup") ? m.signup : m.download_survey + doneCount(m);
            }
            row.put(activity, String.format(Locale.US, "%.4f", count * rate));
        }
        return row;
    }

    private int doneCount(Data.User m) {
        int n = 0;
        for (String done : challengesDone) {
            if (done.startsWith(m.id + ":")) {
                n++;
            }
        }
        return n;
    }
}
