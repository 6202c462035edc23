package com.alvabex.treasy.bean;

/**
 * One expert offer of the expert-service list (getExoInfoBean). defaule_s marks the selected
 * entry (1) and is flipped locally when the user picks another one.
 */
public class ExoInfoBean {
    private int type_a;
    private String title;
    private String name;
    private String img;
    private String desc;
    private String price;
    private String rank; //rating as shown, e.g. 4.9
    private int server_num; //number of services done
    private int defaule_s;

    public int getType_a() {
        return type_a;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getRank() {
        return rank;
    }

    public int getServer_num() {
        return server_num;
    }

    public int getDefaule_s() {
        return defaule_s;
    }

    public void setDefaule_s(int defaule_s) {
        this.defaule_s = defaule_s;
    }
}
