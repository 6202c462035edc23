/*
 * Runs the Me tab of MainActivity after loadConfig has stored a user and waited for
 * AppConfigLoader, so the tab sees the loaded Config values. Each test opens the tab with
 * openMeTab, which keeps the MainActivity controller in main for closeMain. A test may first store
 * a phone login with loggedInByPhone or change Config fields. The checks cover the dashboard for a
 * logged-in VIP, one-click and screen-based login, and log-out keeping the anonymous account. They
 * also cover the customer-service and complaint pages and the update check, through to the
 * installer intent and a byte-for-byte comparison of the downloaded file.
 */
package com.alvabex.treasy.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.view.View;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.LoginActivity;
import com.alvabex.treasy.activity.MainActivity;
import com.alvabex.treasy.activity.NormalWebActivity;
import com.alvabex.treasy.activity.NormalWebTestActivity;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.AppConfigLoader;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.fragment.MeFragmentV2;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.weight.LoadingDialog;
import com.alvabex.treasy.weight.UpdataDialog;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import apistub.User;

/**
 * The Me tab (MainActivity tab 2, MeFragmentV2) with the app config loaded as the launcher loads
 * it: the dashboard, one-click login from the avatar row, log out, customer service,
 * complaints and suggestions, checking for a newer version, downloading and installing it.
 */
public class MeTabTest extends AppTest {

    /**
     * Shown on the dashboard as 139****5678, keeping the first three and last four digits.
     */
    private static final String PHONE = "13912345678";

    /**
     * Null until openMeTab runs, which closeMain checks before tearing down.
     */
    private ActivityController<MainActivity> main;
    private User user;

    @Before
    public void loadConfig() {
        user = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        AtomicBoolean loaded = new AtomicBoolean();
        // load reports through a callback, so an AtomicBoolean gives idleUntil a flag to poll.
        AppConfigLoader.load(() -> loaded.set(true));
        idleUntil("the app config", loaded::get);
    }

    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** Stores the user as a phone login leaves it. */
    private void loggedInByPhone() {
        // The server record is given the phone and saved, then the MMKV flag is set, the state a
        // phone login leaves.
        user.phone = PHONE;
        saveUser(user);
        MMKV.defaultMMKV().encode("SPF_IS_LOGIN", true);
    }

    /** Opens the main screen, taps the Me tab and waits for the account the tab fetches. */
    private View openMeTab() {
        main = open(MainActivity.class);
        // Tab index 2 is the Me tab; settle lets the tab's requests finish before its view is
        // returned.
        MeFragmentV2 tab = showTab(main.get(), 2, MeFragmentV2.class);
        assertTrue(tab.isVisible());
        settle();
        return tab.getView();
    }

    @Test
    public void dashboardShowsTheStoredLoginAndTheVipGiftQuota() {
        loggedInByPhone();
        // A test may mark the account paid; the tab must take it from the server.
        user.is_vip = 1;
        View me = openMeTab();
        // The gift quota reads 3 once the VIP state has come back from the server.
        idleUntil("the quota", () -> "剩余名额：3名".equals(text(me, R.id.id_tv_p_num)));

        // The title row shows the stored phone with its middle four digits masked.
        assertEquals("139****5678", text(me, R.id.id_tv_user_title));
        assertEquals("ID:" + user.id, text(me, R.id.id_tv_user_hide));
        assertTrue(me.findViewById(R.id.tv_exit).isShown());
        assertTrue(me.findViewById(R.id.id_ll_send_vip).isShown());
        // For a VIP the send-VIP row shows and the ban icon stays hidden.
        assertFalse(me.findViewById(R.id.id_iv_vip_btn_ban).isShown());
        assertTrue(UserBiz.getInstance().getUserVipState());
        // ZJMODEL of the app config shows the order and complaint rows.
        assertTrue(me.findViewById(R.id.id_rl_my_order).isShown());
        assertTrue(me.findViewById(R.id.id_rl_my_ts_jy).isShown());

        tap(me.findViewById(R.id.id_iv_open_vip_banner));
        assertEquals("您已经是尊贵的VIP了", toastText());
    }

