package com.alvabex.treasy.bean;

/**
 * Answer of getToScorTime. No caller reads a field of it yet.
 */
public class ToScorTimeBean {
}
