package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getSchoolDetailById: the header data of the school detail screen and its 介绍 tab. sid
 * is the server's string and is parsed where an int is needed; webs must be non-null (an empty
 * string hides the official-site row).
 */
public class SchoolDetailBean {
    private String sid;
    private String name;
    private String logo;
    private String f985;
    private String f211;
    private String webs; //official site
    private List<String> imgs;
    private String content; //introduction
    private String dorm;
    private String create_time; //founding year
    private String nature_name;
    private String province;
    private String belong; //the authority the school belongs to
    private String level_name;
    private String type_name;
    private int num_master;
    private int num_doctor;
    private List<SpecialsBean> specials; //majors counted by category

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

    public String getContent() {
        return content;
    }

    public String getDorm() {
        return dorm;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getNature_name() {
        return nature_name;
    }

    public String getProvince() {
        return province;
    }

    public String getBelong() {
        return belong;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getType_name() {
        return type_name;
    }

    public int getNum_master() {
        return num_master;
    }

    public int getNum_doctor() {
        return num_doctor;
    }

    public List<SpecialsBean> getSpecials() {
        return specials;
    }

    /**
     * One major category of the school and how many of its majors are in it.
     */
    public static class SpecialsBean {
        private String name;
        private int num;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }
}
