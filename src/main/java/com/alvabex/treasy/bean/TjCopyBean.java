package com.alvabex.treasy.bean;

/**
 * Answer of getTjCopy: the two copy texts of the home page, under the recommended schools (tjyx)
 * and beside the exam-analysis entry (kqfx), written for the user's profile.
 */
public class TjCopyBean {
    private String tjyx;
    private String kqfx;

    public String getTjyx() {
        return tjyx;
    }

    public String getKqfx() {
        return kqfx;
    }
}
