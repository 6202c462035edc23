package com.alvabex.treasy.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.ExoOrderListActivity;
import com.alvabex.treasy.activity.LoginActivity;
import com.alvabex.treasy.activity.MainActivity;
import com.alvabex.treasy.activity.NormalWebZJActivity;
import com.alvabex.treasy.activity.TPayActivity;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.fragment.VolunteerFragment;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import apistub.User;

/**
 * The expert consultation pages: the H5 page (the WebView stands in for the web host, whose
 * pages are not rebuilt) gets the user's token and the service in its URL and headers; its bridge
 * hands WeChat pay to TPayActivity, which passes weixin:// to the system, and jumps to the order
 * list. On the login channel (3273) the page needs a login first.
 */
public class ExpertPageTest extends AppTest {

    private static final String PAY_PAGE = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx42";

    /** Starts the main screen and shows its form tab; returns that tab's view. */
    private View openFormTab() {
        View tab = showTab(open(MainActivity.class).get(), 1, VolunteerFragment.class).getView();
        shadowOf(app).clearNextStartedActivities();
        return tab;
    }

    @Test
    public void expertIconOpensThePageForTheUserAndItsPayGoesToWeChat() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        tap(openFormTab().findViewById(R.id.id_iv_zj));
        NormalWebZJActivity page = openNext(NormalWebZJActivity.class).get();

        WebView web = page.findViewById(R.id.wv);
        assertEquals("https://h5.example/h5/index.html#/?product_id=0001&channel=1001&token=" + u.token
                + "&order_demand=3&unique_id=" + u.id, shadowOf(web).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals(u.token, headers.get("token"));
        assertEquals("1001", headers.get("channel"));
        assertEquals("3", headers.get("order_demand"));
        assertEquals("https://h5.example", headers.get("Referer"));
        // A link off the expert host leaves the bridge behind; a link back brings it again.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page");
        assertNull(shadowOf(web).getJavascriptInterface("AppBridge"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.example/h5/index.html#/order");

        // The page's pay button: WeChat's H5 pay page opens in TPayActivity with the page as Referer.
        ((NormalWebZJActivity) shadowOf(web).getJavascriptInterface("AppBridge")).payWeiXin(PAY_PAGE, "https://h5.example");
        TPayActivity pay = openNext(TPayActivity.class).get();
        WebView payWeb = ReflectionHelpers.getField(pay, "mWebview");
        assertEquals(PAY_PAGE, shadowOf(payWeb).getLastLoadedUrl());
        assertEquals("https://h5.example", shadowOf(payWeb).getLastAdditionalHttpHeaders().get("Referer"));

        // WeChat's page moves on to WeChat itself: the link goes to the system, not into the WebView.
        shadowOf(payWeb).getWebViewClient().shouldOverrideUrlLoading(payWeb, "weixin://wap/pay?prepayid=wx42");
        Intent wechat = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://wap/pay?prepayid=wx42", wechat.getDataString());
        assertEquals(PAY_PAGE, shadowOf(payWeb).getLastLoadedUrl());
    }

    @Test
    public void pageJumpToMyOrdersOpensTheOrderListOnTheWaitingTab() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        MainActivity main = open(MainActivity.class).get();
        settle();
        NormalWebZJActivity.start(main, Config.URL_ZJ_1V1, "专家1对1", 1);
        NormalWebZJActivity page = openNext(NormalWebZJActivity.class).get();

        page.goSomePage(4, "", "");
        assertEquals(1, nextStarted(ExoOrderListActivity.class).getIntExtra("selTab", 0));
        Intent me = nextStarted(MainActivity.class);
        assertEquals(2, me.getIntExtra("tabindex", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void onTheLoginChannelTheExpertIconAsksForALoginFirst() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("VOL_CHANNEL", "3273");
        Config.CAN_SMS_ONE_KEY_LOGIN = false;
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        View icon = openFormTab().findViewById(R.id.id_iv_zj);

        tap(icon);
        nextStarted(LoginActivity.class);
        assertNull(shadowOf(app).getNextStartedActivity());

        MMKV.defaultMMKV().encode("SPF_IS_LOGIN", true);
        tap(icon);
        Intent page = nextStarted(NormalWebZJActivity.class);
        assertEquals(Config.URL_ZJ_1V1, page.getStringExtra(NormalWebZJActivity.ARG_URL));
    }
}
