package com.alvabex.treasy.util.cache;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zhy.http.okhttp.LocalServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Preloads the videos of the full-screen feed. A video the feed binds (addPreloadTask) is
 * downloaded in the background into the app's cache, one at a time, lower list positions first;
 * a video that leaves the screen (removePreloadTask) has its queued download dropped or its running
 * one stopped. getPlayUrl gives the player the local copy once it is complete, else the address
 * itself. The cache keeps the newest MAX_FILES videos.
 */
public class PreloadManager {

    private static final int MAX_FILES = 10;
    private static PreloadManager sInstance;

    private final File mCacheDir;
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /** One download at a time; the queue orders waiting tasks by list position. */
    private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());
    private final Map<String, PreloadTask> mTasks = new ConcurrentHashMap<>();

    private PreloadManager(Context context) {
        mCacheDir = new File(context.getApplicationContext().getCacheDir(), "video-preload");
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager(context);
        }
        return sInstance;
    }

    /**
     * Queues url for download unless it is cached or already queued; position is its place in
     * the feed.
     */
    public void addPreloadTask(String url, int position) {
        if (TextUtils.isEmpty(url) || cacheFile(url).isFile() || mTasks.containsKey(url)) {
            return;
        }
        PreloadTask task = new PreloadTask(url, position);
        mTasks.put(url, task);
        mExecutor.execute(task);
    }

    /** Drops the download of url: a waiting one is taken off the queue, a running one stopped. */
    public void removePreloadTask(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PreloadTask task = mTasks.remove(url);
        if (task != null) {
            task.cancel();
            mExecutor.remove(task);
        }
    }

    /** The local copy of url when it has been preloaded completely, else url. */
    public String getPlayUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        File file = cacheFile(url);
        return file.isFile() ? file.getAbsolutePath() : url;
    }

    private File cacheFile(String url) {
        return new File(mCacheDir, EncryptUtils.encryptMD5ToString(url) + ".mp4");
    }

    /** Deletes the oldest cached videos beyond MAX_FILES. */
    private void trimCache() {
        File[] files = mCacheDir.listFiles((dir, name) -> name.endsWith(".mp4"));
        if (files == null || files.length <= MAX_FILES) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; i < files.length - MAX_FILES; i++) {
            files[i].delete();
        }
    }

    private class PreloadTask implements Runnable, Comparable<PreloadTask> {
        private final String mUrl;
        private final int mPosition;
        private volatile boolean mCancelled;
        private volatile Call mCall;

        PreloadTask(String url, int position) {
            mUrl = url;
            mPosition = position;
        }

        void cancel() {
            mCancelled = true;
            Call call = mCall;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public int compareTo(PreloadTask other) {
            return Integer.compare(mPosition, other.mPosition);
        }

        @Override
        public void run() {
            File target = cacheFile(mUrl);
            File part = new File(mCacheDir, target.getName() + ".part");
            try {
                HttpUrl httpUrl = HttpUrl.parse(mUrl);
                if (mCancelled || httpUrl == null || (!mCacheDir.isDirectory() && !mCacheDir.mkdirs())) {
                    return;
                }
                mCall = mClient.newCall(new Request.Builder().url(LocalServer.redirect(httpUrl)).build());
                try (Response response = mCall.execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        LogUtils.e("preload " + mUrl + ": HTTP " + response.code());
                        return;
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while (!mCancelled && (n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                if (!mCancelled && part.renameTo(target)) {
                    trimCache();
                }
            } catch (Exception e) {
                LogUtils.e("preload " + mUrl + " failed: " + e);
            } finally {
                part.delete();
                mTasks.remove(mUrl, this);
            }
        }
    }
}
