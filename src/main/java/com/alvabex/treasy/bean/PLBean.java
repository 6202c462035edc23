package com.alvabex.treasy.bean;

/**
 * One user comment shown on the expert page, built in code: avatar, title and text.
 */
public class PLBean {
    private int iconId;
    private String title;
    private String content;

    public PLBean(int iconId, String title, String content) {
        this.iconId = iconId;
        this.title = title;
        this.content = content;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
