package com.alvabex.treasy.bean;

/**
 * Answer of getProvinceRank. No caller reads a field of it yet.
 */
public class RankBean {
}
