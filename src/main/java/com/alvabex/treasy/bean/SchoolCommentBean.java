/*
 * Holds one comment as five display strings; comprehensive_score is text, not a number, so sorting
 * or averaging by it needs parsing first.
 */
package com.alvabex.treasy.bean;

/**
 * One comment on a school (getSchoolCommentBySid).
 */
public class SchoolCommentBean {
    private String nick_name;
    private String touxiang; //avatar url
    private String identity_name;
    private String comprehensive_score;
    private String content;

    public String getNick_name() {
        return nick_name;
    }

    public String getTouxiang() {
        return touxiang;
    }

    public String getIdentity_name() {
        return identity_name;
    }

    public String getComprehensive_score() {
        return comprehensive_score;
    }

    public String getContent() {
        return content;
    }
}
