/*
 * A flat, read-only record of one major: its sp_code, the three catalogue names, degree and
 * limit_year, all kept as strings so no number is parsed here.
 */
package com.alvabex.treasy.bean;

/**
 * One major of getMajorList / getNewMajorList, with its three catalogue levels
 * (spname1 > spname2 > spname3).
 */
public class MajorBean {
    private String sp_code;
    private String spname1;
    private String spname2;
    private String spname3;
    private String degree;
    private String limit_year;

    public String getSp_code() {
        return sp_code;
    }

    public String getSpname1() {
        return spname1;
    }

    public String getSpname2() {
        return spname2;
    }

    public String getSpname3() {
        return spname3;
    }

    public String getDegree() {
        return degree;
    }

    public String getLimit_year() {
        return limit_year;
    }
}
