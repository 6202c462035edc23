package com.alvabex.treasy.bean;

/**
 * Answer of getOrderDetail: an expert order with the student's data, the expert's analysis and the
 * volunteer form (zyb, a JSON string).
 */
public class OrderDetailBean {
    private UserBean user;
    private AnalysisBean analysis;
    private String zyb;

    public UserBean getUser() {
        return user;
    }

    public AnalysisBean getAnalysis() {
        return analysis;
    }

    public String getZyb() {
        return zyb;
    }

    /**
     * The student the order is for.
     */
    public static class UserBean {
        private String name;
        private String province;
        private String subject;
        private String xuanke;
        private int score;
        private int rank;

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getSubject() {
            return subject;
        }

        public String getXuanke() {
            return xuanke;
        }

        public int getScore() {
            return score;
        }

        public int getRank() {
            return rank;
        }
    }

    /**
     * The expert's name and comment.
     */
    public static class AnalysisBean {
        private String name;
        private String pinyu;

        public String getName() {
            return name;
        }

        public String getPinyu() {
            return pinyu;
        }
    }
}
