package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share SDK's SnsPlatform (com.umeng.umsdk:share-core, not served by the
 * registry), written from its callers: a share-board entry, of which the app reads the platform.
 */
public class SnsPlatform {

    public SHARE_MEDIA mPlatform;
}
