// Stand-in for the app's backend data (the real server's database): the contents of the data file
// (stubs/backend/data.json, read with Gson) and the team sums the replies are computed from.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Data {
    int app_version;
    String version_name;
    /** device_id (as SplashActivity derives it) -> user id. */
    Map<String, Integer> devices;
    List<User> users;
    List<Withdraw> withdraws;
    /** In order, lowest first; a user's next rank is the one after theirs. */
    List<Rank> ranks;
    Map<String, String> ad_valley_rates;
    Map<String, String> income_valley_rates;
    List<Map<String, String>> earn_more;
    List<Map<String, String>> media_social;
    List<Challenge> challenges;
    List<Map<String, String>> video_ads;

    static class User {
        int id;
        int sponsor;
        String name, password, phone, email, country, rank, rank_at, created_at;
        boolean active;
        double referral_income, other_income, rp_income;
        Map<String, Double> today;
        int google_impression, brarevel_impression, video_impression;
        int youtube_blog, ppd_wt, download_survey, signup;
        Map<String, String> profile;
    }

    static class Withdraw {
        int user;
        String method, status;
        double amount;
    }

    static class Rank {
        String name;
        Map<String, Double> conditions;
    }

    static class Challenge {
        int id;
        String name, description, image, url;
    }

    User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    List<User> sponsored(User u) {
        List<User> list = new ArrayList<>();
        for (User m : users) {
            if (m.sponsor == u.id) {
                list.add(m);
            }
        }
        return list;
    }

    /** The downline by generation, at most ten deep: index 0 is generation 1. */
    List<List<User>> generations(User u) {
        List<List<User>> gens = new ArrayList<>();
        List<User> gen = sponsored(u);
        while (!gen.isEmpty() && gens.size() < 10) {
            gens.add(gen);
            List<User> next = new ArrayList<>();
            for (User m : gen) {
                next.addAll(sponsored(m));
            }
            gen = next;
        }
        return gens;
    }

    List<User> downline(User u) {
        List<User> all = new ArrayList<>();
        for (List<User> gen : generations(u)) {
            all.addAll(gen);
        }
        return all;
    }

    /** Current balance of a withdraw method (the "method" BkashFragment sends); -1 for an unknown one. */
    static double balance(User u, String method) {
        switch (method) {
            case "referral": return u.referral_income;
            case "others_income": return u.other_income;
            case "rpincome": return u.rp_income;
            default: return -1;
        }
    }

    static void setBalance(User u, String method, double value) {
        switch (method) {
            case "referral": u.referral_income = value; break;
            case "others_income": u.other_income = value; break;
            case "rpincome": u.rp_income = value; break;
        }
    }

    double withdrawn(User u, String method) {
        double sum = 0;
        for (Withdraw w : withdraws) {
            if (w.user == u.id && w.method.equals(method)) {
                sum += w.amount;
            }
        }
        return sum;
    }

    /** All a user ever earned by one method: what is left plus what was withdrawn. */
    double earned(User u, String method) {
        return balance(u, method) + withdrawn(u, method);
    }

    double totalEarn(User u) {
        return earned(u, "referral") + earned(u, "others_income") + earned(u, "rpincome");
    }

    boolean hasWithdraw(User u, String status) {
        for (Withdraw w : withdraws) {
            if (w.user == u.id && w.status.equals(status)) {
                return true;
            }
        }
        return false;
    }
}
