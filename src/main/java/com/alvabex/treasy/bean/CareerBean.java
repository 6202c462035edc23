package com.alvabex.treasy.bean;

/**
 * One entry of getCareerList. No caller reads a field of it yet.
 */
public class CareerBean {
}
