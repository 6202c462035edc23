/*
 * Tests the expert order screens against a stored user whose `orders` list the tests fill before
 * opening a screen. Each test opens a screen through its own `start` method or the intent the app
 * fires, then waits with `idleUntil` because lists and reports load asynchronously. It then checks
 * rows, taps and the next started activity. `order` and `finished` build the map-shaped orders the
 * screens read, and `tapBack` presses the toolbar's navigation button.
 */
package com.alvabex.treasy.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.ExoOrderListActivity;
import com.alvabex.treasy.activity.ExpertDetailsType1Activity;
import com.alvabex.treasy.activity.ExpertDetailsType2Activity;
import com.alvabex.treasy.activity.NormalWebZJActivity;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.weight.Zj1v1Dialog;
import com.ksly.gkzxrj.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import apistub.User;

/**
 * My expert orders: the list by status tab, an order waiting for the student's information
 * opening the web host's information page, and a finished order's report (student, expert and
 * comment, the recommended schools from the data set), whose first back offers the 1v1 page. The
 * form-style report (ExpertDetailsType1Activity, no caller) shows the same order as a form.
 */
public class ExpertOrdersTest extends AppTest {

    /**
     * Goes through the activity's own `start` method, so the test sees the intent the app itself
     * builds.
     */
    private ExoOrderListActivity openOrders() {
        return launch(ExoOrderListActivity.class, ExoOrderListActivity::start);
    }

