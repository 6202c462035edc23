/*
 * Drives the school detail screen under Robolectric through the AppTest helpers, each test storing
 * a 江苏 物理 user with a score of 600 before the screen opens. The tests read LineScoreFragment's two
 * lists: rv_wenli holds the earlier years and rv_score_line the newest. A non-member gets the
 * earlier rows, the id_no_ll panel and an empty newest list, and both rb_score and id_no_btn start
 * Vip2Activity. A member, with is_vip set to 1 and saved before opening, gets the newest rows with
 * ranks, and rb_score moves the pager to its third page. A third test recreates the screen and
 * checks that both tabs fill again.
 */
package com.alvabex.treasy.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.activity.Vip2Activity;
import com.alvabex.treasy.fragment.LineScoreFragment;
import com.alvabex.treasy.fragment.RecruitBrochureFragment;
import com.ksly.gkzxrj.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import apistub.User;

/**
 * A school's 分数线 tab lists its earlier lines in the user's province to everyone, filtered by
 * subject on request; the newest year is for members: others see the members' panel instead, and
 * the 分数线 button sends them to the membership screen.
 */
public class ScoreLineTest extends AppTest {

    @Test
    public void unpaidUserSeesEarlierYearsAndTheMembersPanel() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
        SchoolDetailActivity activity = openSchool(1);
        View page = fragment(activity, LineScoreFragment.class).getView();
        RecyclerView history = page.findViewById(R.id.rv_wenli);
        // Four earlier-year rows are expected for school 1 before any subject filter; the count is
        // polled because the rows arrive after the screen opens.
        idleUntil("the earlier lines", () -> count(history) == 4);
        View first = row(history, 0);
        assertEquals("2022", text(first, R.id.tv_year));
        assertEquals("物理", text(first, R.id.tv_xuanke));
        // tv_text2 holds two values split by a blank line; in this row the second is a dash, where
        // the newest-year rows in the member test hold a number.
        assertEquals("626\n\n-", text(first, R.id.tv_text2));
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_no_ll).getVisibility());
        // For a non-member the newest-year list stays empty while the members' panel id_no_ll is
        // visible.
        assertEquals(0, count(page.findViewById(R.id.rv_score_line)));

        // The subject filter offers the subjects there are lines for and keeps one of them.
        tap(page.findViewById(R.id.linear_wenli));
        // The subject choices open in a popup window, reached through Robolectric's shadow of the
        // application; row 2 of its list must be 历史.
        RecyclerView subjects = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.id_rv_data);
        assertEquals("历史", text(row(subjects, 2), R.id.id_tv_item));
        tap(row(subjects, 2));
        // Choosing 历史 cuts the four earlier rows to two, and the filter label tv_wenli then shows
        // the chosen subject.
        idleUntil("the 历史 lines", () -> count(history) == 2);
        assertEquals("历史", text(row(history, 1), R.id.tv_xuanke));
        assertEquals("历史", text(page, R.id.tv_wenli));

        // For a non-member rb_score starts the membership screen and the pager stays on page 0; in
        // the member test the same tap moves it to page 2.
        tap(activity.findViewById(R.id.rb_score));
        nextStarted(Vip2Activity.class);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager_major_detail)).getCurrentItem());
        tap(page.findViewById(R.id.id_no_btn));
        nextStarted(Vip2Activity.class);
    }

    @Test
    public void linesAndBrochuresStayWhenTheScreenIsRecreated() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
        // The screen is opened through its controller rather than openSchool, so that recreate()
        // can rebuild it later.
        ActivityController<SchoolDetailActivity> screen = open(SchoolDetailActivity.class,
                new Intent(app, SchoolDetailActivity.class).putExtra(SchoolDetailActivity.ARG_SID, 1));
        // Waiting for the school name first means the detail has loaded before the fragments are
        // read.
        idleUntil("the school", () -> !text(screen.get(), R.id.tv_name).isEmpty());
        RecyclerView lines = fragment(screen.get(), LineScoreFragment.class).getView().findViewById(R.id.rv_wenli);
        idleUntil("the lines", () -> count(lines) == 4);
        // recreate() replaces the activity, so the fragments and their lists are looked up again
        // on screen.get(); the views held in lines belong to the old activity.
        screen.recreate();
        RecyclerView history = fragment(screen.get(), LineScoreFragment.class).getView().findViewById(R.id.rv_wenli);
        idleUntil("the earlier lines of the school", () -> count(history) == 4);
        RecyclerView brochures = fragment(screen.get(), RecruitBrochureFragment.class).getView()
                .findViewById(R.id.rv_recruit_brochure);
        // Three brochure rows must show again after recreation, so RecruitBrochureFragment is
        // checked to reload as well.
        idleUntil("the brochures of the school", () -> count(brochures) == 3);
    }

    @Test
    public void memberSeesTheNewestYearWithRanks() {
        User user = storeUser("江苏", "物理", "化学,生物", 600, 15761);
        // is_vip is set on the returned User and saved before the screen opens, so the membership
        // is in place from the start.
        user.is_vip = 1;
        saveUser(user);
        SchoolDetailActivity activity = openSchool(1);
        View page = fragment(activity, LineScoreFragment.class).getView();
        RecyclerView newest = page.findViewById(R.id.rv_score_line);
        idleUntil("the newest lines", () -> count(newest) == 2);
        View physics = row(newest, 0);
        assertEquals("2023", text(physics, R.id.tv_year));
        // Each cell holds a score and a rank split by a blank line: 641 with rank 5747, and 629
        // with rank 8000.
        assertEquals("641\n\n5747", text(physics, R.id.tv_text1));
        assertEquals("629\n\n8000", text(physics, R.id.tv_text2));
        assertEquals(View.GONE, page.findViewById(R.id.id_no_ll).getVisibility());

        tap(activity.findViewById(R.id.rb_score));
        // For a member the same button switches the pager to page 2 instead of starting the
        // membership screen.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager_major_detail)).getCurrentItem());
    }
}
