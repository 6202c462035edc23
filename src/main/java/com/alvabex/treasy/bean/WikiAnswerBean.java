package com.alvabex.treasy.bean;

/**
 * Answer of geWikiAnswer: the answer text of one encyclopedia question.
 */
public class WikiAnswerBean {
    private String answer;

    public String getAnswer() {
        return answer;
    }
}