    /**
     * Holds the fields every order row reads. The fixed price "1299" is what the row shows as
     * "实付：¥1299".
     */
    private static Map<String, Object> order(String no, int type, int status) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_no", no);
        order.put("order_type", type);
        order.put("status", status);
        order.put("order_price", "1299");
        order.put("pay_time", "2024-06-26 10:12");
        return order;
    }

    /** A finished 1v1 order: the student's information, expert 1's comment and two schools. */
    private static Map<String, Object> finished(String no) {
        // Type 3 with status 3 puts this order on the finished tab; the student, expert, comment
        // and schools entries feed the report.
        Map<String, Object> order = order(no, 3, 3);
        Map<String, Object> student = new LinkedHashMap<>();
        student.put("name", "李明");
        student.put("province", "江苏");
        student.put("subject", "物理");
        student.put("xuanke", "化学,生物");
        student.put("score", 600);
        student.put("rank", 15761);
        order.put("student", student);
        order.put("expert", 1);
        order.put("pinyu", "分数稳居一本线以上，建议以计算机类为主冲一冲。");
        // School ids from the data set; the report shows one row per id, so two rows here.
        order.put("schools", Arrays.asList(2, 10));
        return order;
    }

    @Test
    public void userWithoutOrdersSeesTheEmptyList() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        ExoOrderListActivity orders = openOrders();
        RecyclerView list = orders.findViewById(R.id.id_rv);
        // The refresh layout shows "暂无数据" once the empty result arrives, so the test waits for
        // that text rather than for a row count.
        idleUntil("the empty list", () -> shows(orders.findViewById(R.id.id_srl_order), "暂无数据"));

        assertFalse(list.isShown());
        assertEquals(0, count(list));
    }

    @Test
    public void orderAwaitingInformationOpensTheInformationPage() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        u.orders.add(order("ZJ2024001", 2, 5));
        ExoOrderListActivity orders = openOrders();
        RecyclerView list = orders.findViewById(R.id.id_rv);
        // With one order of status 5 the first tab shows exactly one row.
        idleUntil("the order", () -> count(list) == 1);

        View row = row(list, 0);
        assertEquals("待完事考生信息", text(row, R.id.id_tv_title));
        assertEquals("待填写信息", text(row, R.id.id_tv_status));
        assertEquals("实付：¥1299", text(row, R.id.id_tv_pay_price));
        tap(row);
        Intent intent = nextStarted(NormalWebZJActivity.class);
        assertEquals("信息录入", intent.getStringExtra(NormalWebZJActivity.ARG_NAME));
        NormalWebZJActivity page = open(NormalWebZJActivity.class, intent).get();
        // The loaded URL carries the order number and its status 5, plus the stored user's token
        // and id.
        assertEquals("https://h5.example/h5/index.html#/pages/stuMess/index?demand=2&order_no=ZJ2024001&status=5"
                        + "&product_id=0001&channel=1001&token=" + u.token + "&order_demand=2&unique_id=" + u.id,
                shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void finishedOrderShowsItsReportAndFirstBackOffersTheExpert() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        u.orders.add(order("ZJ2024001", 2, 5));
        u.orders.add(finished("ZJ2024002"));
        ExoOrderListActivity orders = openOrders();
        RecyclerView list = orders.findViewById(R.id.id_rv);
        // Two orders are stored but the first tab shows only one, the status-5 order.
        idleUntil("the first tab", () -> count(list) == 1);

        tap(orders.findViewById(R.id.id_ll_type4));
        // Both tabs show one row, so the wait also checks the order number; a count alone would
        // pass before the tab had switched.
        idleUntil("the finished order", () -> count(list) == 1
                && "ZJ2024002".equals(text(row(list, 0), R.id.id_tv_order_no)));
        // The title joins the student's name, province, subject and choices with two spaces;
        // "化学,生物" is shown as stored.
        assertEquals("李明  江苏  物理  化学,生物", text(row(list, 0), R.id.id_tv_title));
        tap(row(list, 0));
        Intent intent = nextStarted(ExpertDetailsType2Activity.class);
        ExpertDetailsType2Activity report = open(ExpertDetailsType2Activity.class, intent).get();
        RecyclerView schools = report.findViewById(R.id.id_rv);
        idleUntil("the report", () -> count(schools) == 2);

        // The report turns expert id 1 into a name.
        assertEquals("周明远", text(report, R.id.id_tv_zj_info));
        assertEquals("600", text(report, R.id.id_tv_score));
        // 云汉理工大学 (苏州): 江苏 2023 物理 lowest score 620 and its rank in the score table; first
        // of the majors its plans allow for 物理 with 化学.
        View school = row(schools, 0);
        assertEquals("云汉理工大学", text(school, R.id.id_tv_school_name));
        assertEquals("江苏苏州", text(school, R.id.id_tv_school_pro));
        assertEquals("最低分/位次:620/10033", text(school, R.id.id_tv_school_score));
        // Each school row holds its own nested list of majors.
        View major = row((RecyclerView) school.findViewById(R.id.id_rv_item), 0);
        assertEquals("计算机科学与技术", text(major, R.id.id_tv_major_name));
        assertEquals("学费学制5300 4年", text(major, R.id.id_tv_zyz));

        // The first back does not close the report; it shows the 1v1 offer dialog.
        tapBack(report);
        Zj1v1Dialog offer = shownDialog(Zj1v1Dialog.class);
        tap(offer.findViewById(R.id.id_iv_1v1));
        // The dialog's icon opens the 1v1 page, closes the dialog and leaves the report open, so
        // only the second back finishes it.
        assertEquals(Config.URL_ZJ_1V1, nextStarted(NormalWebZJActivity.class).getStringExtra(NormalWebZJActivity.ARG_URL));
        assertFalse(offer.isShowing());
        assertFalse(report.isFinishing());
        tapBack(report);
        assertTrue(report.isFinishing());
    }

    @Test
    public void formStyleReportShowsTheSchoolsWithTheirChance() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        u.orders.add(finished("ZJ2024002"));
        // Nothing in the app starts this activity, so it is launched directly with the finished
        // order's number.
        ExpertDetailsType1Activity report = launch(ExpertDetailsType1Activity.class,
                from -> ExpertDetailsType1Activity.start(from, "ZJ2024002"));
        RecyclerView schools = report.findViewById(R.id.id_rv);
        idleUntil("the report", () -> count(schools) == 2);

        // The form header joins the student's details and score with " · ".
        assertEquals("李明 · 江苏 · 物理 · 化学,生物 · 600", text(report, R.id.id_tv_user_info));
        View first = row(schools, 0);
        assertEquals("云汉理工大学", text(first, R.id.id_tv_school_name));
        // Its lowest score (620) is above the student's 600: a rush.
        assertEquals("20%", text(first, R.id.id_tv_cong));
        assertEquals("院校\n专业组1", text(first, R.id.id_tv_zy_title));
        assertEquals("90%", text(row(schools, 1), R.id.id_tv_cong));
    }

    /** The toolbar's back arrow. */
    private static void tapBack(Activity activity) {
        androidx.appcompat.widget.Toolbar bar = activity.findViewById(R.id.id_toolbar);
        // Toolbar builds its navigation button as an ImageButton child, so the first one found is
        // taken as the back arrow; if there is none, the test fails.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                tap(bar.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no back arrow");
    }
}
