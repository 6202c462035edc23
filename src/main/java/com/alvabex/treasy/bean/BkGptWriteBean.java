package com.alvabex.treasy.bean;

/**
 * One poll of getBkGptWrite: the answer written so far, and is_end 1 once it is complete.
 */
public class BkGptWriteBean {
    private String content;
    private int is_end;

    public String getContent() {
        return content;
    }

    public int getIs_end() {
        return is_end;
    }
}
