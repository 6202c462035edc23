package com.alvabex.treasy.bean;

/**
 * One entry of getMajorCyclopedia. No caller reads a field of it yet.
 */
public class MajorCyclopediaBean {
}
