package com.alvabex.treasy.bean;

/**
 * Answer of getVersionText: the home page's data-update counters (schools, admission-line
 * records) and the date of the last update.
 */
public class HomeUpdataTimeBean {
    private int school_num;
    private int line_num;
    private String update_time;

    public int getSchool_num() {
        return school_num;
    }

    public int getLine_num() {
        return line_num;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
