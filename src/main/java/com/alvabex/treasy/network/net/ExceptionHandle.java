/*
 * Maps a failed call's throwable to an OkHttpException by its type. The checks run in order and
 * the first match wins. An HTTP error keeps its status, and the other known types get a fixed code
 * and message. Anything unmatched, null included, becomes UNKNOWN.
 */
package com.alvabex.treasy.network.net;

import android.app.Activity;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns the error of a failed call (no reply, HTTP error status, unreadable body) into the
 * OkHttpException handed to IResponseCallBack.onFail. HTTP errors keep their status as the code.
 */
public class ExceptionHandle {

    /**
     * These codes lie above any HTTP status, so a caller can tell a local failure from a server
     * status.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int SSL_ERROR = 1005;
    public static final int TIMEOUT_ERROR = 1006;

    public static OkHttpException handleException(Throwable e, Activity activity) {
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new OkHttpException(code, "网络错误(" + code + ")");
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            return new OkHttpException(PARSE_ERROR, "数据解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new OkHttpException(TIMEOUT_ERROR, "网络连接超时，请稍后重试");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new OkHttpException(NETWORK_ERROR, "网络连接失败，请检查网络");
        } else if (e instanceof SSLException) {
            return new OkHttpException(SSL_ERROR, "证书验证失败");
        }
        // instanceof is false for null, so a null throwable also ends here.
        return new OkHttpException(UNKNOWN, "未知错误");
    }
}
