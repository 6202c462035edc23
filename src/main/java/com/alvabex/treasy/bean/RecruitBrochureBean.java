package com.alvabex.treasy.bean;

/**
 * One admission brochure of a school (getRecruitBrochureList).
 */
public class RecruitBrochureBean {
    private int sid;
    private String title;
    private String url;

    public int getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
