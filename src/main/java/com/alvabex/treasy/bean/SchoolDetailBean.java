package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getSchoolDetailById: the header data of the school detail screen. sid is the
 * server's string and is parsed where an int is needed; webs must be non-null (an empty string
 * hides the official-site row).
 */
public class SchoolDetailBean {
    private String sid;
    private String name;
    private String logo;
    private String f985;
    private String f211;
    private String webs; //official site
    private List<String> imgs;

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getF985() {
        return f985;
    }

    public String getF211() {
        return f211;
    }

    public String getWebs() {
        return webs;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
