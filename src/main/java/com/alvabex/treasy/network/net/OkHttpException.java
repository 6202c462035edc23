package com.alvabex.treasy.network.net;

/**
 * A failed request as the screens see it: the server's code and message for a reply whose code is
 * not 200, or one of the ExceptionHandle codes when the call itself failed.
 */
public class OkHttpException extends Exception {

    private final int ecode;
    private final String emsg;

    public OkHttpException(int ecode, String emsg) {
        super(emsg);
        this.ecode = ecode;
        this.emsg = emsg;
    }

    public int getEcode() {
        return ecode;
    }

    public String getEmsg() {
        return emsg;
    }
}
