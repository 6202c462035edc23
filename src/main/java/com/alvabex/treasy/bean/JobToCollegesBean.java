/*
 * Pairs an occupation's int id with its display name; id stays 0 if it is never set.
 */
package com.alvabex.treasy.bean;

/**
 * One occupation of getOccupationList.
 */
public class JobToCollegesBean {
    private int id;
    private String job_name;

    public int getId() {
        return id;
    }

    public String getJob_name() {
        return job_name;
    }
}
