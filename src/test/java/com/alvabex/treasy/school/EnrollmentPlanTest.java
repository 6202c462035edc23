package com.alvabex.treasy.school;

import static com.alvabex.treasy.school.Screens.nextStarted;
import static com.alvabex.treasy.school.Screens.row;
import static com.alvabex.treasy.school.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.EnrollmentActivity;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.activity.Vip2Activity;
import com.alvabex.treasy.biz.UserBiz;
import com.blankj.utilcode.util.GsonUtils;
import com.evrencoskun.tableview.TableView;
import com.ksly.gkzxrj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import apistub.User;

/**
 * C5: a school's enrollment plan for the user's province is a members' table: the 招生计划 button
 * sends others to the membership screen and the plan screen shows them the headers alone; a
 * member gets the rows of the newest year and of the year picked.
 */
public class EnrollmentPlanTest extends AppTest {

    private EnrollmentActivity openPlan() {
        return Robolectric.buildActivity(EnrollmentActivity.class,
                new Intent(app, EnrollmentActivity.class).putExtra(EnrollmentActivity.ARG_SID, 1)).setup().visible().get();
    }

    @Test
    public void unpaidUserIsSentToMembershipAndSeesHeadersOnly() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
        SchoolDetailActivity detail = Robolectric.buildActivity(SchoolDetailActivity.class,
                new Intent(app, SchoolDetailActivity.class).putExtra(SchoolDetailActivity.ARG_SID, 1)).setup().visible().get();
        tap(detail.findViewById(R.id.rb_zsjh));
        nextStarted(Vip2Activity.class);

        EnrollmentActivity plan = openPlan();
        TableView table = plan.findViewById(R.id.tableview);
        idleUntil("the table headers", () -> count(lists(table).get(0)) == 6);
        assertEquals(0, lists(table).get(1).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.linear_govip).getVisibility());
        assertEquals(View.GONE, plan.findViewById(R.id.linear_year).getVisibility());
        tap(plan.findViewById(R.id.linear_govip));
        nextStarted(Vip2Activity.class);
    }

    @Test
    public void memberGetsTheRowsOfTheYearPicked() {
        User user = storeUser("江苏", "物理", "化学,生物", 600, 15761);
        user.is_vip = 1;
        UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(user.toData()));
        EnrollmentActivity plan = openPlan();
        TableView table = plan.findViewById(R.id.tableview);
        idleUntil("the newest plan", () -> count(lists(table).get(1)) == 11);
        assertEquals("2023", ((TextView) plan.findViewById(R.id.tv_year)).getText().toString());
        assertEquals(List.of("01", "计算机科学与技术", "首选物理，再选化学", "39", "四年", "5000"), cells(table, 0));

        tap(plan.findViewById(R.id.linear_year));
        PopupWindow years = shadowOf(app).getLatestPopupWindow();
        tap(row(years.getContentView().findViewById(R.id.id_rv_data), 1));
        idleUntil("the 2022 plan", () -> "36".equals(cells(table, 0).get(3)));
        assertEquals("2022", ((TextView) plan.findViewById(R.id.tv_year)).getText().toString());
    }

    /** The table's column header list and its row list. */
    private static List<RecyclerView> lists(TableView table) {
        List<RecyclerView> lists = new ArrayList<>();
        collect(table, lists);
        List<RecyclerView> outer = new ArrayList<>();
        for (RecyclerView list : lists) {
            if (!(list.getParent() instanceof ViewGroup && list.getParent().getParent() instanceof RecyclerView)) {
                outer.add(list);
            }
        }
        return outer;
    }

    private static void collect(View view, List<RecyclerView> into) {
        if (view instanceof RecyclerView) {
            into.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Items of a list of the table; 0 before the table has its adapter. */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The texts of the cells of a table row. */
    private static List<String> cells(TableView table, int rowIndex) {
        View line = row(lists(table).get(1), rowIndex);
        RecyclerView cells = Screens.find(line, RecyclerView.class);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < cells.getAdapter().getItemCount(); i++) {
            texts.add(text(row(cells, i), R.id.tv_cell_data));
        }
        return texts;
    }
}
