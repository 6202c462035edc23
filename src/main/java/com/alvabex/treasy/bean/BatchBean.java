package com.alvabex.treasy.bean;

/**
 * Answer of getBatchBean. No caller reads a field of it yet.
 */
public class BatchBean {
}
