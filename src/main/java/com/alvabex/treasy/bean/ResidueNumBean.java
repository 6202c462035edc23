package com.alvabex.treasy.bean;

/**
 * Answer of getResidueNum: how many probability tests the user has left.
 */
public class ResidueNumBean {
    private int times;

    public int getTimes() {
        return times;
    }
}
