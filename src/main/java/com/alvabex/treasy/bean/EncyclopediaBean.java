package com.alvabex.treasy.bean;

/**
 * One question of the college-entrance encyclopedia (getBkEncyclopedia) with its answer and counters.
 */
public class EncyclopediaBean {
    private int id;
    private String content_1; //the question
    private String answer;
    private int like_num;
    private int browse_num;

    public int getId() {
        return id;
    }

    public String getContent_1() {
        return content_1;
    }

    public String getAnswer() {
        return answer;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getBrowse_num() {
        return browse_num;
    }
}
