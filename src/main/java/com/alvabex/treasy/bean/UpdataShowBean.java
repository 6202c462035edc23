package com.alvabex.treasy.bean;

/**
 * Answer of getIndex_version: when the data was last updated and what was updated
 * (schools, admission data, majors), shown as given.
 */
public class UpdataShowBean {
    private String update_time;
    private String up_yx;
    private String up_zs;
    private String up_zy;

    public String getUpdate_time() {
        return update_time;
    }

    public String getUp_yx() {
        return up_yx;
    }

    public String getUp_zs() {
        return up_zs;
    }

    public String getUp_zy() {
        return up_zy;
    }
}
