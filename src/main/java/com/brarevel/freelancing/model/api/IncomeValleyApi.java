/*
 * Gson target pairing one EarningBean of self rates with rows of UserDataBean values; field names
 * must equal the JSON keys.
 */
package com.brarevel.freelancing.model.api;

import java.util.List;

/**
 * Reply to mod "income", action "income-valley".
 */
public class IncomeValleyApi {
    private String status;
    /**
     * Null when the "earning" object is absent.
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
         * Values are kept as strings exactly as sent.
         */
        private String self_youtube_blog;
        private String self_ppd_wt;
        private String self_download_survey;
        private String self_signup;

        public String getSelf_youtube_blog() {
            return self_youtube_blog;
        }

        public String getSelf_ppd_wt() {
            return self_ppd_wt;
        }

        public String getSelf_download_survey() {
            return self_download_survey;
        }

        public String getSelf_signup() {
            return self_signup;
        }
    }

    public static class UserDataBean {
        /**
         * A row label; the four values that follow line up with the four self_ fields in
         * EarningBean.
         */
        private String column;
        private String youtube_blog;
        private String ppd_wt;
        private String download_survey;
        private String signup;

        public String getColumn() {
            return column;
        }

        public String getYoutube_blog() {
            return youtube_blog;
        }

        public String getPpd_wt() {
            return ppd_wt;
        }

        public String getDownload_survey() {
            return download_survey;
        }

        public String getSignup() {
            return signup;
        }
    }
}
