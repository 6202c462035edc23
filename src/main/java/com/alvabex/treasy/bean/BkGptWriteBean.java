package com.alvabex.treasy.bean;

/**
 * Answer of getBkGptWrite. No caller reads a field of it yet.
 */
public class BkGptWriteBean {
}
