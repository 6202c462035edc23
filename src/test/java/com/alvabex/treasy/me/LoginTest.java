/*
 * Exercises the phone-code and WeChat logins of LoginActivity, WxLoginActivity and
 * MobileLoginActivity against a stored user. Each test starts a screen from a plain host activity,
 * takes it with openScreen and drives its inputs. It then checks the MMKV login flag, the stored
 * UserInfoBean and the server's user record. SmsLog captures the codes the server sends, so a test
 * can type the real one, and sendCode waits for the resend countdown before reading it. Each
 * opened controller is kept and torn down after the test, then the log is closed.
 */
package com.alvabex.treasy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.LoginActivity;
import com.alvabex.treasy.activity.MobileLoginActivity;
import com.alvabex.treasy.activity.WxLoginActivity;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.weight.LoginAgreeDialog;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import apistub.User;

/**
 * SMS-code login (LoginActivity, and MobileLoginActivity reached from WxLoginActivity) and
 * WeChat login (LoginActivity's WeChat page, WxLoginActivity): each logs the device account in on
 * the stand-in; the agreement comes first; a wrong code and a malformed phone are refused.
 */
public class LoginTest extends AppTest {

    /**
     * A valid eleven-digit number; the malformed case uses its seven-digit prefix 1391234.
     */
    private static final String PHONE = "13912345678";

    /**
     * Controllers of the screens openScreen took, kept so closeScreens can end each one's
     * lifecycle.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private SmsLog sms;
    /** The screen the login screens are opened from (the Me tab or a result page in the app). */
    private Activity from;

