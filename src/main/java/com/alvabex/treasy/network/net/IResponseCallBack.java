package com.alvabex.treasy.network.net;

/**
 * Result of one request made through RetrofitClient.request. CallBackObserver calls onSuccess for
 * a body whose code is 200 and onFail for any other code or a failed call, both on the main thread.
 */
public interface IResponseCallBack<T> {

    void onSuccess(T response);

    void onFail(OkHttpException reason);
}
