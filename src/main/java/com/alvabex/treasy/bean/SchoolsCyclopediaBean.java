package com.alvabex.treasy.bean;

/**
 * One entry of getSchoolsCyclopedia. No caller reads a field of it yet.
 */
public class SchoolsCyclopediaBean {
}
