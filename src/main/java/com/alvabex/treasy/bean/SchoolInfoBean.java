/*
 * A Serializable summary of one school: id, name, 985 and 211 flags, province, type, logo,
 * dual-class labels, a hot count, nature name, special disciplines and the ints zybw, qjjh, sgjh
 * and area. The block comment shows a sample record for most fields; logo and dualclass do not
 * appear in it. The class has no logic and each field has a plain getter and setter.
 */
package com.alvabex.treasy.bean;

import java.io.Serializable;

public class SchoolInfoBean implements Serializable {
    /**
     * sid : 103
     * name : 北京航空航天大学
     * f985 : Y
     * f211 : Y
     * province : 北京
     * type_name : 理工
     * dual_class_name : 特色985,特色211
     * hot : 931784
     * nature_name : --
     * zybw : 2441
     * qjjh : 4508
     * sgjh : 0
     * area : 22

    **/


    private int sid; //":103,

    private String name; //":"北京航空航天大学",

    /**
     * The 985 and 211 flags are strings, not booleans, so callers compare text; the sample value
     * is "Y".
     */
    private String f985;// ":"Y",

    private String f211; //":"Y",

    private String province; //":"北京",

    private String type_name; //":"理工",

    /**
     * Logo is absent from the sample above and stays null unless set.
     */
    private String logo;

    /**
     * Several labels are kept in one comma-joined string, as in the sample "特色985,特色211", and are
     * not split here.
     */
    private String dual_class_name; //":"特色985,特色211",

    /**
     * An int holds counts like the sample 931784 easily; a value never set reads as 0.
     */
    private int hot;//":931784,

    /**
     * The sample shows "--" here, so this field can hold a placeholder instead of a real name.
     */
    private String nature_name;//":"--",

    private String dualclass;//特殊学科

    private int zybw;//":2441,

    private int qjjh; //":4508,

    private int sgjh;//":0,

    /**
     * Stored as a bare int; the sample value is 22, and nothing here limits its range.
     */
    private int area;//":22

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getF985() {
        return f985;
    }

    public void setF985(String f985) {
        this.f985 = f985;
    }

    public String getF211() {
        return f211;
    }

    public void setF211(String f211) {
        this.f211 = f211;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDual_class_name() {
        return dual_class_name;
    }

    public void setDual_class_name(String dual_class_name) {
        this.dual_class_name = dual_class_name;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getNature_name() {
        return nature_name;
    }

    public void setNature_name(String nature_name) {
        this.nature_name = nature_name;
    }

    public int getZybw() {
        return zybw;
    }

    public void setZybw(int zybw) {
        this.zybw = zybw;
    }

    public int getQjjh() {
        return qjjh;
    }

    public void setQjjh(int qjjh) {
        this.qjjh = qjjh;
    }

    public int getSgjh() {
        return sgjh;
    }

    public void setSgjh(int sgjh) {
        this.sgjh = sgjh;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getDualclass() {
        return dualclass;
    }

    public void setDualclass(String dualclass) {
        this.dualclass = dualclass;
    }
}
