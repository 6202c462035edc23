package com.alvabex.treasy.school;

import static com.alvabex.treasy.school.Screens.nextStarted;
import static com.alvabex.treasy.school.Screens.row;
import static com.alvabex.treasy.school.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.FindSchoolTypeActivity;
import com.alvabex.treasy.activity.FollowCollegeActivity;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.ksly.gkzxrj.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * C8: following a school from its detail is kept (it survives the screen being closed and opened
 * again) and lists it under 关注院校; unfollowing removes it, leaving the way to search.
 */
public class FollowTest extends AppTest {

    @Before
    public void user() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
    }

    private ActivityController<SchoolDetailActivity> open(int sid) {
        ActivityController<SchoolDetailActivity> controller = Robolectric.buildActivity(SchoolDetailActivity.class,
                new Intent(app, SchoolDetailActivity.class).putExtra(SchoolDetailActivity.ARG_SID, sid)).setup().visible();
        idleUntil("the school", () -> !((TextView) controller.get().findViewById(R.id.tv_name)).getText().toString().isEmpty());
        return controller;
    }

    private static String followText(SchoolDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.id_ct_start_fill)).getText().toString();
    }

    @Test
    public void followSurvivesARestartAndListsTheSchool() {
        ActivityController<SchoolDetailActivity> first = open(1);
        assertEquals("关注", followText(first.get()));
        tap(first.get().findViewById(R.id.id_ct_start_fill));
        idleUntil("followed", () -> "已关注".equals(followText(first.get())));
        first.pause().stop().destroy();

        ActivityController<SchoolDetailActivity> again = open(1);
        assertEquals("已关注", followText(again.get()));

        ActivityController<FollowCollegeActivity> followed = Robolectric.buildActivity(FollowCollegeActivity.class,
                new Intent(app, FollowCollegeActivity.class)).setup().visible();
        RecyclerView list = followed.get().findViewById(R.id.rv_follow_college);
        assertEquals(1, list.getAdapter().getItemCount());
        View school = row(list, 0);
        assertEquals("青岚大学", text(school, R.id.lineitem_name));
        assertEquals(View.VISIBLE, school.findViewById(R.id.lineitem_f985).getVisibility());
        tap(school);
        assertEquals(1, nextStarted(SchoolDetailActivity.class).getIntExtra(SchoolDetailActivity.ARG_SID, 0));

        tap(again.get().findViewById(R.id.id_ct_start_fill));
        idleUntil("unfollowed", () -> "关注".equals(followText(again.get())));
        followed.pause().resume();
        assertEquals(View.VISIBLE, followed.get().findViewById(R.id.line_no_history).getVisibility());
        tap(followed.get().findViewById(R.id.go_search_school));
        nextStarted(FindSchoolTypeActivity.class);
    }
}
