/*
 * Holds the stored profile that the home page shows and sends from. Only token and is_vip have
 * setters, so every other field changes only when a new JSON answer is read and stored.
 */
package com.alvabex.treasy.bean;

/**
 * The logged-in user as the server returns it (login, getUserInfoByToken, editUserInfo); UserBiz
 * keeps it as JSON in MMKV.
 */
public class UserInfoBean {
    /**
     * HomeFragmentV2 stores an answer only when id is above 0; a missing id reads 0.
     */
    private int id;
    private String token;
    private String phone;
    private int is_vip;
    private String province;
    private String subject;
    private String xuanke; //chosen subjects
    private String batch;
    /**
     * score and rank are ints, so an absent value reads 0 and the home header shows 0分 or 0名.
     */
    private int score;
    private int rank;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getProvince() {
        return province;
    }

    public String getSubject() {
        return subject;
    }

    public String getXuanke() {
        return xuanke;
    }

    public String getBatch() {
        return batch;
    }

    public int getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }
}
