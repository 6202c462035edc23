package com.alvabex.treasy.bean;

/**
 * Answer of getHomeScoreLine. No caller reads a field of it yet.
 */
public class HomeScoreLineBean {
}
