package com.alvabex.treasy.bean;

/**
 * Answer of testAdmissionProbability. No caller reads a field of it yet.
 */
public class TestAdmissionProbabilityBean {
}
