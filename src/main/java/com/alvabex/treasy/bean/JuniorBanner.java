package com.alvabex.treasy.bean;

/**
 * One banner of getJuniorBanner. No caller reads a field of it yet.
 */
public class JuniorBanner {
}
