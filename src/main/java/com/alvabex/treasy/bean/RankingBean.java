package com.alvabex.treasy.bean;

/**
 * One entry of a ranking list (getRankingList). Which of school_id, sp_code and id is set decides
 * what a click opens (school, major or occupation).
 */
public class RankingBean {
    private int id;
    private String name;
    private String description;
    private String school_id;
    private String zgjyzx_id;
    private String sp_code;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getZgjyzx_id() {
        return zgjyzx_id;
    }

    public String getSp_code() {
        return sp_code;
    }
}
