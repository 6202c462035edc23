package com.alvabex.treasy.bean;

/**
 * One school in the admission-probability results (getChong), shown with its badges and
 * "province·nature·type" line.
 */
public class AdmissionBean {
    private int sid;
    private String name;
    private String logo;
    private String f985; // "985" when the school is one (shown as the badge), empty otherwise
    private String f211;
    private String dual_class_name; //comma-separated, e.g. 双一流
    private String province;
    private String nature_name;
    private String type_name;
    private int qjjh; //1 = in the 强基计划
    private int sgjh; //1 = in the 双高计划

    public int getSid() {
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

    public String getDual_class_name() {
        return dual_class_name;
    }

    public String getProvince() {
        return province;
    }

    public String getNature_name() {
        return nature_name;
    }

    public String getType_name() {
        return type_name;
    }

    public int getQjjh() {
        return qjjh;
    }

    public int getSgjh() {
        return sgjh;
    }
}
