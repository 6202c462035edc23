package com.alvabex.treasy.bean;

/**
 * One item of the volunteer-form rationality analysis (getVolunteerAnalysis).
 */
public class VolunteerAnalysisBean {
    private String title;
    private String desc;
    private int is_show;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getIs_show() {
        return is_show;
    }
}
