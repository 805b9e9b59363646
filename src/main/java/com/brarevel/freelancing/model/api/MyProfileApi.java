/*
 * Gson target for a profile reply; MyProfileFragment reads it field by field.
 */
package com.brarevel.freelancing.model.api;

/**
 * Reply to action "profile": the user's profile once the password matched.
 */
public class MyProfileApi {
    private String status;
    /**
     * Null when the key is absent, which makes MyProfileFragment's getters throw into its catch.
     */
    private ProfileEntity profile;

    public String getStatus() {
        return status;
    }

    public ProfileEntity getProfile() {
        return profile;
    }

    public static class ProfileEntity {
        /**
         * An int, so it defaults to 0 and is turned into text before display.
         */
        private int id;
        private String name;
        private String phonenumber;
        private String email;
        private String country;
        private String state;
        private String city;
        private String town;
        private String village;
        private String house;
        /**
         * Kept as the raw string; no date parsing is done.
         */
        private String dob;
        private String nid;
        /**
         * MyProfileFragment compares it to "male" and "female" ignoring case.
         */
        private String gender;
        private String nominee;
        private String relation;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public String getEmail() {
            return email;
        }

        public String getCountry() {
            return country;
        }

        public String getState() {
            return state;
        }

        public String getCity() {
            return city;
        }

        public String getTown() {
            return town;
        }

        public String getVillage() {
            return village;
        }

        public String getHouse() {
            return house;
        }

        public String getDob() {
            return dob;
        }

        public String getNid() {
            return nid;
        }

        public String getGender() {
            return gender;
        }

        public String getNominee() {
            return nominee;
        }

        public String getRelation() {
            return relation;
        }
    }
}
