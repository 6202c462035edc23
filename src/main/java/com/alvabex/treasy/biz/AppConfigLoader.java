package com.alvabex.treasy.biz;

import android.os.Handler;
import android.os.Looper;

import com.alvabex.treasy.network.net.RetrofitClient;
import com.blankj.utilcode.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the runtime configuration that the screens read from Config: the app config file
 * (Config.URL_APP_CONFIG: ZJMODEL, SERVICES, the update, pay and link settings) and the province
 * config file (Config.URL_PROVINCE_CONFIG → Config.PROVINCE_SELECT_SUB). Both are plain JSON files,
 * not API replies: they are fetched with the app's host redirection but without the API's reply
 * interceptors; a file that cannot be fetched or read leaves the values built into Config.
 */
public class AppConfigLoader {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(RetrofitClient.REDIRECT)
            .build();

    public interface OnConfigLoadedListener {
        void onConfigLoaded();
    }

    /**
     * Fetches both files off the main thread, then sets the Config fields and tells the listener,
     * both on the main thread (where the screens read them).
     */
    public static void load(OnConfigLoadedListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Schedulers.io().scheduleDirect(() -> {
            String appConfig = fetch(Config.URL_APP_CONFIG);
            String provinceConfig = fetch(Config.URL_PROVINCE_CONFIG);
            main.post(() -> {
                applyAppConfig(appConfig);
                applyProvinceConfig(provinceConfig);
                if (listener != null) {
                    listener.onConfigLoaded();
                }
            });
        });
    }

    /** The body of a GET of url, or null when it fails. */
    private static String fetch(String url) {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtils.e("config " + url + " answered " + response.code());
                return null;
            }
            return response.body().string();
        } catch (Exception e) {
            LogUtils.e("config " + url + " failed: " + e);
            return null;
        }
    }

    /** Keys the file leaves out keep their current value. */
    private static void applyAppConfig(String text) {
        if (text == null) {
            return;
        }
        try {
            JSONObject o = new JSONObject(text);
            if (o.optJSONObject("ZJMODEL") != null) {
                Config.ZJMODEL = o.optJSONObject("ZJMODEL");
            }
            if (o.optJSONObject("SERVICES") != null) {
                Config.SERVICES = o.optJSONObject("SERVICES");
            }
            Config.UPDATE_isShow = o.optInt("UPDATE_isShow", Config.UPDATE_isShow);
            Config.UPDATE_versionCode = o.optInt("UPDATE_versionCode", Config.UPDATE_versionCode);
            Config.UPDATE_downUrl = o.optString("UPDATE_downUrl", Config.UPDATE_downUrl);
            Config.UPDATE_isForce = o.optInt("UPDATE_isForce", Config.UPDATE_isForce);
            Config.UPDATE_CONTENT = o.optString("UPDATE_CONTENT", Config.UPDATE_CONTENT);
            Config.PAY_VIP_PRICE = o.optString("PAY_VIP_PRICE", Config.PAY_VIP_PRICE);
            Config.PAY_BTN_SHOW = o.optInt("PAY_BTN_SHOW", Config.PAY_BTN_SHOW);
            Config.WX_APP_PAY = o.optInt("WX_APP_PAY", Config.WX_APP_PAY);
            Config.ALI_APP_PAY = o.optInt("ALI_APP_PAY", Config.ALI_APP_PAY);
            Config.VIP_BACK_DIALOG = o.optInt("VIP_BACK_DIALOG", Config.VIP_BACK_DIALOG);
            Config.TOP_TXT_CLICK = o.optString("TOP_TXT_CLICK", Config.TOP_TXT_CLICK);
            Config.IS_CAN_EDIT = o.optBoolean("IS_CAN_EDIT", Config.IS_CAN_EDIT);
            Config.URL_WX_SERVICE = o.optString("URL_WX_SERVICE", Config.URL_WX_SERVICE);
            Config.URL_VOLUNTEER_QRCODE = o.optString("URL_VOLUNTEER_QRCODE", Config.URL_VOLUNTEER_QRCODE);
            Config.ZjUrl = o.optString("ZjUrl", Config.ZjUrl);
            Config.TJMajorUrl = o.optString("TJMajorUrl", Config.TJMajorUrl);
            Config.SchoolDetailUrl = o.optString("SchoolDetailUrl", Config.SchoolDetailUrl);
            // Built from ZjUrl in Config, so it follows a new ZjUrl.
            Config.URL_ZJ_1V1 = Config.ZjUrl + "/h5/index.html#/";
        } catch (JSONException e) {
            LogUtils.e("app config unreadable: " + e.getMessage());
        }
    }

    /** Taken only when it is a non-empty JSON array, the form every reader parses. */
    private static void applyProvinceConfig(String text) {
        if (text == null) {
            return;
        }
        try {
            if (new JSONArray(text).length() > 0) {
                Config.PROVINCE_SELECT_SUB = text;
            }
        } catch (JSONException e) {
            LogUtils.e("province config unreadable: " + e.getMessage());
        }
    }
}
