/*
 * Gson target with three independent lists; any of them is null if its key is absent, so each must
 * be checked on its own. Count fields are ints defaulting to 0, and amounts are strings shown as
 * sent.
 */
package com.brarevel.freelancing.model.api;

import java.util.List;

/**
 * Reply to mod "team", action "dash".
 */
public class DashboardApi {
    private String status;
    /**
     * Each entry is one generation's counts.
     */
    private List<Generation_dataEntity> generation_data;
    private List<Earning_dataEntity> earning_data;
    private List<Withdraw_dataEntity> withdraw_data;

    public String getStatus() {
        return status;
    }

    public List<Generation_dataEntity> getGeneration_data() {
        return generation_data;
    }

    public List<Earning_dataEntity> getEarning_data() {
        return earning_data;
    }

    public List<Withdraw_dataEntity> getWithdraw_data() {
        return withdraw_data;
    }

    public static class Generation_dataEntity {
        private int generation;
        /**
         * Spelled referal to match the JSON key; the same spelling is used in Earning_dataEntity.
         */
        private int referal;
        /**
         * Amount as a string; the other counts in this class are ints.
         */
        private String total_earn;
        private int active;
        private int approved;
        private int achieve;

        public int getGeneration() {
            return generation;
        }

        public int getReferal() {
            return referal;
        }

        public String getTotal_earn() {
            return total_earn;
        }

        public int getActive() {
            return active;
        }

        public int getApproved() {
            return approved;
        }

        public int getAchieve() {
            return achieve;
        }
    }

    public static class Earning_dataEntity {
        /**
         * A row label, not a number.
         */
        private String row;
        private int referal;
        private String earning;
        private int active;
        private int pending;

        public String getRow() {
            return row;
        }

        public int getReferal() {
            return referal;
        }

        public String getEarning() {
            return earning;
        }

        public int getActive() {
            return active;
        }

        public int getPending() {
            return pending;
        }
    }

    public static class Withdraw_dataEntity {
        /**
         * All amounts are strings, with no parsing done here.
         */
        private String row;
        private String total;
        private String balance;
        private String withdraw;

        public String getRow() {
            return row;
        }

        public String getTotal() {
            return total;
        }

        public String getBalance() {
            return balance;
        }

        public String getWithdraw() {
            return withdraw;
        }
    }
}
