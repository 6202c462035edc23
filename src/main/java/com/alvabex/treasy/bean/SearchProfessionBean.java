/*
 * Filled only by deserialization, having no setters or constructor; an absent id reads 0 and
 * absent strings read null.
 */
package com.alvabex.treasy.bean;

/**
 * One occupation found by searchProfession.
 */
public class SearchProfessionBean {
    private int id;
    private String name;
    private String cat1;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCat1() {
        return cat1;
    }
}
