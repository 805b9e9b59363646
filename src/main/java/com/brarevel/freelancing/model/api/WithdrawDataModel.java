/*
 * Holds the parsed withdraw-data reply: a status and one UserDataBean with the referral, other and
 * rp balances.
 */
package com.brarevel.freelancing.model.api;

/**
 * Reply to mod "valley", action "withdraw-data": the three balances.
 */
public class WithdrawDataModel {
    private String status;
    private UserDataBean user_data;

    public String getStatus() {
        return status;
    }

    public UserDataBean getUser_data() {
        return user_data;
    }

    public static class UserDataBean {
        /**
         * All three balances are decimal text; user_data and each field stay null unless the reply
         * fills them.
         */
        private String referral_income;
        private String other_income;
        private String rp_income;

        public String getReferral_income() {
            return referral_income;
        }

        public String getOther_income() {
            return other_income;
        }

        public String getRp_income() {
            return rp_income;
        }
    }
}
