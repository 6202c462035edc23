package com.alvabex.treasy.util;

import android.app.Activity;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of Glide's image cache (the settings screen's 清除缓存 row).
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Size of the image disk cache as text, e.g. "0B", "12.5KB", "3.27MB".
     */
    public String getCacheSize(Activity activity) {
        File cacheDir = Glide.getPhotoCacheDir(activity);
        return getFormatSize(cacheDir == null ? 0 : getFolderSize(cacheDir));
    }

    /**
     * Clears the memory cache and the disk cache. Glide clears memory only on the main thread and
     * disk only off it, so each part goes to the thread it needs; when called off the main thread
     * (as SettingActivity does) the disk part is done before this returns.
     */
    public void clearImageAllCache(Activity activity) {
        final Glide glide = Glide.get(activity);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    glide.clearDiskCache();
                }
            }).start();
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    glide.clearMemory();
                }
            });
            glide.clearDiskCache();
        }
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "GB";
    }
}
