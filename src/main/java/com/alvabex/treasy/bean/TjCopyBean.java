package com.alvabex.treasy.bean;

/**
 * Answer of getTjCopy. No caller reads a field of it yet.
 */
public class TjCopyBean {
}
