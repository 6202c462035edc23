package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng share SDK's UMShareAPI (com.umeng.umsdk:share-core), which the registry
 * does not serve: the members this app calls, own code written from its callers.
 *
 * <p>No WeChat sign-in is behind it. getPlatformInfo reports onStart at once and then, on the main
 * looper, completes with a fixed local identity (uid, openid, unionid, name, iconurl), which the app
 * sends to its server as a WeChat login (login type 2). deleteOauth completes the same way with an
 * empty map.
 */
public class UMShareAPI {

    /** The action numbers onComplete reports for a profile request and for a revoked authorization. */
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static final String LOCAL_UNIONID = "local-wx-unionid";
    private static final String LOCAL_OPENID = "local-wx-openid";
    private static final String LOCAL_NAME = "微信用户";

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Authorizes (if need be) and fetches the user's profile on the given platform. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> profile = new HashMap<>();
        profile.put("uid", LOCAL_UNIONID);
        profile.put("unionid", LOCAL_UNIONID);
        profile.put("openid", LOCAL_OPENID);
        profile.put("name", LOCAL_NAME);
        profile.put("iconurl", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    /** Revokes the authorization on the given platform. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** Nothing is held for the activity, so there is nothing to release. */
    public void release() {
    }

    /** No authorization is ever in progress across a recreation, so there is no state to save. */
    public void onSaveInstanceState(Bundle outState) {
    }
}
