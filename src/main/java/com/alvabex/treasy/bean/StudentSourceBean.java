package com.alvabex.treasy.bean;

/**
 * One entry of getStudentSource: a province the school's students come from and how many.
 */
public class StudentSourceBean {
    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
