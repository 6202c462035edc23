package com.alvabex.treasy.bean;

/**
 * One tile of the find-school screen, built in code: icon, label and the group it belongs to
 * ("condition" or "sort").
 */
public class FindSchoolTypeBean {
    private int imgId;
    private String name;
    private String type;

    public FindSchoolTypeBean(int imgId, String name, String type) {
        this.imgId = imgId;
        this.name = name;
        this.type = type;
    }

    public int getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }
}
