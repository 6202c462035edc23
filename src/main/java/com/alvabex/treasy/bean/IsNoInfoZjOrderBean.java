package com.alvabex.treasy.bean;

/**
 * Answer of getIsNoInfoZjOrder: is_volunteer tells whether the user has an expert order whose
 * volunteer information is still to be filled in (1 = yes).
 */
public class IsNoInfoZjOrderBean {
    private int is_volunteer;

    public int getIs_volunteer() {
        return is_volunteer;
    }
}
