/*
 * Holds a list of DataBean score-line rows; each row carries the school name, year, batch, kemu
 * and yx_zsfx, plus the highest and lowest scores with their sections, all as strings.
 */
package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getSchoolDetailScoreLine: a school's score lines and the filter values (fl).
 */
public class SchoolLineLimitBean {
    private List<String> fl;
    private List<DataBean> data;

    public List<String> getFl() {
        return fl;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One score line (also the row type of getSchoolDetailScoreLine2023).
     */
    public static class DataBean {
        /**
         * Because another answer's rows use this class too, renaming or retyping a field here
         * changes both parses.
         */
        private String school_name;
        private String year;
        private String local_batch_name;
        private String kemu;
        private String yx_zsfx;
        /**
         * max_score, min and their _section values are strings, so ordering rows by score needs
         * them parsed, and a value that is never set is null, not 0.
         */
        private String max_score;
        private String max_section;
        private String min;
        private String min_section;

        public String getSchool_name() {
            return school_name;
        }

        public String getYear() {
            return year;
        }

        public String getLocal_batch_name() {
            return local_batch_name;
        }

        public String getKemu() {
            return kemu;
        }

        public String getYx_zsfx() {
            return yx_zsfx;
        }

        public String getMax_score() {
            return max_score;
        }

        public String getMax_section() {
            return max_section;
        }

        public String getMin() {
            return min;
        }

        public String getMin_section() {
            return min_section;
        }
    }
}
