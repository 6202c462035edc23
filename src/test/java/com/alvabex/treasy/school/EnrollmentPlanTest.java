package com.alvabex.treasy.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.EnrollmentActivity;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.activity.Vip2Activity;
import com.evrencoskun.tableview.TableView;
import com.ksly.gkzxrj.R;

import org.junit.Test;

import java.util.List;

import apistub.User;

/**
 * A school's enrollment plan for the user's province is a members' table: the 招生计划 button
 * sends others to the membership screen and the plan screen shows them the headers alone; a
 * member gets the rows of the newest year and of the year picked.
 */
public class EnrollmentPlanTest extends AppTest {

    private EnrollmentActivity openPlan() {
        return open(EnrollmentActivity.class,
                new Intent(app, EnrollmentActivity.class).putExtra(EnrollmentActivity.ARG_SID, 1)).get();
    }

    @Test
    public void unpaidUserIsSentToMembershipAndSeesHeadersOnly() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
        SchoolDetailActivity detail = open(SchoolDetailActivity.class,
                new Intent(app, SchoolDetailActivity.class).putExtra(SchoolDetailActivity.ARG_SID, 1)).get();
        tap(detail.findViewById(R.id.rb_zsjh));
        nextStarted(Vip2Activity.class);

        EnrollmentActivity plan = openPlan();
        TableView table = plan.findViewById(R.id.tableview);
        idleUntil("the table headers", () -> count(lists(table).get(0)) == 6);
        assertEquals(0, count(lists(table).get(1)));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.linear_govip).getVisibility());
        assertEquals(View.GONE, plan.findViewById(R.id.linear_year).getVisibility());
        tap(plan.findViewById(R.id.linear_govip));
        nextStarted(Vip2Activity.class);
    }

    @Test
    public void memberGetsTheRowsOfTheYearPicked() {
        User user = storeUser("江苏", "物理", "化学,生物", 600, 15761);
        user.is_vip = 1;
        saveUser(user);
        EnrollmentActivity plan = openPlan();
        TableView table = plan.findViewById(R.id.tableview);
        idleUntil("the newest plan", () -> count(lists(table).get(1)) == 11);
        assertEquals("2023", text(plan, R.id.tv_year));
        assertEquals(List.of("01", "计算机科学与技术", "首选物理，再选化学", "39", "四年", "5000"), cells(table, 0));

        tap(plan.findViewById(R.id.linear_year));
        PopupWindow years = shadowOf(app).getLatestPopupWindow();
        tap(row(years.getContentView().findViewById(R.id.id_rv_data), 1));
        idleUntil("the 2022 plan", () -> "36".equals(cells(table, 0).get(3)));
        assertEquals("2022", text(plan, R.id.tv_year));
    }

    /** The table's column header list and its row list. */
    private static List<RecyclerView> lists(TableView table) {
        return all(table, RecyclerView.class);
    }

    /** The texts of the cells of a table row. */
    private static List<String> cells(TableView table, int rowIndex) {
        View line = row(lists(table).get(1), rowIndex);
        return column(all(line, RecyclerView.class).get(0), R.id.tv_cell_data);
    }
}
