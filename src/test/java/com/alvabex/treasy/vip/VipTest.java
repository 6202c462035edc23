/*
 * Covers buying VIP, analysis counts and expert service, and giving VIP to another user, by
 * tapping through the real screens and dialogs. Each test reads the orders back from the server
 * through PayApi and compares them with the app's MMKV values and the shared server-side user. The
 * @Before step stores a non-VIP profile user for every test. openVip, payByWeChat and
 * backFromWeChat are called in that order: open the plan page, place a WeChat order and reach its
 * H5 page, then return from WeChat and wait for the order check.
 */
package com.alvabex.treasy.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.ExamAnalysisActivity;
import com.alvabex.treasy.activity.MainActivity;
import com.alvabex.treasy.activity.PayActivity;
import com.alvabex.treasy.activity.PayNumActivity;
import com.alvabex.treasy.activity.PayZjActivity;
import com.alvabex.treasy.activity.Vip2Activity;
import com.alvabex.treasy.activity.VipActivity;
import com.alvabex.treasy.biz.AppConfigLoader;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.fragment.MeFragmentV2;
import com.alvabex.treasy.weight.PayFailureDialog;
import com.alvabex.treasy.weight.SelectBuyNumDialog;
import com.alvabex.treasy.weight.SelectBuyZjDialog;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import apistub.PayApi;
import apistub.User;

/**
 * VIP and payments (buy VIP, buy analysis counts, buy expert service, give VIP).
 * Payment is WeChat's and Alipay's service: the WeChat H5 page is never loaded here and Alipay's
 * cashier answers "cancelled", so every order stays unpaid unless a test marks it paid on the
 * server (PayApi.setPaid), in place of the billing service's paid notice.
 */
public class VipTest extends AppTest {

    /**
     * The server's record for the stored user; tests read is_vip, phone and orders on it after a
     * flow to see what the server changed.
     */
    private User user;

    @Before
    public void user() {
        user = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
    }

    // ---- Buy VIP -------------------------------------------------------------------------

    @Test
    public void planListShowsEveryPlanWithTheDefaultSelected() {
        ActivityController<Vip2Activity> vip = openVip();
        RecyclerView plans = vip.get().findViewById(R.id.id_rv);
        // The plan list holds three plans, and the first one is selected by default.
        assertEquals(3, count(plans));
        assertEquals("高考志愿VIP", text(row(plans, 0), R.id.idTvName));
        assertEquals("原价：399", text(row(plans, 0), R.id.idTvOPrice));
        // The strike-through must cover exactly the number 399, not the "原价：" prefix in front of
        // it.
        Spanned original = (Spanned) ((TextView) row(plans, 0).findViewById(R.id.idTvOPrice)).getText();
        StrikethroughSpan struck = original.getSpans(0, original.length(), StrikethroughSpan.class)[0];
        assertEquals("399", original.subSequence(original.getSpanStart(struck), original.getSpanEnd(struck)).toString());
        assertEquals("VIP连续包月", text(row(plans, 2), R.id.idTvName));
        // The price fields show the default first plan: 199 now, 399 original.
        assertEquals("199", text(vip.get(), R.id.tv_price_vip));
        assertEquals("399", text(vip.get(), R.id.tv_yuan_price2));

        // The monthly plan is paid with Alipay only.
        tap(row(plans, 2));
        // Picking the monthly plan reprices the page and makes the WeChat option unclickable.
        assertEquals("9.9", text(vip.get(), R.id.tv_price_vip));
        assertFalse(vip.get().findViewById(R.id.linear_wx).isClickable());
    }

    @Test
    public void paymentIsRefusedUntilTheAgreementIsTicked() {
        ActivityController<Vip2Activity> vip = openVip();
        tap(vip.get().findViewById(R.id.tv_go_pay));
        assertEquals("需要勾选协议", toastText());
        // The refused tap starts no screen and places no order on the server.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(PayApi.orders(server).isEmpty());

        tap(vip.get().findViewById(R.id.idRlPrivate));
        tap(vip.get().findViewById(R.id.tv_go_pay));
        Intent pay = nextStarted(PayActivity.class);
        // The default plan goes out with pay type 1 and level 1; the monthly plan in the Alipay
        // test goes out with pay type 2.
        assertEquals(1, pay.getIntExtra(PayActivity.ARG_PAYTYPE, 0));
        assertEquals(1, pay.getIntExtra(PayActivity.ARG_VIPLEVEL, 0));
    }

