package com.alvabex.treasy.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the install referrer that Huawei AppGallery keeps for a package (its content provider
 * "content://com.huawei.appmarket.commondata/item/5", one row: referrer, then click and install
 * times) for the ad attribution report. On devices without AppGallery both strings are "".
 */
public class HuaWeiCallBackHelper {

    private static final Uri REFERRER_URI = Uri.parse("content://com.huawei.appmarket.commondata/item/5");
    private static HuaWeiCallBackHelper instance;
    private final Context context;

    private HuaWeiCallBackHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HuaWeiCallBackHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HuaWeiCallBackHelper(context);
        }
        return instance;
    }

    /**
     * The referrer (first column), which carries the ad platform's callback parameter.
     */
    public String getHuaWeiCallBackString(String packageName) {
        String[] row = queryRow(packageName);
        return row.length > 0 ? row[0] : "";
    }

    /**
     * The row's other columns (click time, install time, …) joined with ",".
     */
    public String getHuaWeiInfoString(String packageName) {
        String[] row = queryRow(packageName);
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < row.length; i++) {
            if (i > 1) {
                sb.append(',');
            }
            sb.append(row[i] == null ? "" : row[i]);
        }
        return sb.toString();
    }

    private String[] queryRow(String packageName) {
        try (Cursor cursor = context.getContentResolver().query(REFERRER_URI, null, null,
                new String[]{packageName}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getString(i);
                }
                return row;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[0];
    }
}
