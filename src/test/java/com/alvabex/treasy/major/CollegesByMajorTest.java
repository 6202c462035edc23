/*
 * Walks the colleges-by-major path: the discipline screen with the majors of one class, a popup
 * that picks another category and class, and the colleges screen each major opens. It also covers
 * the full major profile. The colleges screen keeps its school list behind an overlay while
 * SPF_IS_LOGIN is false, and its button then leads to login. Once logged in without membership,
 * the button leads to membership instead. Only a logged-in VIP profile sees the list. The user
 * field keeps the stored profile, so a test can change it and save it before opening screens.
 */
package com.alvabex.treasy.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.MajorToCollegesActivityV2;
import com.alvabex.treasy.activity.MajorToDisciplineActivity;
import com.alvabex.treasy.activity.NormalWebActivity;
import com.alvabex.treasy.activity.ProfessionalProfileActivity;
import com.alvabex.treasy.activity.Vip2Activity;
import com.alvabex.treasy.activity.WxLoginActivity;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import apistub.User;

/**
 * Colleges by major. The catalogue level lists the majors of a class, the popup picks another
 * class, a major opens its introduction and recommended schools, which only a logged-in member
 * sees; its full profile page ("全部" under the introduction) shows the whole major.
 */
public class CollegesByMajorTest extends AppTest {

    /**
     * Kept so a test can change the stored profile, such as is_vip, and save it again.
     */
    private User user;

    @Before
    public void user() {
        user = storeUser("江苏", "物理", "化学,生物", 600, 15761);
    }

    private MajorToDisciplineActivity openDiscipline() {
        MajorToDisciplineActivity activity = launch(MajorToDisciplineActivity.class, MajorToDisciplineActivity::start);
        RecyclerView majors = activity.findViewById(R.id.id_rv_majors);
        // The screen opens on 计算机类, and its three majors mark the list as loaded.
        idleUntil("the 计算机类 majors", () -> count(majors) == 3);
        return activity;
    }

    /** The colleges screen of the major in row position of the discipline list, as its tap opens it. */
    private ActivityController<MajorToCollegesActivityV2> openColleges(int position) {
        MajorToDisciplineActivity discipline = openDiscipline();
        tap(row(discipline.findViewById(R.id.id_rv_majors), position));
        // The colleges screen is opened from the intent the tap started, and its controller is
        // returned so tests can pause and resume it.
        return openNext(MajorToCollegesActivityV2.class);
    }

    @Test
    public void aClassListsItsMajorsAndAMajorOpensItsSchools() {
        MajorToDisciplineActivity activity = openDiscipline();
        RecyclerView majors = activity.findViewById(R.id.id_rv_majors);
        View second = row(majors, 1);
        // The name line joins the name and the code with a hyphen; the belong line joins the
        // category and the class.
        assertEquals("软件工程-80902", text(second, R.id.id_tv_major_name));
        assertEquals("工学-计算机类", text(second, R.id.id_tv_major_belong));
        assertEquals("四年", text(second, R.id.id_tv_year));

        tap(second);
        Intent colleges = nextStarted(MajorToCollegesActivityV2.class);
        assertEquals("80902", colleges.getStringExtra("arg_params"));
        // school_size carries the number of schools for major 80902.
        assertEquals(5, colleges.getIntExtra("school_size", 0));
    }

