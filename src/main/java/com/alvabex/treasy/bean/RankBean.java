package com.alvabex.treasy.bean;

/**
 * Answer of getProvinceRank: the province rank of a score (EditScoreActivity fills its rank field
 * with it).
 */
public class RankBean {

    private int rank;

    public int getRank() {
        return rank;
    }
}
