package com.alvabex.treasy.network.net;

import java.io.File;

/**
 * Result of RetrofitClient.downImg: the saved file, or the reason it could not be saved.
 */
public interface IResponseByteCallBack {

    void onSuccess(File file);

    void onFailure(String msg);
}
