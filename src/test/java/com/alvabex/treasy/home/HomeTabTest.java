package com.alvabex.treasy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.activity.MainActivity;
import com.alvabex.treasy.activity.MessageActivity;
import com.alvabex.treasy.activity.SchoolTabActivity;
import com.alvabex.treasy.biz.UserBiz;
import com.ksly.gkzxrj.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import apistub.User;

/**
 * The home tab (MainActivity tab 0, HomeFragmentV2): the stored profile, the rush / stable /
 * safe counts for it and where they lead, the copy texts and the guide list; the profile as the
 * server has it after a resume. The message page its bell opens.
 */
public class HomeTabTest extends HomeAppTest {

    @Test
    public void dashboardShowsProfileCountsAndGuideAndABucketOpensItsList() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        MainActivity main = open(MainActivity.class).get();
        TextView stable = main.findViewById(R.id.id_tv_wt_num);
        RecyclerView guide = main.findViewById(R.id.id_rv_guide);
        idleUntil("the counts and the guide", () -> text(stable).endsWith("所") && count(guide) > 0);
        settle();

        assertEquals("江苏", text(main, R.id.tv_loc));
        assertEquals("600分", text(main, R.id.tv_score));
        assertEquals("15761名", text(main, R.id.tv_ranking));
        // 江苏 2023 物理 lowest scores: six schools 1–30 above 600, two 0–20 below, two further below.
        assertEquals(Arrays.asList("6所", "2所", "2所"), Arrays.asList(text(main, R.id.id_tv_cc_num),
                text(stable), text(main, R.id.id_tv_bd_num)));
        assertEquals("你的成绩高出江苏2023年本科批控制线177分", text(main, R.id.id_tv_kqfx_txt));
        assertEquals(5, count(guide));
        assertEquals("平行志愿是怎么投档的？", column(guide, R.id.id_tv_title).get(0));

        lastStarted();
        tap(main.findViewById(R.id.id_ll_sel_school_wt));
        Intent list = lastStarted();
        assertEquals(SchoolTabActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("arg_tab", -1));
        assertEquals(6, list.getIntExtra("arg_rush", -1));
        assertEquals(2, list.getIntExtra("arg_stable", -1));
        assertEquals(2, list.getIntExtra("arg_safe", -1));
    }

    @Test
    public void messageIconOpensTheMessagePage() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        Intent intent = openFromHome(R.id.id_iv_d, MessageActivity.class);
        MessageActivity messages = open(MessageActivity.class, intent).get();
        assertTrue(shows(messages.getWindow().getDecorView(), "暂无消息"));
    }

    @Test
    public void resumeShowsTheProfileAsTheServerHasIt() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        ActivityController<MainActivity> controller = open(MainActivity.class);
        MainActivity main = controller.get();
        idleUntil("the counts", () -> text(main, R.id.id_tv_cc_num).equals("6所"));
        idleUntil("the score-release line", () -> text(main, R.id.id_tv_p_txt1).contains("江苏"));

        // Edited elsewhere (another device): at 620 only three schools lie 1–30 points above.
        u.score = 620;
        controller.pause().resume();
        idleUntil("the new profile", () -> text(main, R.id.tv_score).equals("620分"));
        idleUntil("the new counts", () -> text(main, R.id.id_tv_cc_num).equals("3所"));
        assertEquals(620, UserBiz.getInstance().getUserInfoFromMMKV().getScore());

        // An answer without a province is not taken: the stored profile and the header stay.
        u.province = "";
        controller.pause().resume();
        settle();
        assertEquals("江苏", text(main, R.id.tv_loc));
        assertEquals("江苏", UserBiz.getInstance().getUserInfoFromMMKV().getProvince());

        // Another province: the score-release line above the profile follows it too.
        u.province = "浙江";
        controller.pause().resume();
        idleUntil("the profile and the line for 浙江", () -> text(main, R.id.tv_loc).equals("浙江")
                && text(main, R.id.id_tv_p_txt1).contains("浙江"));
    }
}
