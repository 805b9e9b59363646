/*
 * Holds the parsed team reply: a status string and a list of My_teamEntity rows, one per member,
 * with identity, sponsor, join time, rank, earnings and contact fields. Every field but
 * total_teamsize is a string, so dates, amounts and flags arrive exactly as the server formatted
 * them.
 */
package com.brarevel.freelancing.model.api;

import java.util.List;

/**
 * Reply to mod "team", action "team": the members one user sponsored.
 */
public class MyTeamApi {
    private String status;
    /**
     * Stays null unless the reply fills it, which is distinct from an empty team list.
     */
    private List<My_teamEntity> my_team;

    public String getStatus() {
        return status;
    }

    public List<My_teamEntity> getMy_team() {
        return my_team;
    }

    public static class My_teamEntity {
        private String id;
        private String name;
        private String country;
        private String sponsorid;
        private String created_at;
        /**
         * The only numeric field in a row; it reads 0 when the row lacks it.
         */
        private int total_teamsize;
        private String rank;
        private String total_earn;
        private String phonenumber;
        /**
         * A text flag, not a boolean, so it must be compared against the server's own values.
         */
        private String active;
        private String new_level;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCountry() {
            return country;
        }

        public String getSponsorid() {
            return sponsorid;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getTotal_teamsize() {
            return total_teamsize;
        }

        public String getRank() {
            return rank;
        }

        public String getTotal_earn() {
            return total_earn;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public String getActive() {
            return active;
        }

        public String getNew_level() {
            return new_level;
        }
    }
}
