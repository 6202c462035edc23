package com.alvabex.treasy.bean;

/**
 * Answer of getRecruitBrochureDetail. No caller reads a field of it yet.
 */
public class RecruitBrochureDetailBean {
}
