package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Top level of the major catalogue (getAllMajor): a discipline with its classes (DataBeanX), each
 * holding its majors (DataBeanX.DataBean).
 */
public class AllMajorBean {
    private String name;
    private List<DataBeanX> data;

    public String getName() {
        return name;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * A class of majors inside one discipline.
     */
    public static class DataBeanX {
        private String name;
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One major; id and major_id are what the detail screens are opened with.
         */
        public static class DataBean {
            private int id;
            private int major_id;
            private String name;

            public int getId() {
                return id;
            }

            public int getMajor_id() {
                return major_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