    @Before
    public void listenForCodes() {
        sms = new SmsLog();
        // from only serves as the context passed to the start calls and is not tracked in opened.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // The lifecycle steps run in the order the platform needs: pause, then stop, then
            // destroy.
            screen.pause().stop().destroy();
        }
        sms.close();
    }

    /** The screen the app started last, which must be of type, opened (and closed after the test). */
    private <T extends Activity> T openScreen(Class<T> type) {
        // openNext takes the next intent the app started, so the start call just before must have
        // targeted this type.
        ActivityController<T> screen = openNext(type);
        opened.add(screen);
        return screen.get();
    }

    /** Types phone, asks for a code, waits for the resend countdown and returns the code sent. */
    private String sendCode(Activity screen, String phone) {
        ((EditText) screen.findViewById(R.id.id_et_input_phone)).setText(phone);
        TextView getCode = screen.findViewById(R.id.id_tv_getcode);
        tap(getCode);
        // The label turning into 重新发送( shows the request was answered, so the toast and code are
        // read only after it.
        idleUntil("the countdown", () -> text(getCode).startsWith("重新发送("));
        assertEquals("验证码已发送至手机，请注意查收", toastText());
        return sms.codeFor(phone);
    }

    private static boolean loggedIn() {
        // Reads the flag the app sets on login, falling back to false when the key is absent.
        return MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false);
    }

    @Test
    public void smsCodeLoginAfterAgreeingLogsTheDeviceAccountIn() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        LoginActivity.start(from, 1);
        LoginActivity login = openScreen(LoginActivity.class);
        // LoginActivity started with type 1 opens on its SMS page.
        assertTrue(login.findViewById(R.id.id_ll_sms_login).isShown());

        String code = sendCode(login, PHONE);
        ((EditText) login.findViewById(R.id.id_et_code)).setText(code);
        tap(login.findViewById(R.id.id_sl_sms_btn_login));
        // With the agreement unticked, the login tap shows LoginAgreeDialog, and agreeing there
        // carries the login on.
        tap(shownDialog(LoginAgreeDialog.class).findViewById(R.id.id_sl_agree));

        // The screen finishes on success, so isFinishing marks the end of the login.
        idleUntil("the login", login::isFinishing);
        assertTrue(loggedIn());
        assertEquals("登录成功", toastText());
        // u is the server's record, which the login fills with the phone used.
        assertEquals(PHONE, u.phone);
        UserInfoBean stored = UserBiz.getInstance().getUserInfoFromMMKV();
        assertEquals(u.id, stored.getId());
        assertEquals(PHONE, stored.getPhone());
    }

    @Test
    public void tickingTheBoxItselfLogsInWithoutTheDialog() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        LoginActivity.start(from, 1);
        LoginActivity login = openScreen(LoginActivity.class);
        ((EditText) login.findViewById(R.id.id_et_code)).setText(sendCode(login, PHONE));
        // Ticking id_iv_select first means no agreement dialog appears and the login goes straight
        // through.
        tap(login.findViewById(R.id.id_iv_select));
        tap(login.findViewById(R.id.id_sl_sms_btn_login));
        idleUntil("the login", login::isFinishing);
        assertEquals(PHONE, UserBiz.getInstance().getUserInfoFromMMKV().getPhone());
    }

    @Test
    public void malformedPhoneAndWrongCodeAreRefused() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        LoginActivity.start(from, 1);
        LoginActivity login = openScreen(LoginActivity.class);

        ((EditText) login.findViewById(R.id.id_et_input_phone)).setText("1391234");
        // 1391234 has seven digits, so the format check refuses it before any code is logged for
        // it.
        tap(login.findViewById(R.id.id_tv_getcode));
        // settle lets the toast post before it is read.
        settle();
        assertEquals("手机号格式有误，请核实", toastText());
        assertNull(sms.codeFor("1391234"));

        String code = sendCode(login, PHONE);
        ((EditText) login.findViewById(R.id.id_et_code)).setText(code.equals("000000") ? "000001" : "000000");
        // The agreement is ticked first, so the refusal can only come from the wrong code.
        tap(login.findViewById(R.id.id_ll_select));
        tap(login.findViewById(R.id.id_sl_sms_btn_login));
        idleUntil("the refusal", () -> "登录失败".equals(toastText()));
        assertFalse(login.isFinishing());
        assertFalse(loggedIn());
        // The record's phone stays empty, so a refused code binds nothing.
        assertEquals("", u.phone);
    }

    @Test
    public void phoneLoginFromTheWeChatScreenNeedsTheTick() {
        // With one-key login off, the mobile link is expected to open MobileLoginActivity, and
        // WxLoginActivity finishes as it does.
        Config.CAN_SMS_ONE_KEY_LOGIN = false;
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        WxLoginActivity.start(from);
        WxLoginActivity wx = openScreen(WxLoginActivity.class);
        tap(wx.findViewById(R.id.id_tv_mobile_login));
        assertTrue(wx.isFinishing());
        MobileLoginActivity mobile = openScreen(MobileLoginActivity.class);

        String code = sendCode(mobile, PHONE);
        ((EditText) mobile.findViewById(R.id.id_et_code)).setText(code);
        tap(mobile.findViewById(R.id.id_ct_bind));
        // Without the tick the bind button only toasts; settle lets any further work run before
        // the flag is checked.
        assertEquals("请点击同意协议", toastText());
        settle();
        assertFalse(loggedIn());

        tap(mobile.findViewById(R.id.id_ll_slect_protocol));
        tap(mobile.findViewById(R.id.id_ct_bind));
        idleUntil("the login", mobile::isFinishing);
        // Success leaves result code 300 for the screen that started it.
        assertEquals(300, shadowOf(mobile).getResultCode());
        assertTrue(loggedIn());
        assertEquals(PHONE, u.phone);
    }

    @Test
    public void weChatPageOfTheLoginScreenStoresTheWeChatProfile() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        LoginActivity.start(from, 1);
        LoginActivity login = openScreen(LoginActivity.class);
        // id_ll_sms_wx switches LoginActivity to its WeChat page.
        tap(login.findViewById(R.id.id_ll_sms_wx));
        assertTrue(login.findViewById(R.id.id_ll_wx_login).isShown());

        tap(login.findViewById(R.id.id_btn_wxlogin));
        tap(shownDialog(LoginAgreeDialog.class).findViewById(R.id.id_sl_agree));
        idleUntil("the login", login::isFinishing);
        assertTrue(loggedIn());
        // This path stores the display name 微信用户 in MMKV and fills unionid on the server record.
        assertEquals("微信用户", MMKV.defaultMMKV().decodeString("spf_username"));
        assertFalse(u.unionid.isEmpty());
        assertEquals(u.id, UserBiz.getInstance().getUserInfoFromMMKV().getId());
    }

    @Test
    public void weChatScreenLogsInOnlyAfterTheTick() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        WxLoginActivity.start(from);
        WxLoginActivity wx = openScreen(WxLoginActivity.class);
        // Before the tick, id_cl_login only toasts.
        tap(wx.findViewById(R.id.id_cl_login));
        settle();
        assertEquals("请点击同意协议", toastText());
        assertFalse(loggedIn());

        tap(wx.findViewById(R.id.id_ll_slect_protocol));
        tap(wx.findViewById(R.id.id_cl_login));
        idleUntil("the login", wx::isFinishing);
        assertEquals(300, shadowOf(wx).getResultCode());
        assertTrue(loggedIn());
        // This screen fills wxopenid, where LoginActivity's WeChat page filled unionid.
        assertFalse(u.wxopenid.isEmpty());
    }
}
