package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's UMImage (com.umeng.umsdk:share-core, not served by the
 * registry), written from its callers: an image to share, here a drawable resource.
 */
public class UMImage {

    private final int mResId;

    public UMImage(Context context, int resId) {
        mResId = resId;
    }
}
