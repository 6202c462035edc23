/*
 * Drives SplashActivity under Robolectric through a first start and its other branches, checking
 * both the app's local state (UserBiz, MMKV, the Config statics) and the test server's user
 * records. The first test chains screens: nextStarted hands back each started Intent, and open
 * then runs that screen. So every screen runs only after the one before it started it. The other
 * tests begin from prepared state: a stored privacy flag with a stopped server, or a stored user.
 */
package com.alvabex.treasy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.EditScoreActivity;
import com.alvabex.treasy.activity.MainActivity;
import com.alvabex.treasy.activity.SplashActivity;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.weight.AgreeDialog;
import com.alvabex.treasy.weight.NoAgreeDialog;
import com.alvabex.treasy.weight.SelectProvinceDialog;
import com.alvabex.treasy.weight.SelectThreeOneTwoSubDialog;
import com.google.gson.JsonParser;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import apistub.User;

/**
 * A first start: consent, the device's anonymous account, the config, the score profile
 * entry and the main tabs; and the launcher's other branches (declined consent, a failed account
 * request, returning user).
 */
public class SplashActivityTest extends AppTest {

    @Test
    public void firstLaunchAgreesCreatesTheAccountEntersTheProfileAndOpensTheTabs() {
        // System.err is captured into traces so the check after launch can assert that no
        // decryption or JSON-parse stack traces were printed; it is restored in finally so a
        // failing launch does not leave later tests writing into this buffer.
        PrintStream stderr = System.err;
        ByteArrayOutputStream traces = new ByteArrayOutputStream();
        System.setErr(new PrintStream(traces, true));
        Intent entry;
        SplashActivity splash;
        try {
            // setup() runs create, start and resume; with nothing stored yet, the consent dialog
            // is what appears.
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shownDialog(AgreeDialog.class).findViewById(R.id.id_sl_confirm).performClick();
            // The intent is kept, not opened yet, so the launch checks below run before the
            // profile screen exists.
            entry = nextStarted(EditScoreActivity.class);
        } finally {
            System.setErr(stderr);
        }
        assertTrue(splash.isFinishing());
        // The server's account for DEVICE must be the same one whose id the app stored locally.
        User account = server.users().forDevice(DEVICE);
        assertEquals(account.id, UserBiz.getInstance().getUserInfoFromMMKV().getId());
        // Both config files were loaded into Config on the way, not taken for API replies.
        assertEquals(1, Config.ZJMODEL.optInt("meorder"));
        assertEquals(1, Config.WX_APP_PAY);
        assertEquals(server.data("gk_2023_province_config"), JsonParser.parseString(Config.PROVINCE_SELECT_SUB));
        // The whole captured trace is the failure message, so a broken run shows what was printed.
        assertFalse(traces.toString(), traces.toString().contains("ResponseDecryptInterceptor.java")
                || traces.toString().contains("JsonSyntaxException"));

        EditScoreActivity edit = open(EditScoreActivity.class, entry).get();
        assertEquals("完善高考信息", text(edit, R.id.id_tv_title));
        edit.findViewById(R.id.id_rl_select_province).performClick();
        RecyclerView provinces = shownDialog(SelectProvinceDialog.class).findViewById(R.id.id_rv_province);
        // The row is found by its label rather than a fixed position, so the province list may be
        // reordered without breaking the test.
        row(provinces, column(provinces, R.id.id_tv_provice).indexOf("J 江苏")).performClick();
        edit.findViewById(R.id.id_ll_new_exam).performClick();
        // Confirming without touching any subject keeps the default three, as the next assertion
        // shows.
        shownDialog(SelectThreeOneTwoSubDialog.class).findViewById(R.id.id_tv_confirm).performClick();
        assertEquals("物理,化学,生物", text(edit, R.id.id_tv_new_subject));
        ((EditText) edit.findViewById(R.id.id_et_grade)).setText("600");
        EditText rank = edit.findViewById(R.id.id_et_position);
        // The rank is filled in asynchronously from the score, 600 giving 15761, so the looper is
        // run until it appears.
        idleUntil("the rank of 600", () -> "15761".equals(text(rank)));
        edit.findViewById(R.id.id_sl_confirm).performClick();

        Intent main = nextStarted(MainActivity.class);
        UserInfoBean stored = UserBiz.getInstance().getUserInfoFromMMKV();
        assertEquals("江苏", stored.getProvince());
        // Only the first of the three chosen subjects is stored as the profile's subject.
        assertEquals("物理", stored.getSubject());
        assertEquals(600, stored.getScore());
        assertEquals(15761, stored.getRank());
        assertEquals("本科批", stored.getBatch());
        // account is the server's record read before the profile step, and it now shows the
        // province, so the server updates that object in place.
        assertEquals("江苏", account.province);

        MainActivity tabs = open(MainActivity.class, main).get();
        // Lets the tab bar finish building before its children are counted.
        settle();
        ViewGroup bar = tabs.findViewById(R.id.stabLayout_main);
        assertEquals(3, bar.getChildCount());
        assertTrue(shows(bar, "首页") && shows(bar, "志愿表") && shows(bar, "我的"));
    }

    @Test
    public void declinedConsentCreatesNoAccountAndCanLeave() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // btn_canel is the decline button; declining swaps in NoAgreeDialog rather than closing
        // the launcher.
        shownDialog(AgreeDialog.class).findViewById(R.id.btn_canel).performClick();
        NoAgreeDialog noAgree = shownDialog(NoAgreeDialog.class);
        settle();
        // Even after settling, declining stores no user and starts no screen.
        assertNull(UserBiz.getInstance().getUserInfoFromMMKV());
        assertNull(shadowOf(app).peekNextStartedActivity());

        noAgree.findViewById(R.id.id_tv_exit_app).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedAccountRequestIsOfferedAgain() throws Exception {
        // Storing the privacy flag skips the consent dialog, so the launcher goes straight to the
        // account request.
        MMKV.defaultMMKV().encode(Config.SPF_PRIVACY, true);
        // The URL is read before stopping so that the same port can be reused when the server is
        // restarted.
        String url = server.url();
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView state = splash.findViewById(R.id.id_tv_splash_state);
        idleUntil("the retry offer", () -> text(state).endsWith("网络连接失败，点击重试"));
        assertNull(UserBiz.getInstance().getUserInfoFromMMKV());

        // The port is the text after the last colon; a URL ending in :8123 gives 8123.
        server.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        // The state label itself is the retry control.
        state.performClick();
        nextStarted(EditScoreActivity.class);
        assertEquals(server.users().forDevice(DEVICE).id, UserBiz.getInstance().getUserInfoFromMMKV().getId());
    }

    @Test
    public void returningUserGoesStraightToTheTabsWithTheStoredAccount() {
        // storeUser returns the server's record, which is also stored in the app as the current
        // user.
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        String token = u.token;
        Robolectric.buildActivity(SplashActivity.class).setup();

        nextStarted(MainActivity.class);
        // No new device login replaced the stored account.
        assertEquals(token, UserBiz.getInstance().getToken());
        // Neither the app's token nor the server record's token changed, so the launch did no
        // fresh device login.
        assertEquals(token, u.token);
    }
}
