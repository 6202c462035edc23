/*
 * Adds client headers to each outgoing request: version, fixed product id, channel and the stored
 * token. It logs the URL, the POST form parameters, the response body and the elapsed time. When
 * the response body parses to code 10001, it fetches a new token with a separate synchronous
 * request, saves the token into the stored user info and replays the original request once with
 * it. The token response carries a 16-character key and a 16-character IV before the ciphertext,
 * and is decrypted with AESUtil.
 */
package com.alvabex.treasy.network.net;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.util.AESUtil;
import com.alvabex.treasy.util.GkAppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拦截器
 */

public class RequetInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Authorization falls back to an empty string when no token is stored, so the header is
        // always present.
        Request newRequest = originalRequest.newBuilder()
                .header("version-name", GkAppUtils.getVersionName())
                .header("version-code", GkAppUtils.getAPPVersionCode() + "")
                .header("product-id", "0001")
                .header("channel", GkAppUtils.getMetaValue("VOL_CHANNEL"))
                .header("Authorization",
                        TextUtils.isEmpty(UserBiz.getInstance().getToken()) ? "" : UserBiz.getInstance().getToken())
                .build();
        // Only logs whether a token exists; the token itself is masked.
        LogUtils.e("token=" + (TextUtils.isEmpty(UserBiz.getInstance().getToken()) ? "" : "***"));
        // 请求开始时间
        long t1 = System.currentTimeMillis();
        Log.e("TAG", "\nrequestUrl=" + newRequest.url());

        // Only form-encoded POST bodies are logged, with names and values still URL-encoded; a
        // JSONException affects only this log.
        if("POST".equals(newRequest.method())){
            try {
                JSONObject jsonObject = new JSONObject();
                // 解析参数
                if (newRequest.body() instanceof FormBody) {
                    FormBody body = (FormBody)newRequest.body();
                    for (int i = 0; i < body.size(); i++) {
                        jsonObject.put(body.encodedName(i), body.encodedValue(i));
                    }
                    Log.e("TAG", "入参JSON= " + jsonObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //获得返回结果
        Response response = chain.proceed(newRequest);
        // 读取响应内容而不消费原响应体
        ResponseBody responseBody = response.peekBody(1024 * 1024);
        // peekBody copies at most 1 MiB (1024*1024 bytes), so the original body stays readable
        // downstream; a longer body is truncated in this copy and may then fail to parse.
        String string = responseBody.string();
        LogUtils.e("string---" + string);

        BaseBean baseJson = null;
        Gson gson = new Gson();
        // A body that is not valid JSON leaves baseJson null, and the response then passes through
        // unchanged.
        try {
            baseJson = gson.fromJson(string, BaseBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Code 10001 in the body triggers one refresh and retry, whatever the HTTP status.
        if (baseJson != null && (baseJson.getCode() == 10001)) {
            LogUtils.e("token过期了");
            String newToken = getNewToken();
            // When the refresh yields nothing, the original 10001 response is returned to the
            // caller as is.
            if (TextUtils.isEmpty(newToken)) {
                Log.e("TAG", "出参JSON=" + string);
                long t2 = System.currentTimeMillis() - t1;
                Log.e("TAG", "----------" + Config.requestName + "耗时:" + t2 + "毫秒----------");
                return response;
            }
            LogUtils.e("自动刷新Token,然后重新请求数据");
            // The new token is stored, so later requests go out with it.
            UserInfoBean user = UserBiz.getInstance().getUserInfoFromMMKV();
            // Without stored user info, the new token is used only for this retry.
            if (user != null) {
                user.setToken(newToken);
                UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(user));
            }
            // Built from chain.request(), which lacks this interceptor's headers, so every header
            // is set again and Authorization carries the new token.
            Request request = chain.request()
                    .newBuilder()
                    .header("version-name", GkAppUtils.getVersionName())
                    .header("version-code", GkAppUtils.getAPPVersionCode() + "")
                    .header("product-id", "0001")
                    .header("channel", GkAppUtils.getMetaValue("VOL_CHANNEL"))
                    .header("Authorization", newToken)
                    .build();
            // The first response is closed before proceeding again; its peeked copy was already
            // read.
            response.close();
            // The retried response is not checked for 10001 again, so each call refreshes at most
            // once.
            Response response1 = chain.proceed(request);
            LogUtils.e("response=" + response1.code() + request.url().toString());
            LogUtils.e(request.header("token"));
            Log.e("TAG", "出参JSON=" + response1.peekBody(1024 * 1024).string());
            long t2 = System.currentTimeMillis() - t1;
            Log.e("TAG", "----------" + Config.requestName + "耗时:" + t2 + "毫秒----------");

            return response1;
        }
        Log.e("TAG", "出参JSON=" + string);
        long t2 = System.currentTimeMillis() - t1;
        Log.e("TAG", "----------" + Config.requestName + "耗时:" + t2 + "毫秒----------");
        return response;
    }

    /**
     * synchronized on the interceptor, so concurrent refreshes through one instance run one at a
     * time, though each still makes its own request.
     */
    private synchronized String getNewToken() throws IOException {
        // Runs synchronously on the calling thread and sends the device's Android ID as device_no.
        String responseJson = OkHttpUtils.post()
                .addHeader("version-name", GkAppUtils.getVersionName())
                .addHeader("version-code", GkAppUtils.getAPPVersionCode() + "")
                .addHeader("product-id", "0001")
                .addHeader("channel", GkAppUtils.getMetaValue("VOL_CHANNEL"))
                .url( "https://api.example/api/v1/temporary_login")
                .addParams("device_no", GkAppUtils.getAndroidId())
                .build()
                .execute()
                .body()
                .string();
        // Fewer than 32 characters cannot hold both key and IV, so an empty string is returned,
        // which the caller treats as a failed refresh.
        if (responseJson.length() < 32) {
            return "";
        }
        // For a 100-character body, characters 0–15 are the key, 16–31 the IV, and 32–99 the
        // ciphertext passed to AESUtil.decrypt.
        String secret = responseJson.substring(0, 16);
        String iv = responseJson.substring(16, 32);
        String responseText = responseJson.substring(32, responseJson.length());
        try {
            String decrypt = AESUtil.decrypt(responseText, secret, iv);
            JSONObject object = new JSONObject(decrypt);
            // The token is read from the decrypted JSON's "data" field parsed as UserInfoBean; any
            // exception in decrypting or parsing falls through to the empty result.
            return GsonUtils.fromJson(object.optString("data"), UserInfoBean.class).getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
