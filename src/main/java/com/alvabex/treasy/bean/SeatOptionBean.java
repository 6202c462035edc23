package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getSeatingOption: the years, subject groups and levels the rank table can be asked for.
 */
public class SeatOptionBean {
    private List<String> year;
    private List<String> km;
    private List<String> level;

    public List<String> getYear() {
        return year;
    }

    public List<String> getKm() {
        return km;
    }

    public List<String> getLevel() {
        return level;
    }
}
