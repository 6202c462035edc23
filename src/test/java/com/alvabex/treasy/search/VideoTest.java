package com.alvabex.treasy.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.TikTok3Activity;
import com.alvabex.treasy.fragment.VideoFragment;
import com.alvabex.treasy.weight.VideoReportDialog;
import com.ksly.gkzxrj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The video grid (VideoFragment; no screen of the app hosts it, so a bare activity does here)
 * lists the feed from the stand-in; a tap opens the full-screen feed at that video, which plays it
 * and likes it through the stand-in.
 */
public class VideoTest extends AppTest {

    @Test
    public void gridOpensFeedThatPlaysAndLikes() {
        storeUser("江苏", "物理", "化学,生物", 560, 30000);
        // Every video address stands for a playable one-minute video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment grid = VideoFragment.getInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        RecyclerView videos = grid.getView().findViewById(R.id.fs_recycler);
        idleUntil("the first page of videos", () -> count(videos) == 20);
        assertEquals("一分钟看懂平行志愿", text(row(videos, 1), R.id.id_tv_title));

        row(videos, 1).performClick();
        TikTok3Activity feed = openNext(TikTok3Activity.class).get();
        ViewPager2 pager = feed.findViewById(R.id.vp2);
        assertEquals(1, pager.getCurrentItem());
        View page = row((RecyclerView) pager.getChildAt(0), 1);
        assertEquals("一分钟看懂平行志愿", text(page, R.id.tv_title));
        // The cover gives way once the video plays.
        idleUntil("the video playing", () -> page.findViewById(R.id.iv_thumb).getVisibility() == View.GONE);

        page.findViewById(R.id.id_ll_love).performClick();
        idleUntil("the like counted", () -> text(page, R.id.id_tv_num).equals("1475"));

        // 举报: the phone and the reason written go to the server with the report.
        AtomicReference<String> sent = new AtomicReference<>();
        server.registerForUser("/api/v1/get_video_feedback", call -> {
            sent.set(call.param("type") + " " + call.param("content"));
            return null;
        });
        page.findViewById(R.id.id_ll_report).performClick();
        VideoReportDialog report = shownDialog(VideoReportDialog.class);
        ((EditText) report.findViewById(R.id.id_et_mobile)).setText("13812345678");
        ((EditText) report.findViewById(R.id.id_et_content)).setText("视频内容与标题完全不符合");
        tap(report.findViewById(R.id.id_ct_report));
        idleUntil("the report sent", () -> sent.get() != null);
        assertEquals("13812345678 视频内容与标题完全不符合", sent.get());
    }
}
