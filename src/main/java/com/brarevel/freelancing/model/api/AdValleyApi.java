/*
 * Gson maps each JSON key to the field with the same name, which is why the fields use
 * underscores; renaming a field breaks the mapping. EarningBean holds one set of rates, and
 * UserDataBean holds one row of counts per entry. No setters are exposed.
 */
package com.brarevel.freelancing.model.api;

import java.util.List;

/**
 * Reply to mod "valley", action "advalley": the rate per impression by level and the impression
 * counts per row.
 */
public class AdValleyApi {
    private String status;
    /**
     * Null if the reply has no "earning" object.
     */
    private EarningBean earning;
    private List<UserDataBean> user_data;

    public String getStatus() {
        return status;
    }

    public EarningBean getEarning() {
        return earning;
    }

    public List<UserDataBean> getUser_data() {
        return user_data;
    }

    public static class EarningBean {
        /**
         * Rates are strings, kept exactly as sent; nothing here does arithmetic on them.
         */
        private String self_google_ad;
        private String self_brarevel_ad;
        private String self_video_ad;
        /**
         * The fields come in groups by prefix (self, level1, level2_4, level5_10), and each group
         * has the same three ad kinds.
         */
        private String level1_google_ad;
        private String level1_brarevel_ad;
        private String level1_video_ad;
        private String level2_4_google_ad;
        private String level2_4_brarevel_ad;
        private String level2_4_video_ad;
        private String level5_10_google_ad;
        private String level5_10_brarevel_ad;
        private String level5_10_video_ad;

        public String getSelf_google_ad() {
            return self_google_ad;
        }

        public String getSelf_brarevel_ad() {
            return self_brarevel_ad;
        }

        public String getSelf_video_ad() {
            return self_video_ad;
        }

        public String getLevel1_google_ad() {
            return level1_google_ad;
        }

        public String getLevel1_brarevel_ad() {
            return level1_brarevel_ad;
        }

        public String getLevel1_video_ad() {
            return level1_video_ad;
        }

        public String getLevel2_4_google_ad() {
            return level2_4_google_ad;
        }

        public String getLevel2_4_brarevel_ad() {
            return level2_4_brarevel_ad;
        }

        public String getLevel2_4_video_ad() {
            return level2_4_video_ad;
        }

        public String getLevel5_10_google_ad() {
            return level5_10_google_ad;
        }

        public String getLevel5_10_brarevel_ad() {
            return level5_10_brarevel_ad;
        }

        public String getLevel5_10_video_ad() {
            return level5_10_video_ad;
        }
    }

    public static class UserDataBean {
        /**
         * The row's label as the server sends it.
         */
        private String column;
        /**
         * Ints default to 0 when the key is missing, whereas the String fields stay null.
         */
        private int google_impression;
        private int brarevel_impression;
        private int video_impression;

        public String getColumn() {
            return column;
        }

        public int getGoogle_impression() {
            return google_impression;
        }

        public int getBrarevel_impression() {
            return brarevel_impression;
        }

        public int getVideo_impression() {
            return video_impression;
        }
    }
}
