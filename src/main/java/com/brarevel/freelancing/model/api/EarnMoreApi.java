/*
 * Gson target whose list is null when "earn_more" is absent.
 */
package com.brarevel.freelancing.model.api;

import java.util.List;

/**
 * Reply to mod "income", action "earn-more".
 */
public class EarnMoreApi {
    private String status;
    private List<EarnMoreBean> earn_more;

    public String getStatus() {
        return status;
    }

    public List<EarnMoreBean> getEarn_more() {
        return earn_more;
    }

    public static class EarnMoreBean {
        /**
         * A row label; the four category values that follow are strings kept as sent.
         */
        private String column;
        private String education;
        private String health;
        private String tours;
        private String travelling;

        public String getColumn() {
            return column;
        }

        public String getEducation() {
            return education;
        }

        public String getHealth() {
            return health;
        }

        public String getTours() {
            return tours;
        }

        public String getTravelling() {
            return travelling;
        }
    }
}
