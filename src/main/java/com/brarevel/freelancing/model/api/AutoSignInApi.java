/*
 * Gson target whose field names must equal the JSON keys. TreeViewFragment reads user_data from it
 * for the name and balances.
 */
package com.brarevel.freelancing.model.api;

import java.util.List;

/**
 * Reply to action "auto" / "login" as MainActivity keeps it: the signed-in user and the income
 * rows of the home screen.
 */
public class AutoSignInApi {
    /**
     * Null if the reply has no "user_data" key, in which case callers reading the user fail.
     */
    private User_dataEntity user_data;
    private List<Income_dataEntity> income_data;

    public User_dataEntity getUser_data() {
        return user_data;
    }

    public List<Income_dataEntity> getIncome_data() {
        return income_data;
    }

    public static class User_dataEntity {
        /**
         * An int, so a missing key gives 0 rather than null.
         */
        private int user_id;
        private String user_name;
        /**
         * Both incomes are strings passed straight into text views.
         */
        private String referral_income;
        private String other_income;

        public int getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getReferral_income() {
            return referral_income;
        }

        public String getOther_income() {
            return other_income;
        }
    }

    public static class Income_dataEntity {
        private String field_name;
        /**
         * The field name must stay spelled todays_icome to match the JSON key; otherwise Gson
         * leaves it null.
         */
        private String todays_icome;
        private String total_income;

        public String getField_name() {
            return field_name;
        }

        public String getTodays_icome() {
            return todays_icome;
        }

        public String getTotal_income() {
            return total_income;
        }
    }
}
