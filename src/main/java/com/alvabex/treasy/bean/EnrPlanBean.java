package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getEnrollmentPlan / getEnrollmentScore for the user's province and subject: schools
 * with the number of majors they enrol (plan) or majors with their lowest admitted score (score).
 */
public class EnrPlanBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One row: the school, the year and batch, and either the number of majors (num) or one
     * major with its lowest score (major, min).
     */
    public static class ListBean {
        private int sid;
        private String name;
        private int year;
        private String batch_name;
        private int num;
        private String major;
        private int min;

        public int getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }

        public int getYear() {
            return year;
        }

        public String getBatch_name() {
            return batch_name;
        }

        public int getNum() {
            return num;
        }

        public String getMajor() {
            return major;
        }

        public int getMin() {
            return min;
        }
    }
}
