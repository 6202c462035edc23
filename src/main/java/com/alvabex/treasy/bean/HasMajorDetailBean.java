package com.alvabex.treasy.bean;

/**
 * Answer of getHasMajorDetail: isset is 1 when the server has a detail page for the major.
 */
public class HasMajorDetailBean {
    private int isset;

    public int getIsset() {
        return isset;
    }
}
