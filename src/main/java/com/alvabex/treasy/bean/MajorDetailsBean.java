/*
 * Keeps one major's profile as 11 plain strings: its spcode, the three level names, batch, degree,
 * limit_year and the is_what, learn_what, do_what and content texts. With no setters, the fields
 * stay null until they are filled from outside, and nothing here checks them.
 */
package com.alvabex.treasy.bean;

/**
 * Answer of getMajorDetaile: the profile of one major.
 */
public class MajorDetailsBean {
    private String spcode;
    private String level1_name;
    private String level2_name;
    private String level3_name;
    private String batch_name;
    private String degree;
    private String limit_year;
    /**
     * is_what and learn_what also appear in MajorToCollegesBean.SpecialBean.
     */
    private String is_what;
    private String learn_what;
    private String do_what;
    private String content;

    public String getSpcode() {
        return spcode;
    }

    public String getLevel1_name() {
        return level1_name;
    }

    public String getLevel2_name() {
        return level2_name;
    }

    public String getLevel3_name() {
        return level3_name;
    }

    public String getBatch_name() {
        return batch_name;
    }

    public String getDegree() {
        return degree;
    }

    public String getLimit_year() {
        return limit_year;
    }

    public String getIs_what() {
        return is_what;
    }

    public String getLearn_what() {
        return learn_what;
    }

    public String getDo_what() {
        return do_what;
    }

    public String getContent() {
        return content;
    }
}
