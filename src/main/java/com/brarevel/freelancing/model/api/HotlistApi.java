/*
 * Three lists, each null when its key is absent. There is no status field, so a status key in the
 * reply is ignored.
 */
package com.brarevel.freelancing.model.api;

import java.util.List;

/**
 * Reply to mod "team", action "hotlist".
 */
public class HotlistApi {
    private List<Latest_regEntity> latest_reg;
    private List<Max_teamEntity> max_team;
    private List<Latest_gainEntity> latest_gain;

    public List<Latest_regEntity> getLatest_reg() {
        return latest_reg;
    }

    public List<Max_teamEntity> getMax_team() {
        return max_team;
    }

    public List<Latest_gainEntity> getLatest_gain() {
        return latest_gain;
    }

    public static class Latest_regEntity {
        /**
         * In every entry type the id is an int and defaults to 0.
         */
        private int id;
        private String name;
        private String country;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCountry() {
            return country;
        }
    }

    public static class Max_teamEntity {
        private int id;
        private String name;
        private String country;
        /**
         * The only numeric field other than the id.
         */
        private int total_teamsize;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCountry() {
            return country;
        }

        public int getTotal_teamsize() {
            return total_teamsize;
        }
    }

    public static class Latest_gainEntity {
        private int id;
        private String name;
        private String country;
        /**
         * A string, not a number.
         */
        private String rank;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCountry() {
            return country;
        }

        public String getRank() {
            return rank;
        }
    }
}
