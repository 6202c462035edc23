/*
 * Holds three int counts, chongci, wentuo and baodi, with sample values beside each field. Each
 * reads as 0 until set, and the class is Serializable.
 */
package com.alvabex.treasy.bean;

import java.io.Serializable;

public class RecommendSchoolNumBean implements Serializable {
    private int chongci; //":12,
    private int wentuo; //":89,
    private int baodi; //":25

    public int getChongci() {
        return chongci;
    }

    public void setChongci(int chongci) {
        this.chongci = chongci;
    }

    public int getWentuo() {
        return wentuo;
    }

    public void setWentuo(int wentuo) {
        this.wentuo = wentuo;
    }

    public int getBaodi() {
        return baodi;
    }

    public void setBaodi(int baodi) {
        this.baodi = baodi;
    }
}
