package com.alvabex.treasy.bean;

/**
 * One entry of getHomeWiki. No caller reads a field of it yet.
 */
public class HomeWikiBean {
}
