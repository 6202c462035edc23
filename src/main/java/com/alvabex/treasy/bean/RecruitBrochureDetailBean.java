/*
 * Holds one brochure article as three strings; add_time is kept as text, so no date is parsed
 * here.
 */
package com.alvabex.treasy.bean;

/**
 * Answer of getRecruitBrochureDetail: one admission brochure article.
 */
public class RecruitBrochureDetailBean {
    private String title;
    private String add_time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }
}
