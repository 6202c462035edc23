package com.alvabex.treasy.school;

import static com.alvabex.treasy.school.Screens.fragmentView;
import static com.alvabex.treasy.school.Screens.nextStarted;
import static com.alvabex.treasy.school.Screens.row;
import static com.alvabex.treasy.school.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.activity.Vip2Activity;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.fragment.LineScoreFragment;
import com.blankj.utilcode.util.GsonUtils;
import com.ksly.gkzxrj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import apistub.User;

/**
 * C4: a school's 分数线 tab lists its earlier lines in the user's province to everyone, filtered by
 * subject on request; the newest year is for members: others see the members' panel instead, and
 * the 分数线 button sends them to the membership screen.
 */
public class ScoreLineTest extends AppTest {

    private SchoolDetailActivity open(int sid) {
        Intent intent = new Intent(app, SchoolDetailActivity.class).putExtra(SchoolDetailActivity.ARG_SID, sid);
        SchoolDetailActivity activity = Robolectric.buildActivity(SchoolDetailActivity.class, intent).setup().visible().get();
        idleUntil("the school", () -> !((TextView) activity.findViewById(R.id.tv_name)).getText().toString().isEmpty());
        return activity;
    }

    @Test
    public void unpaidUserSeesEarlierYearsAndTheMembersPanel() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
        SchoolDetailActivity activity = open(1);
        View page = fragmentView(activity, LineScoreFragment.class);
        RecyclerView history = page.findViewById(R.id.rv_wenli);
        idleUntil("the earlier lines", () -> history.getAdapter().getItemCount() == 4);
        View first = row(history, 0);
        assertEquals("2022", text(first, R.id.tv_year));
        assertEquals("物理", text(first, R.id.tv_xuanke));
        assertEquals("626\n\n-", text(first, R.id.tv_text2));
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_no_ll).getVisibility());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv_score_line)).getAdapter().getItemCount());

        // The subject filter offers the subjects there are lines for and keeps one of them.
        tap(page.findViewById(R.id.linear_wenli));
        RecyclerView subjects = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.id_rv_data);
        assertEquals("历史", text(row(subjects, 2), R.id.id_tv_item));
        tap(row(subjects, 2));
        idleUntil("the 历史 lines", () -> history.getAdapter().getItemCount() == 2);
        assertEquals("历史", text(row(history, 1), R.id.tv_xuanke));
        assertEquals("历史", ((TextView) page.findViewById(R.id.tv_wenli)).getText().toString());

        tap(activity.findViewById(R.id.rb_score));
        nextStarted(Vip2Activity.class);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager_major_detail)).getCurrentItem());
        tap(page.findViewById(R.id.id_no_btn));
        nextStarted(Vip2Activity.class);
    }

    @Test
    public void memberSeesTheNewestYearWithRanks() {
        User user = storeUser("江苏", "物理", "化学,生物", 600, 15761);
        user.is_vip = 1;
        UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(user.toData()));
        SchoolDetailActivity activity = open(1);
        View page = fragmentView(activity, LineScoreFragment.class);
        RecyclerView newest = page.findViewById(R.id.rv_score_line);
        idleUntil("the newest lines", () -> newest.getAdapter().getItemCount() == 2);
        View physics = row(newest, 0);
        assertEquals("2023", text(physics, R.id.tv_year));
        assertEquals("641\n\n5747", text(physics, R.id.tv_text1));
        assertEquals("629\n\n8000", text(physics, R.id.tv_text2));
        assertEquals(View.GONE, page.findViewById(R.id.id_no_ll).getVisibility());

        tap(activity.findViewById(R.id.rb_score));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager_major_detail)).getCurrentItem());
    }
}
