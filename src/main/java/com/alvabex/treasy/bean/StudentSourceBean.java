package com.alvabex.treasy.bean;

/**
 * One entry of getStudentSource. No caller reads a field of it yet.
 */
public class StudentSourceBean {
}
