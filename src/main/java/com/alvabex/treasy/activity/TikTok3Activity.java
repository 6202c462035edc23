/*
 * Opens a vertically swiped, one-video-per-page player from a feed list that travels to it as a
 * JSON extra. start() writes the extras and initParams() reads them back and clamps them. A single
 * VideoView is reparented by startPlay() into the page that is showing. That happens either when a
 * page is selected or, for the first page, once layout has produced its holder. mCurPos,
 * mVideoList (shared with the adapter) and mLoading tie playback, paging and loading together.
 * Downloads run on a background thread and report back on the main thread.
 */
package com.alvabex.treasy.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.adapter.Tiktok3Adapter;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ExamVideoBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.cache.PreloadManager;
import com.alvabex.treasy.weight.DownloadSuccessDialog;
import com.alvabex.treasy.weight.TikTokController;
import com.alvabex.treasy.weight.VideoReportDialog;
import com.alvabex.treasy.weight.VideoShareDialog;
import com.zhy.http.okhttp.LocalServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Full-screen video feed: the videos of the list VideoFragment passes, one page each, swiped
 * vertically, starting at the tapped one. The video of the current page plays (one player moved
 * from page to page) and is counted as watched; the last page loads the next page of the feed.
 * Each page can like, download, share or report its video.
 */
public class TikTok3Activity extends BaseActivity implements Tiktok3Adapter.OnClickBtnListener {

    /**
     * Extra keys shared by start() and initParams(); both must use the same names.
     */
    private static final String EXTRA_INDEX = "index";
    private static final String EXTRA_LIST = "list";
    private static final String EXTRA_PAGE = "page";
    /** Videos per page, as VideoFragment asks for them. */
    private static final int PAGE_SIZE = 20;

    private ViewPager2 mViewPager;
    private VideoView mVideoView;
    private Tiktok3Adapter mAdapter;
    /**
     * The same list instance is handed to Tiktok3Adapter, so every append must be followed by a
     * notify call on the adapter.
     */
    private final List<ExamVideoBean> mVideoList = new ArrayList<>();
    private int mIndex;
    /** The last page of the feed loaded so far. */
    private int mPage;
    /** The page whose video plays, -1 before the first. */
    private int mCurPos = -1;
    /**
     * True while a next-page request is in flight; it keeps loadMore() from sending a second
     * request for the same page.
     */
    private boolean mLoading;

    /**
     * Opens the feed at list[index]; page is the last page of the feed that list holds.
     */
    public static void start(Context context, int index, List<ExamVideoBean> list, int page) {
        Intent intent = new Intent(context, TikTok3Activity.class);
        intent.putExtra(EXTRA_INDEX, index);
        // The list is passed as a JSON string and parsed back in initParams() with a TypeToken for
        // List<ExamVideoBean>.
        intent.putExtra(EXTRA_LIST, GsonUtils.toJson(list));
        intent.putExtra(EXTRA_PAGE, page);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiktok3;
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        List<ExamVideoBean> list = GsonUtils.fromJson(intent.getStringExtra(EXTRA_LIST),
                new TypeToken<List<ExamVideoBean>>() {
                }.getType());
        if (list != null) {
            mVideoList.addAll(list);
        }
        // Clamps the index into the list: with 20 videos, index 25 gives min(25, 19) = 19. An
        // empty list gives min(x, -1) = -1, raised to 0, which startPlay's bounds check then
        // ignores.
        mIndex = Math.max(0, Math.min(intent.getIntExtra(EXTRA_INDEX, 0), mVideoList.size() - 1));
        // Never below 1, so the first loadMore() asks for page 2 at the earliest.
        mPage = Math.max(1, intent.getIntExtra(EXTRA_PAGE, 1));
    }

