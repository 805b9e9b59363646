/*
 * Holds the parsed reply of the rank request. It carries a status string and one Rank_dataEntity
 * with the names of the current and next rank, plus one progress row per requirement. Member-count
 * rows (g1 to g10, the rank tiers and total) share CountEntity's int condition/achieved pair. The
 * two earning rows share AmountEntity's string pair. Each row has its own empty subclass, so every
 * field has a distinct type although the shape repeats. Members are private with getters only, and
 * nothing here computes or checks progress.
 */
package com.brarevel.freelancing.model.api;

/**
 * Reply to mod "team", action "rank": current and next rank and the progress rows towards the next.
 */
public class MyRankApi {
    private String status;
    /**
     * Stays null unless the reply fills it, since no constructor or setter here assigns it, so
     * check status and null before reading rows.
     */
    private Rank_dataEntity rank_data;

    public String getStatus() {
        return status;
    }

    public Rank_dataEntity getRank_data() {
        return rank_data;
    }

    public static class Rank_dataEntity {
        /**
         * Names of the rank held and of the one being worked towards, as plain text with no
         * ordering enforced here.
         */
        private RankEntity rank;
        /**
         * g1 through g10 are ten separate count fields, not a list, so adding another row needs a
         * field, a getter and a subclass.
         */
        private G1Entity g1;
        private G2Entity g2;
        private G3Entity g3;
        private G4Entity g4;
        private G5Entity g5;
        private G6Entity g6;
        private G7Entity g7;
        private G8Entity g8;
        private G9Entity g9;
        private G10Entity g10;
        /**
         * Count rows named for the rank tiers, read the same way as g1 to g10.
         */
        private BronzeEntity bronze;
        private SilverEntity silver;
        private GoldEntity gold;
        private PlatinumEntity platinum;
        private DiamondEntity diamond;
        private AmbassadorEntity ambassador;
        private Brand_ambassadorEntity brand_ambassador;
        private Royal_ambassadorEntity royal_ambassador;
        private Crown_ambassadorEntity crown_ambassador;
        /**
         * total is a count row, while total_earn and earn_without_referral are money rows kept as
         * text.
         */
        private TotalEntity total;
        private Total_earnEntity total_earn;
        private Earn_without_referralEntity earn_without_referral;

        public RankEntity getRank() {
            return rank;
        }

        public G1Entity getG1() {
            return g1;
        }

        public G2Entity getG2() {
            return g2;
        }

        public G3Entity getG3() {
            return g3;
        }

        public G4Entity getG4() {
            return g4;
        }

        public G5Entity getG5() {
            return g5;
        }

        public G6Entity getG6() {
            return g6;
        }

        public G7Entity getG7() {
            return g7;
        }

        public G8Entity getG8() {
            return g8;
        }

        public G9Entity getG9() {
            return g9;
        }

        public G10Entity getG10() {
            return g10;
        }

        public BronzeEntity getBronze() {
            return bronze;
        }

        public SilverEntity getSilver() {
            return silver;
        }

        public GoldEntity getGold() {
            return gold;
        }

        public PlatinumEntity getPlatinum() {
            return platinum;
        }

        public DiamondEntity getDiamond() {
            return diamond;
        }

        public AmbassadorEntity getAmbassador() {
            return ambassador;
        }

        public Brand_ambassadorEntity getBrand_ambassador() {
            return brand_ambassador;
        }

        public Royal_ambassadorEntity getRoyal_ambassador() {
            return royal_ambassador;
        }

        public Crown_ambassadorEntity getCrown_ambassador() {
            return crown_ambassador;
        }

        public TotalEntity getTotal() {
            return total;
        }

        public Total_earnEntity getTotal_earn() {
            return total_earn;
        }

        public Earn_without_referralEntity getEarn_without_referral() {
            return earn_without_referral;
        }

        public static class RankEntity {
            private String current;
            private String next;

            public String getCurrent() {
                return current;
            }

            public String getNext() {
                return next;
            }
        }

        /**
         * A row counted in members: condition to reach, achieved so far.
         */
        public static class CountEntity {
            /**
             * Both ints default to 0, so a row present in the reply but missing a key reads as 0
             * rather than failing; with condition 10 and achieved 4, a progress display reads 4 of
             * 10.
             */
            private int condition;
            private int achieved;

            public int getCondition() {
                return condition;
            }

            public int getAchieved() {
                return achieved;
            }
        }

        /**
         * A row counted in money, sent as decimal strings.
         */
        public static class AmountEntity {
            /**
             * Strings keep the server's decimal text, such as "125.50", unchanged; parse with
             * BigDecimal to keep exact cents. An absent value stays null, unlike CountEntity's 0.
             */
            private String condition;
            private String achieved;

            public String getCondition() {
                return condition;
            }

            public String getAchieved() {
                return achieved;
            }
        }

        /**
         * The empty subclasses only give each row its own type name; they add nothing, so a change
         * to CountEntity or AmountEntity reaches every row at once.
         */
        public static class G1Entity extends CountEntity {}
        public static class G2Entity extends CountEntity {}
        public static class G3Entity extends CountEntity {}
        public static class G4Entity extends CountEntity {}
        public static class G5Entity extends CountEntity {}
        public static class G6Entity extends CountEntity {}
        public static class G7Entity extends CountEntity {}
        public static class G8Entity extends CountEntity {}
        public static class G9Entity extends CountEntity {}
        public static class G10Entity extends CountEntity {}
        public static class BronzeEntity extends CountEntity {}
        public static class SilverEntity extends CountEntity {}
        public static class GoldEntity extends CountEntity {}
        public static class PlatinumEntity extends CountEntity {}
        public static class DiamondEntity extends CountEntity {}
        public static class AmbassadorEntity extends CountEntity {}
        public static class Brand_ambassadorEntity extends CountEntity {}
        public static class Royal_ambassadorEntity extends CountEntity {}
        public static class Crown_ambassadorEntity extends CountEntity {}
        public static class TotalEntity extends CountEntity {}
        public static class Total_earnEntity extends AmountEntity {}
        public static class Earn_without_referralEntity extends AmountEntity {}
    }
}