    @Test
    public void weChatOrderFoundUnpaidShowsThePaymentFailure() {
        ActivityController<Vip2Activity> vip = openVip();
        ActivityController<PayActivity> pay = payByWeChat(vip);
        PayApi.Order order = PayApi.orders(server).get(0);
        // A newly placed order has status 0, which is unpaid.
        assertEquals(0, order.order_status);

        backFromWeChat(pay);
        PayFailureDialog failure = shownDialog(PayFailureDialog.class);
        assertTrue(text(failure, R.id.tv_pay_failure_content).startsWith("微信支付没有完成，VIP会员还没有开通"));
        // On failure only the pay screen closes; the VIP page stays open for another try.
        assertTrue(pay.get().isFinishing());
        assertFalse(vip.get().isFinishing());
        assertFalse(UserBiz.getInstance().getUserVipState());
        // The server record is unchanged too, not just the app's cached VIP flag.
        assertEquals(0, user.is_vip);
    }

    @Test
    public void orderPaidOnTheServerOpensVip() {
        ActivityController<Vip2Activity> vip = openVip();
        ActivityController<PayActivity> pay = payByWeChat(vip);
        // The order is marked paid before the user returns, so the delayed order check finds it
        // paid.
        PayApi.setPaid(server, PayApi.orders(server).get(0).order_no);

        backFromWeChat(pay);
        assertTrue(UserBiz.getInstance().getUserVipState());
        // A successful purchase also sets the stored edit count to 10.
        assertEquals(10, MMKV.defaultMMKV().decodeInt("spf_edit_count", 0));
        // After success the VIP page closes as well, unlike the failure case.
        assertTrue(vip.get().isFinishing());
        assertEquals(1, user.is_vip);
    }

    @Test
    public void alipayLeftUnpaidShowsThePaymentFailure() {
        ActivityController<Vip2Activity> vip = openVip();
        RecyclerView plans = vip.get().findViewById(R.id.id_rv);
        tap(row(plans, 2));
        tap(vip.get().findViewById(R.id.idRlPrivate));
        tap(vip.get().findViewById(R.id.tv_go_pay));
        Intent intent = nextStarted(PayActivity.class);
        assertEquals(2, intent.getIntExtra(PayActivity.ARG_PAYTYPE, 0));
        ActivityController<PayActivity> pay = open(PayActivity.class, intent);

        // The pay screen finishes once the cashier answers "cancelled"; the extra 200 ms is idled
        // before the failure dialog is looked for.
        idleUntil("Alipay's answer", () -> pay.get().isFinishing());
        idleFor(Duration.ofMillis(200));
        PayFailureDialog failure = shownDialog(PayFailureDialog.class);
        assertTrue(text(failure, R.id.tv_pay_failure_content).startsWith("支付宝支付没有完成"));
        PayApi.Order order = PayApi.orders(server).get(0);
        assertEquals(4, order.level);
        // The Alipay order's number is kept locally under spf_key_order_no.
        assertEquals(order.order_no, MMKV.defaultMMKV().decodeString("spf_key_order_no", ""));
        assertEquals(0, order.order_status);
        assertFalse(UserBiz.getInstance().getUserVipState());
    }

    @Test
    public void buyingWithoutLoginOnTheLoginChannelSendsToLogin() {
        // The channel is read from the app's manifest meta-data, so it is set on the package info
        // the app sees.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("VOL_CHANNEL", "3273");
        // The app believes it is logged in; the server's account has no phone or WeChat login.
        MMKV.defaultMMKV().encode("SPF_IS_LOGIN", true);
        MMKV.defaultMMKV().encode("spf_username", "13800000009");
        ActivityController<Vip2Activity> vip = openVip();
        tap(vip.get().findViewById(R.id.idRlPrivate));
        tap(vip.get().findViewById(R.id.tv_go_pay));
        ActivityController<PayActivity> pay = openNext(PayActivity.class);

        // 19030: the stored login is dropped and one-click login runs (its stand-in signs in at once).
        idleUntil("the login", () -> !user.phone.isEmpty());
        // The default "x" would be returned for a missing key, so reading "" shows the username
        // was overwritten with an empty string.
        assertEquals("", MMKV.defaultMMKV().decodeString("spf_username", "x"));
        assertTrue(pay.get().isFinishing());
        // The order is never placed, and no failure dialog replaces the login.
        assertTrue(PayApi.orders(server).isEmpty());
        assertFalse(showing(PayFailureDialog.class));
    }