    @Test
    public void thePopupPicksAnotherClass() {
        MajorToDisciplineActivity activity = openDiscipline();
        tap(activity.findViewById(R.id.linear_select_major));
        // The popup is not a child of the activity, so it is fetched as the app's latest popup
        // through Robolectric's shadow.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView categories = popup.getContentView().findViewById(R.id.rv_major_classification);
        RecyclerView classes = popup.getContentView().findViewById(R.id.rv_major_detail);
        // Seven categories sit in the left list and the first category's three classes in the
        // right one.
        idleUntil("the categories", () -> count(categories) == 7 && count(classes) == 3);
        assertEquals("计算机类", text(row(classes, 0), R.id.tv_text_detail));

        // Picking category 1 refills the same right-hand list with that category's classes.
        tap(row(categories, 1));
        idleUntil("the classes of 理学", () -> "数学类".equals(text(row(classes, 0), R.id.tv_text_detail)));
        tap(row(classes, 0));
        // Choosing a class closes the popup, reloads the majors and writes the category and class
        // into the header.
        assertFalse(popup.isShowing());
        RecyclerView majors = activity.findViewById(R.id.id_rv_majors);
        idleUntil("the 数学类 majors", () -> count(majors) == 2);
        assertEquals("统计学-80908", text(row(majors, 1), R.id.id_tv_major_name));
        assertEquals("理学", text(activity, R.id.all_subjects));
        assertEquals("数学类", text(activity, R.id.popular_majors));
    }

    @Test
    public void schoolsStayBehindTheOverlayUntilLoginAndMembership() {
        ActivityController<MajorToCollegesActivityV2> controller = openColleges(0);
        MajorToCollegesActivityV2 activity = controller.get();
        idleUntil("the major", () -> "计算机科学与技术".equals(text(activity, R.id.id_tv_title)));
        // Not logged in: the overlay shows, the list is gone and the button asks for login.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_mohu).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fs_smart).getVisibility());
        assertEquals("立即登录", text(activity, R.id.tv_open));
        tap(activity.findViewById(R.id.tv_open));
        nextStarted(WxLoginActivity.class);

        // Setting the flag and resuming makes the screen read it again; the overlay stays, since
        // the profile is still not VIP.
        MMKV.defaultMMKV().encode("SPF_IS_LOGIN", true);
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_mohu).getVisibility());
        assertEquals("成为会员", text(activity, R.id.tv_open));
        tap(activity.findViewById(R.id.tv_open));
        nextStarted(Vip2Activity.class);
    }

    @Test
    public void aMemberSeesTheSchoolsAndTheFullProfile() {
        MMKV.defaultMMKV().encode("SPF_IS_LOGIN", true);
        // is_vip is saved into the stored profile before any screen opens, so the colleges screen
        // reads it on start.
        user.is_vip = 1;
        saveUser(user);
        MajorToCollegesActivityV2 activity = openColleges(0).get();
        RecyclerView schools = activity.findViewById(R.id.rv);
        idleUntil("the schools", () -> count(schools) == 5);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_mohu).getVisibility());
        assertEquals("青岚大学", text(row(schools, 0), R.id.id_tv_name));
        assertEquals("云汉理工大学", text(row(schools, 1), R.id.id_tv_name));
        assertEquals("中原星河大学", text(row(schools, 2), R.id.id_tv_name));
        assertEquals(View.GONE, row(schools, 1).findViewById(R.id.id_sl_tag2).getVisibility());

        // A school's city opens a web page. Its URL carries school id 1, the major name encoded
        // with Uri.encode and a code, and ends with the unencoded province.
        tap(row(schools, 0).findViewById(R.id.id_tv_city));
        String url = nextStarted(NormalWebActivity.class).getStringExtra(NormalWebActivity.ARG_URL);
        assertTrue(url, url.startsWith("https://h5.example/zy/?sid=1&spname=" + Uri.encode("计算机科学与技术") + "&code="));
        assertTrue(url, url.endsWith("&province=江苏"));
    }

    @Test
    public void theProfileShowsTheWholeMajor() {
        ProfessionalProfileActivity page = launch(ProfessionalProfileActivity.class,
                from -> ProfessionalProfileActivity.start(from, "80901"));
        idleUntil("the profile", () -> "计算机科学与技术".equals(text(page, R.id.pp_name)));
        assertEquals("本科", text(page, R.id.batch_name));
        assertEquals("工学", text(page, R.id.level1_name));
        assertEquals("计算机类", text(page, R.id.level2_name));
        assertEquals("可从事：Java开发工程师", text(page, R.id.pp_do_what));
    }
}
