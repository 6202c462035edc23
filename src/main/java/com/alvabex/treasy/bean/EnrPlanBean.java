package com.alvabex.treasy.bean;

/**
 * Answer of getEnrollmentPlan / getEnrollmentScore. No caller reads a field of it yet.
 */
public class EnrPlanBean {
}
