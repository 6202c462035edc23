package com.alvabex.treasy.bean;

/**
 * Answer of getBkGptTask (a typed question): the id of the answer task to poll with getBkGptWrite.
 */
public class GptTaskBean {
    private String task_id;

    public String getTask_id() {
        return task_id;
    }
}