    // ---- Buy analysis counts ---------------------------------------------------------------

    /** The exam-analysis page's buy dialog for analysis counts, its packages loaded. */
    private SelectBuyNumDialog buyCounts() {
        // The screen is opened through its own start helper with the arguments shown, as the app
        // would open it.
        ExamAnalysisActivity exam = launch(ExamAnalysisActivity.class,
                from -> ExamAnalysisActivity.start(from, 2, "青岚大学", ""));
        WebView web = exam.findViewById(R.id.wv);
        ((ExamAnalysisActivity.JsInteration) shadowOf(web).getJavascriptInterface("AppBridge")).goSomePage(6, "", "");
        SelectBuyNumDialog buy = shownDialog(SelectBuyNumDialog.class);
        // The packages load asynchronously; the second one's label reaching "30次" marks them as
        // loaded.
        idleUntil("the packages", () -> "30次".equals(text(buy, R.id.tv_package_num2)));
        return buy;
    }

    @Test
    public void analysisCountsOrderLeftUnpaidKeepsTheDialogWithAFailure() {
        SelectBuyNumDialog buy = buyCounts();
        assertEquals("19.9", text(buy, R.id.tv_package_price2));

        tap(buy.findViewById(R.id.fl_package2));
        // Choosing a package puts its price into the pay button.
        assertEquals("立即支付（￥19.9）", text(buy, R.id.tv_go_pay));
        tap(buy.findViewById(R.id.linear_alipay));
        tap(buy.findViewById(R.id.tv_go_pay));
        openNext(PayNumActivity.class);

        idleUntil("the failure", () -> "支付失败".equals(toastText()));
        // After the failed payment the buy dialog stays open, and the order keeps the package
        // name.
        assertTrue(buy.isShowing());
        PayApi.Order order = PayApi.orders(server).get(0);
        assertEquals("30次", order.name);
        assertEquals(0, order.order_status);
    }

    @Test
    public void analysisCountsByWeChatGoToWeChatAndStayUnpaid() {
        // The app config as the launcher loads it: WeChat orders are paid in the WeChat app.
        AtomicBoolean loaded = new AtomicBoolean();
        // The flag is set from the loader's callback, and the test idles until it fires.
        AppConfigLoader.load(() -> loaded.set(true));
        idleUntil("the app config", loaded::get);
        SelectBuyNumDialog buy = buyCounts();
        tap(buy.findViewById(R.id.linear_wx));
        tap(buy.findViewById(R.id.tv_go_pay));
        ActivityController<PayNumActivity> pay = openNext(PayNumActivity.class);

        // No WeChat on this phone: the order is handed over, the pay screen closes, nothing is paid.
        idleUntil("the hand-over", () -> pay.get().isFinishing());
        PayApi.Order order = PayApi.orders(server).get(0);
        // pay_type 1 marks this order as a WeChat order, and its number is stored locally as for
        // Alipay.
        assertEquals(1, order.pay_type);
        assertEquals(order.order_no, MMKV.defaultMMKV().decodeString("spf_key_order_no", ""));
        assertEquals(0, order.order_status);
    }

    // ---- Buy expert service ---------------------------------------------------------------

    @Test
    public void expertServiceOrderLeftUnpaidKeepsTheDialogWithAFailure() {
        // A bare activity is enough to host the dialog.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectBuyZjDialog buy = new SelectBuyZjDialog(host);
        buy.show();
        // The price in the pay button only appears once the packages have loaded.
        idleUntil("the packages", () -> "立即支付（￥699）".equals(text(buy, R.id.tv_go_pay)));

        tap(buy.findViewById(R.id.linear_alipay));
        tap(buy.findViewById(R.id.tv_go_pay));
        openNext(PayZjActivity.class);

        idleUntil("the failure", () -> "支付失败".equals(toastText()));
        assertTrue(buy.isShowing());
        PayApi.Order order = PayApi.orders(server).get(0);
        assertEquals(2, order.level);
        assertEquals(3, order.order_demand);
        assertEquals(0, order.order_status);
        // The unpaid order is on the server's order list, but the user's own orders stay empty.
        assertTrue(user.orders.isEmpty());
    }

