/*
 * Holds a list of DataBean rows, each a planned major with spcode, spname, sg_info, an int count
 * of places, and length and tuition as strings.
 */
package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getSchoolDetailZsjh: a school's enrollment plan rows and the years it is available for.
 */
public class SchoolEnrollmentPlanBean {
    private List<String> f1; //years
    private List<DataBean> data;

    public List<String> getF1() {
        return f1;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One planned major.
     */
    public static class DataBean {
        private String spcode;
        private String spname;
        private String sg_info;
        /**
         * num is an int and reads 0 when never set, while ZyListBean in SchoolCCBean keeps its
         * planned places as a String.
         */
        private int num;
        private String length;
        private String tuition;

        public String getSpcode() {
            return spcode;
        }

        public String getSpname() {
            return spname;
        }

        public String getSg_info() {
            return sg_info;
        }

        public int getNum() {
            return num;
        }

        public String getLength() {
            return length;
        }

        public String getTuition() {
            return tuition;
        }
    }
}
