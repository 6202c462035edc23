package com.alvabex.treasy.bean;

/**
 * Answer of getBkGptTask2. No caller reads a field of it yet.
 */
public class BKGptTask2Bean {
}
