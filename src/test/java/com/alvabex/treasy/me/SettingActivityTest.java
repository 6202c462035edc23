package com.alvabex.treasy.me;

import static com.alvabex.treasy.me.Taps.runUntil;
import static com.alvabex.treasy.me.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.AboutUsActivity;
import com.alvabex.treasy.activity.NormalWebActivity;
import com.alvabex.treasy.activity.NormalWebTestActivity;
import com.alvabex.treasy.activity.SettingActivity;
import com.alvabex.treasy.biz.Config;
import com.bumptech.glide.Glide;
import com.ksly.gkzxrj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * L4 Settings: clearing the image cache, the agreement, privacy and about pages; and the settings
 * entry of L2, customer service.
 */
public class SettingActivityTest extends AppTest {

    private final String builtInService = Config.URL_WX_SERVICE;
    private ActivityController<SettingActivity> screen;
    private SettingActivity settings;

    @Before
    public void openSettings() {
        // Glide keeps one instance per process; each test has a new application and cache folder.
        Glide.tearDown();
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.start(me);
        Intent started = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(SettingActivity.class, started).setup();
        settings = screen.get();
    }

    @After
    public void closeSettings() {
        screen.pause().stop().destroy();
        Config.URL_WX_SERVICE = builtInService;
    }

    /** The class and intent of the screen started last. */
    private Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void clearingTheImageCacheEmptiesItAndShowsTheNewSize() throws IOException {
        File cached = new File(Glide.getPhotoCacheDir(settings), "cached.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        TextView size = settings.findViewById(R.id.id_tv_cache);

        tap(settings.findViewById(R.id.id_rl_clear_cache));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        tap(confirm.findViewById(R.id.commondialog_openvip));

        runUntil("the new cache size", () -> size.getText().length() > 0);
        assertEquals("0B", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void agreementPrivacyAndAboutRowsOpenTheirPages() {
        tap(settings.findViewById(R.id.id_rl_user_xieyi));
        assertEquals("file:///android_asset/xy5.html",
                started(NormalWebActivity.class).getStringExtra(NormalWebActivity.ARG_URL));
        tap(settings.findViewById(R.id.id_rl_yinsi));
        assertEquals("file:///android_asset/xy4.html",
                started(NormalWebActivity.class).getStringExtra(NormalWebActivity.ARG_URL));
        tap(settings.findViewById(R.id.id_rl_about_us));
        started(AboutUsActivity.class);
    }

    @Test
    public void customerServiceOpensThePageTheServerNames() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // The built-in page is the fallback for a failed request; without it the page shown can
        // only be the server's.
        Config.URL_WX_SERVICE = "";

        tap(settings.findViewById(R.id.id_rl_destory_acount));
        runUntil("the customer-service page", () -> shadowOf(app).peekNextStartedActivity() != null);
        String named = server.data("appconfig").getAsJsonObject().get("URL_WX_SERVICE").getAsString();
        assertEquals(named, started(NormalWebTestActivity.class).getStringExtra(NormalWebTestActivity.ARG_URL));
    }
}
