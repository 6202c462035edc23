/*
 * Follows school 1 from its detail, then closes that screen and opens a new one, which must still
 * show 已关注. The follow list must then list the school. The overload open(int) opens a detail by id
 * and waits for its name, ahead of any tap. The list's row opens the school's detail; unfollowing
 * from the second detail screen, then pausing and resuming the list, must leave the empty view and
 * its link to the school search.
 */
package com.alvabex.treasy.school;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.FindSchoolTypeActivity;
import com.alvabex.treasy.activity.FollowCollegeActivity;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.ksly.gkzxrj.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * Following a school from its detail is kept (it survives the screen being closed and opened
 * again) and lists it under 关注院校; unfollowing removes it, leaving the way to search.
 */
public class FollowTest extends AppTest {

    @Before
    public void user() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
    }

    /**
     * Overloads the inherited open by argument type: an int school id gives a SchoolDetailActivity
     * controller whose name has already loaded.
     */
    private ActivityController<SchoolDetailActivity> open(int sid) {
        ActivityController<SchoolDetailActivity> controller = open(SchoolDetailActivity.class,
                new Intent(app, SchoolDetailActivity.class).putExtra(SchoolDetailActivity.ARG_SID, sid));
        idleUntil("the school", () -> !text(controller.get(), R.id.tv_name).isEmpty());
        return controller;
    }

    /**
     * The same view carries the follow state, reading 关注 or 已关注.
     */
    private static String followText(SchoolDetailActivity activity) {
        return text(activity, R.id.id_ct_start_fill);
    }

    @Test
    public void followSurvivesARestartAndListsTheSchool() {
        ActivityController<SchoolDetailActivity> first = open(1);
        assertEquals("关注", followText(first.get()));
        tap(first.get().findViewById(R.id.id_ct_start_fill));
        idleUntil("followed", () -> "已关注".equals(followText(first.get())));
        // The first screen is destroyed so the state read from the next one must come from
        // storage, not from this activity.
        first.pause().stop().destroy();

        ActivityController<SchoolDetailActivity> again = open(1);
        assertEquals("已关注", followText(again.get()));

        ActivityController<FollowCollegeActivity> followed = open(FollowCollegeActivity.class);
        RecyclerView list = followed.get().findViewById(R.id.rv_follow_college);
        assertEquals(1, count(list));
        View school = row(list, 0);
        assertEquals("青岚大学", text(school, R.id.lineitem_name));
        assertEquals(View.VISIBLE, school.findViewById(R.id.lineitem_f985).getVisibility());
        tap(school);
        // The list row must reopen the same school, id 1.
        assertEquals(1, nextStarted(SchoolDetailActivity.class).getIntExtra(SchoolDetailActivity.ARG_SID, 0));

        tap(again.get().findViewById(R.id.id_ct_start_fill));
        idleUntil("unfollowed", () -> "关注".equals(followText(again.get())));
        // The unfollow happened in another activity; pause then resume is how the test expects the
        // list to reload and show its empty state.
        followed.pause().resume();
        assertEquals(View.VISIBLE, followed.get().findViewById(R.id.line_no_history).getVisibility());
        tap(followed.get().findViewById(R.id.go_search_school));
        nextStarted(FindSchoolTypeActivity.class);
    }
}