    // ---- Give VIP ----------------------------------------------------------------------------

    @Test
    public void vipGivesVipToAnotherUserButNotToAVip() {
        // The user is made VIP and saved, so the gift row offers a quota.
        user.is_vip = 1;
        saveUser(user);
        // Two other accounts: friend-1 is already VIP and friend-2 is not.
        User vipFriend = server.users().forDevice("friend-1");
        vipFriend.is_vip = 1;
        User friend = server.users().forDevice("friend-2");

        // Tab index 2 is the "me" tab, shown as MeFragmentV2.
        View me = showTab(open(MainActivity.class).get(), 2, MeFragmentV2.class).getView();
        idleUntil("the quota", () -> "剩余名额：3名".equals(text(me, R.id.id_tv_p_num)));

        Dialog give = openGift(me);
        ((EditText) give.findViewById(R.id.et_user_id)).setText(String.valueOf(vipFriend.id));
        tap(give.findViewById(R.id.id_tv_send));
        idleUntil("the refusal", () -> "对方已是VIP会员".equals(toastText()));
        // A refused gift closes the dialog, so it is opened again for the second friend.
        assertFalse(give.isShowing());

        give = openGift(me);
        ((EditText) give.findViewById(R.id.et_user_id)).setText(String.valueOf(friend.id));
        tap(give.findViewById(R.id.id_tv_send));
        idleUntil("the gift", () -> "赠送成功".equals(toastText()));
        assertEquals(1, friend.is_vip);
        // The server counts one gift for the giver; the refused try is not counted.
        assertEquals(1, PayApi.giftsGiven(server, user.id));
    }

    // ---- helpers -----------------------------------------------------------------------------------

    /** Opens the VIP page as every upsell does (VipActivity.start) and waits for the plans. */
    private ActivityController<Vip2Activity> openVip() {
        // VipActivity.start is called from a bare activity; the screen it starts is Vip2Activity.
        VipActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        ActivityController<Vip2Activity> vip = openNext(Vip2Activity.class);
        RecyclerView plans = vip.get().findViewById(R.id.id_rv);
        // Plans arrive asynchronously, so the helper waits until the list has rows.
        idleUntil("the plans", () -> count(plans) > 0);
        return vip;
    }

    /**
     * Ticks the agreement, pays the default plan with WeChat and opens the pay screen it starts;
     * returns it once the WeChat H5 pay page of the new order is loading.
     */
    private ActivityController<PayActivity> payByWeChat(ActivityController<Vip2Activity> vip) {
        tap(vip.get().findViewById(R.id.idRlPrivate));
        tap(vip.get().findViewById(R.id.tv_go_pay));
        ActivityController<PayActivity> pay = openNext(PayActivity.class);
        // The pay screen's WebView is a private field and is read by reflection.
        WebView page = ReflectionHelpers.getField(pay.get(), "mWebview");
        idleUntil("the pay page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // The pay page must be loaded with the Referer header the app sets, or the check here
        // fails.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://wx.tenpay.com/"));
        assertEquals("https://h5.example", shadowOf(page).getLastAdditionalHttpHeaders().get("Referer"));
        return pay;
    }

    /**
     * What WeChat's H5 page and the user do: the page hands off to the WeChat app (weixin://), the
     * user comes back, and 5 s later the pay screen asks the server about the order.
     */
    private void backFromWeChat(ActivityController<PayActivity> pay) {
        WebView page = ReflectionHelpers.getField(pay.get(), "mWebview");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=wx1");
        // Pause then resume mimics leaving for WeChat and coming back.
        pay.pause().resume();
        idleFor(Duration.ofSeconds(5));
        // After the 5 s delay the check runs asynchronously; the pay screen finishing marks its
        // end, and 200 ms more lets any dialog appear.
        idleUntil("the order check", () -> pay.get().isFinishing());
        idleFor(Duration.ofMillis(200));
    }

    /**
     * Taps the send-VIP row on the me tab and returns whichever plain Dialog it shows.
     */
    private Dialog openGift(View me) {
        tap(me.findViewById(R.id.id_ll_send_vip_onclick));
        return shownDialog(Dialog.class);
    }
}