    @Test
    public void avatarRowLogsInWithOneClick() {
        View me = openMeTab();
        assertEquals("登录/注册", text(me, R.id.id_tv_user_title));

        tap(me.findViewById(R.id.id_ll_login));
        // With one-key login on, the row logs in with no login screen, so the wait is on the MMKV
        // flag.
        idleUntil("the login", () -> MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false));
        settle();
        assertFalse(user.phone.isEmpty());
        assertEquals(user.id, UserBiz.getInstance().getUserInfoFromMMKV().getId());
        // For 13912345678 this is substring(0, 3) "139", then "****", then substring(7) "5678",
        // giving 139****5678.
        assertEquals(user.phone.substring(0, 3) + "****" + user.phone.substring(7), text(me, R.id.id_tv_user_title));
        assertTrue(me.findViewById(R.id.tv_exit).isShown());
    }

    @Test
    public void avatarRowOpensTheLoginScreenWithoutOneClick() {
        Config.CAN_SMS_ONE_KEY_LOGIN = false;
        View me = openMeTab();
        tap(me.findViewById(R.id.id_ll_login));
        // With one-key login off, the row starts LoginActivity with type 1, the type LoginTest
        // also uses.
        assertEquals(1, nextStarted(LoginActivity.class).getIntExtra("type", 0));
        assertFalse(MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false));
    }

    @Test
    public void logOutClearsTheLoginButKeepsTheAnonymousAccount() {
        loggedInByPhone();
        // A stored display name shows in the title row in place of the masked phone, as the next
        // assertion checks.
        MMKV.defaultMMKV().encode("spf_username", "微信用户");
        UserInfoBean before = UserBiz.getInstance().getUserInfoFromMMKV();
        View me = openMeTab();
        assertEquals("微信用户", text(me, R.id.id_tv_user_title));

        tap(me.findViewById(R.id.tv_exit));
        runUntil("the log-out", Duration.ofMillis(100), () -> "退出成功".equals(toastText()));
        assertFalse(MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", true));
        assertEquals("", MMKV.defaultMMKV().decodeString("spf_username"));
        assertEquals("登录/注册", text(me, R.id.id_tv_user_title));
        assertFalse(me.findViewById(R.id.tv_exit).isShown());
        UserInfoBean after = UserBiz.getInstance().getUserInfoFromMMKV();
        // Log-out clears the flag and the name but keeps the stored id and token, so the anonymous
        // account stays usable.
        assertEquals(before.getId(), after.getId());
        assertEquals(before.getToken(), after.getToken());
    }

    @Test
    public void customerServiceNeedsWeChatThenOpensTheServersPage() {
        View me = openMeTab();
        tap(me.findViewById(R.id.id_rl_my_customer_service));
        // Without the WeChat package installed, the tap only toasts: no loading dialog shows and
        // no screen starts.
        assertEquals("请安装微信客户端", toastText());
        assertFalse(showing(LoadingDialog.class));
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a PackageInfo named com.tencent.mm in the shadow package manager is enough
        // for the installed check.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // The built-in page is the fallback for a failed request; without it the page shown can
        // only be the server's.
        Config.URL_WX_SERVICE = "";
        tap(me.findViewById(R.id.id_rl_my_customer_service));
        // The expected URL is read from the server's app config data, so the test follows whatever
        // URL_WX_SERVICE holds there.
        String named = server.data("appconfig").getAsJsonObject().get("URL_WX_SERVICE").getAsString();
        assertEquals(named, nextStarted(NormalWebTestActivity.class).getStringExtra(NormalWebTestActivity.ARG_URL));
    }

    @Test
    public void complaintsOpenTheConfiguredFormForThisUser() {
        View me = openMeTab();
        tap(me.findViewById(R.id.id_rl_my_ts_jy));
        Intent form = nextStarted(NormalWebActivity.class);
        String configured = server.data("appconfig").getAsJsonObject().getAsJsonObject("ZJMODEL")
                .get("metsjyurl").getAsString();
        // The form URL is ZJMODEL.metsjyurl from the app config with ?uid= and the user's id
        // appended.
        assertEquals(configured + "?uid=" + user.id, form.getStringExtra(NormalWebActivity.ARG_URL));
        assertEquals("投诉与建议", form.getStringExtra(NormalWebActivity.ARG_TITLE));
    }

    @Test
    public void checkForUpdateSaysNewestWhenTheConfigIsNotNewer() {
        View me = openMeTab();
        tap(me.findViewById(R.id.id_rl_my_ts_gx));
        assertEquals("已是最新版本", toastText());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // The config names a newer version.
        Config.UPDATE_isShow = 1;
        // One above the installed version code, so the check finds a newer version.
        Config.UPDATE_versionCode = GkAppUtils.getAPPVersionCode() + 1;
        // The prompt on resume was closed before, so only the tab's check opens it.
        MMKV.defaultMMKV().encode("spf_order_UPATA", false);
        // The user has let the app store files and install packages (INTERNET, which a device grants
        // at install, Robolectric grants only when asked), and the storage has room.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        View me = openMeTab();
        // The download target is gk, the current version code and .apk in the external cache dir;
        // a version code of 12 would give gk12.apk.
        File apk = new File(main.get().getExternalCacheDir(), "gk" + GkAppUtils.getAPPVersionCode() + ".apk");
        // Registers 1000 total, free and available blocks for that directory, so the free-space
        // check passes.
        ShadowStatFs.registerStats(apk.getParentFile(), 1000, 1000, 1000);
        // The package saved there reads as signed with the app's own certificate.
        SigningInfo signers = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(signers).setSignatures(new Signature[] {new Signature("0a0b0c")});
        // The installed app and the archive share one SigningInfo, so a comparison of their
        // certificates matches.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signers;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signingInfo = signers;
        // The package manager then reports this info for the apk's path.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        tap(me.findViewById(R.id.id_rl_my_ts_gx));
        UpdataDialog update = shownDialog(UpdataDialog.class);
        assertEquals("发现新版本,v" + (Config.UPDATE_versionCode + 1) + "来啦~",
                text(update, R.id.dg_updata_versionName_tx));
        assertEquals(Config.UPDATE_CONTENT, text(update, R.id.dg_updata_centent_tx));

        tap(update.findViewById(R.id.btn_update_app));
        // Starting the download swaps the update button for a progress bar.
        assertTrue(update.findViewById(R.id.progress_lin).isShown());
        assertFalse(update.findViewById(R.id.btn_update_app).isShown());
        // The downloader reports on the main looper; once done, the package goes to the installer.
        idleUntil("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent that was only peeked at above.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data is a content URI under the app's FileProvider authority, not a file path.
        assertEquals("com.alvabex.gaokao.fileprovider", install.getData().getAuthority());
        // The saved file must equal latest.apk in the server's data dir byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(server.dataDir(), "latest.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
        // The dialog is closed once the installer has been started.
        assertFalse(update.isShowing());
    }
}
