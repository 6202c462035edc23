package com.alvabex.treasy.bean;

/**
 * Answer of getBkGptTask2 (a listed question, by its issue id): the id of the answer task to poll
 * with getBkGptWrite2.
 */
public class BKGptTask2Bean {
    private String task_id;

    public String getTask_id() {
        return task_id;
    }
}
