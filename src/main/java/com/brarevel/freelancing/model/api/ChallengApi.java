/*
 * Gson target for a list of challenges; each entry's fields match its JSON keys by name.
 */
package com.brarevel.freelancing.model.api;

import java.util.List;

/**
 * Reply to mod "team", action "challenge". url is the package name of the app to install.
 */
public class ChallengApi {
    private String status;
    private List<Challenge_dataEntity> challenge_data;

    public String getStatus() {
        return status;
    }

    public List<Challenge_dataEntity> getChallenge_data() {
        return challenge_data;
    }

    public static class Challenge_dataEntity {
        /**
         * An int, so it defaults to 0 when missing.
         */
        private int id;
        private String name;
        private String description;
        /**
         * Stored as the raw string from the reply.
         */
        private String image;
        private String url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
