package com.alvabex.treasy.bean;

/**
 * Answer of getVersionText. No caller reads a field of it yet.
 */
public class HomeUpdataTimeBean {
}
