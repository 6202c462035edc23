package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Stand-in for the Umeng share SDK's UMAuthListener (com.umeng.umsdk:share-core, not served by the
 * registry), written from its callers: hears an authorization or profile request.
 */
public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    /** @param data the user's profile, e.g. uid, openid, unionid, name, iconurl */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
