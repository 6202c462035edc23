package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getSelectMajorList: the sort options and the majors of one category.
 */
public class SelectMajorBean {
    private List<SortBean> sort;
    private List<DataBean> data;

    public List<SortBean> getSort() {
        return sort;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A sort option: label and the key sent back to the server.
     */
    public static class SortBean {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One major; job_id is the id its detail screen is opened with.
     */
    public static class DataBean {
        private int job_id;
        private String name;
        private int rank;
        private String target;

        public int getJob_id() {
            return job_id;
        }

        public String getName() {
            return name;
        }

        public int getRank() {
            return rank;
        }

        public String getTarget() {
            return target;
        }
    }
}
