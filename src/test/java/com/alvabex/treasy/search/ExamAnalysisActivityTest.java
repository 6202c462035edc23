package com.alvabex.treasy.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.ExamAnalysisActivity;
import com.alvabex.treasy.activity.NormalWebActivity;
import com.ksly.gkzxrj.R;

import org.junit.Test;

import apistub.User;

/**
 * The analysis chat opens the H5 page for its type, school and major with the user's token;
 * the page's AppBridge jump 19 fetches a code (randcode) and opens the major-in-school page.
 * (The WebView stands in for the H5 host: the page itself is not rebuilt.)
 */
public class ExamAnalysisActivityTest extends AppTest {

    @Test
    public void chatPageGetsItsParametersAndBridgeOpensMajorPage() {
        User user = storeUser("江苏", "物理", "化学,生物", 560, 30000);
        ExamAnalysisActivity activity = launch(ExamAnalysisActivity.class,
                from -> ExamAnalysisActivity.start(from, 3, "青岚大学", "软件工程"));
        WebView web = activity.findViewById(R.id.wv);
        assertEquals("https://h5.example/chat/?type=3&school=" + Uri.encode("青岚大学") + "&speciality=" + Uri.encode("软件工程") + "&token=" + user.token,
                shadowOf(web).getLastLoadedUrl());

        ExamAnalysisActivity.JsInteration bridge =
                (ExamAnalysisActivity.JsInteration) shadowOf(web).getJavascriptInterface("AppBridge");
        bridge.goWebPage(19, "软件工程", "1");
        String url = nextStarted(NormalWebActivity.class).getStringExtra(NormalWebActivity.ARG_URL);
        assertTrue(url, url.matches("https://h5\\.example/zy/\\?sid=1&spname=" + Uri.encode("软件工程") + "&code=\\w+&province=江苏"));
    }
}
