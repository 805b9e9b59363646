/*
 * Holds the parsed tree reply: a status and a list of Level_dataEntity rows, each giving a
 * generation label, its member count and its earnings.
 */
package com.brarevel.freelancing.model.api;

import java.util.List;

/**
 * Reply to mod "team", action "tree": one row per generation of the downline.
 */
public class TreeViewApi {
    private String status;
    private List<Level_dataEntity> level_data;

    public String getStatus() {
        return status;
    }

    public List<Level_dataEntity> getLevel_data() {
        return level_data;
    }

    public static class Level_dataEntity {
        /**
         * Only total_user is an int, defaulting to 0 when absent; generation and total_earn stay
         * as text or null.
         */
        private String generation;
        private int total_user;
        private String total_earn;

        public String getGeneration() {
            return generation;
        }

        public int getTotal_user() {
            return total_user;
        }

        public String getTotal_earn() {
            return total_earn;
        }
    }
}
