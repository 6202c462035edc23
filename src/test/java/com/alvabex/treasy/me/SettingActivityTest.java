/*
 * Robolectric tests of the settings screen, which each work on one SettingActivity held in the
 * screen and settings fields. The @Before method stores a user, launches the screen through
 * SettingActivity.start and keeps the opened controller. The @After method then ends its
 * lifecycle. Each test taps one row and checks what follows: a confirm dialog and a refreshed
 * cache size, a started page carrying a URL, or the page named by the server's appconfig.
 */
package com.alvabex.treasy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Settings: clearing the image cache, the agreement, privacy and about pages; and the settings
 * entry of customer service.
 */
public class SettingActivityTest extends AppTest {

    /**
     * Set in openSettings and needed by closeSettings to end the activity after each test.
     */
    private ActivityController<SettingActivity> screen;
    private SettingActivity settings;

    @Before
    public void openSettings() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        // SettingActivity.start needs a context, so a plain activity is built and set up for it;
        // the screen under test is then taken from what start launched, via openNext.
        SettingActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        screen = openNext(SettingActivity.class);
        settings = screen.get();
    }

    @After
    public void closeSettings() {
        // Ends the activity's lifecycle after each test, before the next test's setup opens a new
        // one.
        screen.pause().stop().destroy();
    }

    @Test
    public void clearingTheImageCacheEmptiesItAndShowsTheNewSize() throws IOException {
        // A 2048-byte file is written into Glide's photo cache directory so there is something to
        // clear; after the clear the test expects the file gone and the size to read 0B.
        File cached = new File(Glide.getPhotoCacheDir(settings), "cached.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        TextView size = settings.findViewById(R.id.id_tv_cache);

        tap(settings.findViewById(R.id.id_rl_clear_cache));
        // The row only asks for confirmation; the clear happens when the dialog's button is
        // tapped.
        Dialog confirm = shownDialog(Dialog.class);
        tap(confirm.findViewById(R.id.commondialog_openvip));

        // The size text is polled, not read at once, because it is filled in after the tap.
        runUntil("the new cache size", Duration.ofMillis(100), () -> size.getText().length() > 0);
        assertEquals("0B", text(size));
        assertFalse(cached.exists());
    }

    @Test
    public void agreementPrivacyAndAboutRowsOpenTheirPages() {
        // Each row should start NormalWebActivity with its own asset page in ARG_URL; the about
        // row starts AboutUsActivity instead.
        tap(settings.findViewById(R.id.id_rl_user_xieyi));
        assertEquals("file:///android_asset/xy5.html",
                nextStarted(NormalWebActivity.class).getStringExtra(NormalWebActivity.ARG_URL));
        tap(settings.findViewById(R.id.id_rl_yinsi));
        assertEquals("file:///android_asset/xy4.html",
                nextStarted(NormalWebActivity.class).getStringExtra(NormalWebActivity.ARG_URL));
        tap(settings.findViewById(R.id.id_rl_about_us));
        nextStarted(AboutUsActivity.class);
    }

    @Test
    public void customerServiceOpensThePageTheServerNames() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers the package with Robolectric's shadow package manager before the
        // customer-service row is tapped.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // The built-in page is the fallback for a failed request; without it the page shown can
        // only be the server's.
        Config.URL_WX_SERVICE = "";

        // The row with id id_rl_destory_acount is the customer-service entry; the expected URL is
        // read from the server's appconfig data, so the assertion follows whatever the server
        // holds.
        tap(settings.findViewById(R.id.id_rl_destory_acount));
        String named = server.data("appconfig").getAsJsonObject().get("URL_WX_SERVICE").getAsString();
        assertEquals(named, nextStarted(NormalWebTestActivity.class).getStringExtra(NormalWebTestActivity.ARG_URL));
    }
}
