package com.alvabex.treasy.bean;

/**
 * One purchasable package of getNumConfig / getZyConfig (name, price and a corner label).
 */
public class NumConfigBean {
    private String name;
    private String price;
    private String corner_script;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getCorner_script() {
        return corner_script;
    }
}
