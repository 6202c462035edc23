package com.alvabex.treasy.bean;

/**
 * Answer of getBkGptWrite2. No caller reads a field of it yet.
 */
public class BKGptWrite2Bean {
}
