/*
 * A Serializable record for one major at a school. It holds the major's name, group name and info,
 * batch category, required subjects, rank, score and major id. There is no logic; each field has a
 * plain getter and setter.
 */
package com.alvabex.treasy.bean;

import java.io.Serializable;

public class SchoolDetailMajorBean implements Serializable {
    private String spname;//专业名称

    private String sg_name;//组名

    private String sp_info;//组信息

    private String local_batch_name;//类别

    /**
     * Kept as one raw string; nothing here splits it, so callers separate the subjects on commas
     * themselves.
     */
    private String kemu;//科目要求，即选科要求，多个科目中间以逗号分割

    /**
     * min and min_section are plain ints, so a value never set reads as 0, not null.
     */
    private int min;//位次

    private int min_section;//分数

    private int major_id;//专业id

    public String getSpname() {
        return spname;
    }

    public void setSpname(String spname) {
        this.spname = spname;
    }

    public String getSg_name() {
        return sg_name;
    }

    public void setSg_name(String sg_name) {
        this.sg_name = sg_name;
    }

    public String getSp_info() {
        return sp_info;
    }

    public void setSp_info(String sp_info) {
        this.sp_info = sp_info;
    }

    public String getLocal_batch_name() {
        return local_batch_name;
    }

    public void setLocal_batch_name(String local_batch_name) {
        this.local_batch_name = local_batch_name;
    }

    public String getKemu() {
        return kemu;
    }

    public void setKemu(String kemu) {
        this.kemu = kemu;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMin_section() {
        return min_section;
    }

    public void setMin_section(int min_section) {
        this.min_section = min_section;
    }

    public int getMajor_id() {
        return major_id;
    }

    public void setMajor_id(int major_id) {
        this.major_id = major_id;
    }
}
