/*
 * Gson target whose list is null when "media_social" is absent.
 */
package com.brarevel.freelancing.model.api;

import java.util.List;

/**
 * Reply to mod "income", action "media-social".
 */
public class MediaSocialApi {
    private String status;
    private List<MediaSocialBean> media_social;

    public String getStatus() {
        return status;
    }

    public List<MediaSocialBean> getMedia_social() {
        return media_social;
    }

    public static class MediaSocialBean {
        private String column;
        /**
         * The upper-case names must equal the JSON keys exactly, since Gson matches them
         * case-sensitively.
         */
        private String DM;
        private String NP;
        private String DT;
        private String SM;
        private String SMP;

        public String getColumn() {
            return column;
        }

        public String getDM() {
            return DM;
        }

        public String getNP() {
            return NP;
        }

        public String getDT() {
            return DT;
        }

        public String getSM() {
            return SM;
        }

        public String getSMP() {
            return SMP;
        }
    }
}
