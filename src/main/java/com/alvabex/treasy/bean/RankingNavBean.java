package com.alvabex.treasy.bean;

/**
 * One tab of getNavList. No caller reads a field of it yet.
 */
public class RankingNavBean {
}
