/*
 * Splits an occupation answer into two parts: occupation_data with the job's name and texts, and a
 * list of majors, each given by its spcode and cate3. Either part is null when it is never filled
 * in, so a screen must check each before use.
 */
package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getPlacement: an occupation's description and the majors leading to it.
 */
public class JobToIntrouceBean {
    private OccupationDataBean occupation_data;
    /**
     * The element type is the nested MajorBean below, which hides the package's top-level
     * MajorBean inside this class; use the full name to reach that one here.
     */
    private List<MajorBean> major;

    public OccupationDataBean getOccupation_data() {
        return occupation_data;
    }

    public List<MajorBean> getMajor() {
        return major;
    }

    /**
     * The occupation itself.
     */
    public static class OccupationDataBean {
        private String job_name;
        private String description;
        private String content;

        public String getJob_name() {
            return job_name;
        }

        public String getDescription() {
            return description;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * A major leading to the occupation.
     */
    public static class MajorBean {
        /**
         * spcode is kept as a String, as it is in MajorDetailsBean.
         */
        private String spcode;
        private String cate3;

        public String getSpcode() {
            return spcode;
        }

        public String getCate3() {
            return cate3;
        }
    }
}
