/*
 * Glide calls transform with the target size; the crop runs first so the corners are rounded on
 * the final-size bitmap. The disk cache key, equals and hashCode all combine ID, radius and the
 * four flags, so two instances with the same settings count as one transformation and share cached
 * results. Set the flags before handing the instance to Glide, since they feed those keys.
 */
package com.alvabex.treasy.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the image to the target size and rounds its corners,
 * leaving the corners named in setExceptCorner square.
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "com.alvabex.treasy.util.CornerTransform";

    private final int radius;
    /**
     * All four default to false, so every corner is rounded until setExceptCorner is called.
     */
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    /**
     * @param radius corner radius in pixels. The context is not needed for drawing.
     */
    public CornerTransform(Context context, int radius) {
        this.radius = radius;
    }

    /**
     * Each true keeps that corner square. Example: (false, false, true, true) rounds only the two
     * top corners.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // roundedCorners takes radii as top-left, top-right, bottom-right, bottom-left, so the two
        // bottom flags appear in swapped order here. Example: radius 20 with (false, false, true,
        // true) gives 20, 20, 0, 0.
        return TransformationUtils.roundedCorners(pool, cropped,
                exceptLeftTop ? 0 : radius,
                exceptRightTop ? 0 : radius,
                exceptRightBottom ? 0 : radius,
                exceptLeftBottom ? 0 : radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For radius 20 with only the bottom corners kept square, the key text is ID followed by
        // "20falsefalsetruetrue".
        messageDigest.update((ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom)
                .getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        return radius == other.radius
                && exceptLeftTop == other.exceptLeftTop
                && exceptRightTop == other.exceptRightTop
                && exceptLeftBottom == other.exceptLeftBottom
                && exceptRightBottom == other.exceptRightBottom;
    }

    @Override
    public int hashCode() {
        // The fields used here are the same ones equals compares, so equal instances always get
        // equal hashes.
        int result = ID.hashCode();
        result = 31 * result + radius;
        result = 31 * result + (exceptLeftTop ? 1 : 0);
        result = 31 * result + (exceptRightTop ? 1 : 0);
        result = 31 * result + (exceptLeftBottom ? 1 : 0);
        result = 31 * result + (exceptRightBottom ? 1 : 0);
        return result;
    }
}
