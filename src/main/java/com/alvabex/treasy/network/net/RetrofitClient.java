package com.alvabex.treasy.network.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.network.service.IApiService;
import com.blankj.utilcode.util.Utils;
import com.zhy.http.okhttp.LocalServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit client. Every call goes through three interceptors, outermost first:
 * LocalServer.redirect (sends the example hosts to the stand-in named by the "gk.server" system
 * property, unchanged when it is unset), RequetInterceptor (headers, token renewal on code 10001,
 * which needs the decrypted text) and ResponseDecryptInterceptor (key/iv/cipher framing).
 * Requests run on a background thread and report on the main thread.
 */
public class RetrofitClient {

    /**
     * The first interceptor: the example hosts to the "gk.server" stand-in. The config loader
     * (biz.AppConfigLoader) fetches the app's config files, which are not API replies, with it alone.
     */
    public static final Interceptor REDIRECT = chain -> chain.proceed(chain.request().newBuilder()
            .url(LocalServer.redirect(chain.request().url())).build());

    private static IApiService apiService;
    private static OkHttpClient okHttpClient;

    /** The OkHttp client under the Retrofit client, with the three interceptors. */
    public static synchronized OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(REDIRECT)
                    .addInterceptor(new RequetInterceptor())
                    .addInterceptor(new ResponseDecryptInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    public static synchronized IApiService createApi() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(Config.BASEURL)
                    .client(okHttpClient())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(IApiService.class);
        }
        return apiService;
    }

    /**
     * Subscribes with CallBackObserver, which needs context to be an Activity: results for a
     * finishing activity are dropped. label names the request in RequetInterceptor's log.
     */
    public static <T> void request(Context context, Observable<T> observable, IResponseCallBack<T> callBack,
                                   String label) {
        Config.requestName = label;
        observable.subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribe(new CallBackObserver<>(callBack, context));
    }

    /**
     * Saves the body the observable emits into directory dir (the app's cache directory when dir
     * is empty) under the last path segment of url, and reports the file on the main thread.
     */
    public static void downImg(Observable<ResponseBody> observable, IResponseByteCallBack callBack, String url,
                               String dir) {
        observable.subscribeOn(Schedulers.io())
                .map(body -> saveFile(body, url, dir))
                .observeOn(mainThread())
                .subscribe(callBack::onSuccess, e -> callBack.onFailure(e.getMessage()));
    }

    private static File saveFile(ResponseBody body, String url, String dir) throws Exception {
        File folder = TextUtils.isEmpty(dir) ? Utils.getApp().getCacheDir() : new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IllegalStateException("无法创建目录 " + folder);
        }
        String name = TextUtils.isEmpty(url) ? null : Uri.parse(url).getLastPathSegment();
        if (name != null) {
            name = new File(name).getName();
        }
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = "img_" + System.currentTimeMillis();
        }
        File file = new File(folder, name);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private static Scheduler mainThread() {
        return Schedulers.from(new Handler(Looper.getMainLooper())::post);
    }
}
