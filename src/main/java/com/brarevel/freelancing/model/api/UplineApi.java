/*
 * Holds the parsed upline reply: a status and a list of UplineEntity rows, each with an id, name,
 * phone number and rank.
 */
package com.brarevel.freelancing.model.api;

import java.util.List;

/**
 * Reply to mod "team", action "upline": the sponsor chain from the user up.
 */
public class UplineApi {
    private String status;
    private List<UplineEntity> upline;

    public String getStatus() {
        return status;
    }

    public List<UplineEntity> getUpline() {
        return upline;
    }

    public static class UplineEntity {
        /**
         * id is an int here, while MyTeamApi rows carry id as a string, so ids from the two
         * replies must be converted before comparing.
         */
        private int id;
        private String name;
        private String phonenumber;
        private String rank;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public String getRank() {
            return rank;
        }
    }
}
