package com.alvabex.treasy.bean;

/**
 * Answer of getBkGptTask. No caller reads a field of it yet.
 */
public class GptTaskBean {
}
