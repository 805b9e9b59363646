// Stand-in for the ad server of com.evnotro.sdk, which can't be had: a plain HTTP server on 127.0.0.1
// answering the SDK's six endpoints (banner, interstitial, offerwall, suggested_apps, install, dau; routed
// by the last path segment) and its tracking hits (/track/...) from an inventory file of ad units by id.
// "{base}" in the file becomes this server's address. Install and dau calls and tracking hits are counted.
package adserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AdServer {
    public static final String INVENTORY = "stubs/adserver/inventory.json";
    private static final List<String> AD_TYPES = Arrays.asList("banner", "interstitial", "offerwall", "suggested_apps");

    private final HttpServer server;
    private final String base;
    private final JsonObject inventory;
    private final AtomicInteger installs = new AtomicInteger();
    private final AtomicInteger daus = new AtomicInteger();
    private final AtomicInteger trackingHits = new AtomicInteger();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    public AdServer(String inventoryFile, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        String text = new String(Files.readAllBytes(Paths.get(inventoryFile)), StandardCharsets.UTF_8);
        inventory = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        server.createContext("/", this::handle);
        server.start();
    }

    /** The URL of an endpoint, e.g. url("banner"), as the SDK's saved-endpoint setting takes it. */
    public String url(String endpoint) {
        return base + "/" + endpoint;
    }

    public int installs() {
        return installs.get();
    }

    public int daus() {
        return daus.get();
    }

    public int trackingHits() {
        return trackingHits.get();
    }

    /** The paths called so far, in order. */
    public List<String> paths() {
        return new ArrayList<String>(paths);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        paths.add(path);
        String reply;
        if (path.startsWith("/track/")) {
            trackingHits.incrementAndGet();
            reply = "{}";
        } else if (name.equals("install") || name.equals("dau")) {
            (name.equals("install") ? installs : daus).incrementAndGet();
            reply = inventory.has(name) ? inventory.get(name).toString() : "{}";
        } else if (AD_TYPES.contains(name)) {
            reply = adReply(name, body);
        } else {
            send(ex, 404, "{}");
            return;
        }
        send(ex, 200, reply);
    }

    private String adReply(String type, String body) {
        JsonObject reply = new JsonObject();
        String id = null;
        try {
            id = JsonParser.parseString(body).getAsJsonObject().get("ad_unit_id").getAsString();
        } catch (RuntimeException e) {
            // no or bad ad_unit_id: answered as unknown below
        }
        JsonObject units = inventory.getAsJsonObject("ad_units");
        JsonObject unit = id != null && units.has(id) ? units.getAsJsonObject(id) : null;
        if (unit == null || !type.equals(unit.get("type").getAsString())) {
            reply.addProperty("errorcode", 404);
            reply.addProperty("message", "Unknown " + type + " ad unit: " + id);
            return reply.toString();
        }
        JsonObject ads = new JsonObject();
        ads.add("config", unit.get("config"));
        ads.add("items", unit.get("items"));
        reply.add("ads", ads);
        if (unit.has("endpoints")) {
            JsonObject config = new JsonObject();
            config.add("endpoints", unit.get("endpoints"));
            reply.add("config", config);
        }
        return reply.toString();
    }

    private static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
