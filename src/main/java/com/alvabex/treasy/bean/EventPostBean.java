package com.alvabex.treasy.bean;

/**
 * EventBus message: id says what happened (the receivers switch on it), message carries an
 * optional text such as the search keyword.
 */
public class EventPostBean {
    private int id;
    private String message;

    public EventPostBean(int id, String message) {
        this.id = id;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
