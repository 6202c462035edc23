package com.alvabex.treasy.bean;

/**
 * Answer of getToScorTime: when the user's province releases this year's scores. day = days left
 * (0 once released), title = the line shown before the count, date = the release date as text.
 */
public class ToScorTimeBean {
    private String title;
    private int day;
    private String date;

    public String getTitle() {
        return title;
    }

    public int getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }
}
