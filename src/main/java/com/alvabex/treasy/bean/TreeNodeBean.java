package com.alvabex.treasy.bean;

/**
 * Value of one row of the major tree: its name, and for leaf rows (majors) the major id.
 */
public class TreeNodeBean {
    private String name;
    private String id;

    public TreeNodeBean(String name) {
        this.name = name;
    }

    public TreeNodeBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
