package com.alvabex.treasy.bean;

/**
 * One batch tab of the volunteer form, built in code: batch name, entries filled, entries allowed,
 * and whether the tab is selected.
 */
public class VolunteerTitleBean {
    private String title;
    private int num;
    private int maxNum;
    private boolean select;

    public VolunteerTitleBean(String title, int num, int maxNum, boolean select) {
        this.title = title;
        this.num = num;
        this.maxNum = maxNum;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public int getNum() {
        return num;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
