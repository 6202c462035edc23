package com.alvabex.treasy.bean;

/**
 * One entry of getPrecedence. No caller reads a field of it yet.
 */
public class PrecedenceBean {
}
