package com.alvabex.treasy.bean;

/**
 * Envelope of every server answer: a status code (200 = success, see CallBackObserver; 10001 = token
 * expired, see RequetInterceptor), a message for failures, and the payload (data).
 */
public class BaseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