    @Override
    protected void initViews() {
        findViewById(R.id.id_rl_back).setOnClickListener(this);
        // One player is created in code and moved between page containers by startPlay(), rather
        // than one per page.
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mVideoView.setVideoController(new TikTokController(this));
        // The cover stays over the player until the video really plays.
        mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // While mCurPos is still -1, holderAt returns null, so early state changes touch
                // no cover.
                Tiktok3Adapter.ViewHolder holder = holderAt(mCurPos);
                if (holder != null) {
                    holder.mThumb.setVisibility(playState == VideoView.STATE_PLAYING
                            || playState == VideoView.STATE_PAUSED ? View.GONE : View.VISIBLE);
                }
            }
        });

        mViewPager = findViewById(R.id.vp2);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mAdapter = new Tiktok3Adapter(mVideoList);
        mAdapter.setOnClickBtnListener(this);
        mViewPager.setAdapter(mAdapter);
        // Jumping without animation can fire onPageSelected before the page is laid out. startPlay
        // then finds no holder and leaves mCurPos unchanged, so the layout listener can start it.
        mViewPager.setCurrentItem(mIndex, false);
    }

    @Override
    protected void initEvents() {
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                startPlay(position);
            }
        });
        // The first page's holder exists only once the pager has laid it out.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered through layout passes until the current page's
                // holder exists, then removes itself so later layouts do not call startPlay again.
                if (holderAt(mViewPager.getCurrentItem()) != null) {
                    mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    startPlay(mViewPager.getCurrentItem());
                }
            }
        });
    }

    /**
     * Moves the player onto page position and plays its video, counting the view; on the last
     * page the next page of the feed is loaded.
     */
    private void startPlay(int position) {
        // Re-selecting the playing page is ignored, so the video is not restarted and its view is
        // not counted twice.
        if (position == mCurPos || position < 0 || position >= mVideoList.size()) {
            return;
        }
        Tiktok3Adapter.ViewHolder holder = holderAt(position);
        // Returning before mCurPos is set lets a later call for the same position retry.
        if (holder == null) {
            return;
        }
        // Releasing turns the player idle, which shows the cover of the page left again.
        mVideoView.release();
        // A View can have only one parent, so the player must be detached from the previous page
        // before addView.
        if (mVideoView.getParent() != null) {
            ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
        }
        mCurPos = position;
        ExamVideoBean video = mVideoList.get(position);
        // The player gets the address PreloadManager returns for dsp_src, not dsp_src itself.
        mVideoView.setUrl(PreloadManager.getInstance(this).getPlayUrl(video.getDsp_src()));
        // Index 0 makes the player the first child, so it is drawn beneath the container's other
        // children.
        holder.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
        // Both reports are sent once per page switch, because the mCurPos guard blocks repeats for
        // the same page.
        RetrofitRequest.videoViewCount(this, video.getVideo_id());
        RetrofitRequest.userLookVideoRecord(this, video.getVideo_id());
        // Reaching the last loaded video fetches more: with 20 videos, landing on position 19
        // calls loadMore().
        if (position == mVideoList.size() - 1) {
            loadMore();
        }
    }

    /** The bound page holder of position, or null when that page is not laid out. */
    private Tiktok3Adapter.ViewHolder holderAt(int position) {
        if (position < 0) {
            return null;
        }
        // The first child of a ViewPager2 is its internal RecyclerView. Only laid-out children are
        // scanned, so pages off screen yield null.
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // Each page view carries its holder as its tag, and the holder's mPosition is matched
            // against the requested position.
            Tiktok3Adapter.ViewHolder holder = (Tiktok3Adapter.ViewHolder) recyclerView.getChildAt(i).getTag();
            if (holder != null && holder.mPosition == position) {
                return holder;
            }
        }
        return null;
    }

    /** Appends the next page of the feed; an empty page means the feed has ended. */
    private void loadMore() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        // Requests page mPage + 1 with PAGE_SIZE items. mPage only advances when a non-empty page
        // arrives, so a failed or empty load is requested again the next time the last video is
        // shown.
        RetrofitRequest.getExamVideoList(this, 0, mPage + 1, PAGE_SIZE, new IResponseCallBack<BaseBean<List<ExamVideoBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<ExamVideoBean>> bean) {
                mLoading = false;
                List<ExamVideoBean> more = bean.getData();
                if (more == null || more.isEmpty()) {
                    return;
                }
                mPage++;
                int start = mVideoList.size();
                mVideoList.addAll(more);
                // Inserts after the old end: 20 loaded plus 20 new gives start 20 and count 20, so
                // existing pages keep their positions.
                mAdapter.notifyItemRangeInserted(start, more.size());
            }

            @Override
            public void onFail(OkHttpException e) {
                mLoading = false;
            }
        });
    }

    @Override
    public void clickDownload(ExamVideoBean video) {
        // The video is saved only if every requested storage permission is granted; a partial
        // grant does nothing.
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            download(video);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showShort("需要存储权限才能保存视频");
                    }
                });
    }

    /** Saves the video into the album's Movies folder, then offers the album or WeChat. */
    private void download(ExamVideoBean video) {
        ToastUtils.showShort("开始下载");
        // Result UI must run on the main thread, so the outcome is posted through a main-looper
        // Handler.
        Handler main = new Handler(Looper.getMainLooper());
        // saveVideo blocks on network and disk I/O, so it runs on a separate thread.
        new Thread(() -> {
            boolean saved = saveVideo(video);
            main.post(() -> {
                // Skips the dialog once the activity is finishing, since it needs a live window.
                if (isFinishing()) {
                    return;
                }
                if (saved) {
                    new DownloadSuccessDialog(TikTok3Activity.this).show();
                } else {
                    ToastUtils.showShort("下载失败");
                }
            });
        }).start();
    }

    private boolean saveVideo(ExamVideoBean video) {
        // A null dsp_src becomes an empty string, which HttpUrl.parse rejects with null, ending
        // the save with false.
        HttpUrl url = HttpUrl.parse(video.getDsp_src() == null ? "" : video.getDsp_src());
        if (url == null) {
            return false;
        }
        String displayName = "gk_video_" + video.getVideo_id() + ".mp4";
        // The address is passed through LocalServer.redirect, and a fresh OkHttpClient makes the
        // blocking call.
        Request request = new Request.Builder().url(LocalServer.redirect(url)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            // On Android 10 and up the file is created through MediaStore under Movies, with no
            // direct path. Older versions write into the public Movies folder and then scan it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName);
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                try (InputStream in = body.byteStream(); OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        // Removes the just-inserted MediaStore entry so no empty video is left
                        // behind when the stream cannot be opened.
                        resolver.delete(uri, null, null);
                        return false;
                    }
                    copy(in, out);
                } catch (IOException e) {
                    // After deleting the partial entry, the exception is rethrown to the outer
                    // catch, which returns false.
                    resolver.delete(uri, null, null);
                    throw e;
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    return false;
                }
                File file = new File(dir, displayName);
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
                // Scanning makes the new file visible to gallery apps on versions without the
                // MediaStore insert.
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"video/mp4"}, null);
            }
            return true;
        } catch (IOException | SecurityException e) {
            LogUtils.e("download " + video.getDsp_src() + " failed: " + e);
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1; the caller's try-with-resources closes both
        // streams.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    @Override
    public void clickShare(ExamVideoBean video) {
        new VideoShareDialog(this, video).show();
    }

    @Override
    public void clickReport(ExamVideoBean video) {
        new VideoReportDialog(this, video).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared player resumes and pauses with the activity, so it does not play in the
        // background.
        mVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the single player when the activity is destroyed.
        mVideoView.release();
    }
}
