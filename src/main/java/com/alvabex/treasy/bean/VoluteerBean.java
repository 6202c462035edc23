package com.alvabex.treasy.bean;

/**
 * Answer of getVolunteer / getVolunteerAdd: the saved volunteer form (zyb_data, a JSON string) and
 * the student data it was made for.
 */
public class VoluteerBean {
    private UserBean user;
    private String zyb_data;

    public UserBean getUser() {
        return user;
    }

    public String getZyb_data() {
        return zyb_data;
    }

    /**
     * The student data shown above the form.
     */
    public static class UserBean {
        private String province;
        private String subject;
        private int score;
        private String batch;

        public String getProvince() {
            return province;
        }

        public String getSubject() {
            return subject;
        }

        public int getScore() {
            return score;
        }

        public String getBatch() {
            return batch;
        }
    }
}
