/*
 * Checks the ViewPager tabs of SearchActivity, each a fragment holding an id_rv_data list: tab 0
 * lists schools and tab 1 lists majors. A @Before method stores a user and opens the screen, so
 * every test starts from the full, unfiltered list. search() types a keyword and taps tv_search,
 * and each tab's list is then polled until its count matches. Tapped rows start
 * SchoolDetailActivity with an int sid, or MajorDetailNewActivity with a string parameter.
 */
package com.alvabex.treasy.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.MajorDetailNewActivity;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.activity.SearchActivity;
import com.ksly.gkzxrj.R;

import org.junit.Before;
import org.junit.Test;

/**
 * The search screen's tabs list the schools, majors and careers matching a keyword from the
 * stand-in, and lead to their detail screens (a major through the major1 gate).
 */
public class SearchActivityTest extends AppTest {

    private SearchActivity activity;

    @Before
    public void openSearch() {
        storeUser("江苏", "物理", "化学,生物", 560, 30000);
        activity = open(SearchActivity.class).get();
    }

    @Test
    public void keywordListsMatchesAndOpensTheirDetail() {
        RecyclerView schools = list(0);
        // Before any keyword the tab lists every school (one page).
        idleUntil("all schools", () -> count(schools) == 10);

        // The keyword 医 leaves one school, 松岭医科大学, and its row starts SchoolDetailActivity with
        // sid 7.
        search("医");
        idleUntil("the matching school", () -> count(schools) == 1);
        View school = row(schools, 0);
        assertEquals("松岭医科大学", text(school, R.id.id_tv_name));
        assertEquals("山东·公办·医药", text(school, R.id.id_tv_type));
        school.performClick();
        assertEquals(7, nextStarted(SchoolDetailActivity.class).getIntExtra(SchoolDetailActivity.ARG_SID, 0));

        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(1);
        // The majors tab is read after the pager moves to page 1; the keyword already typed
        // filters it to one row, 临床医学, which opens with parameter "12".
        RecyclerView majors = list(1);
        idleUntil("the matching major", () -> count(majors) == 1);
        View major = row(majors, 0);
        assertEquals("临床医学", text(major, R.id.id_tv_name));
        assertEquals("医学-临床医学类", text(major, R.id.id_tv_level));
        major.performClick();
        assertEquals("12", nextStarted(MajorDetailNewActivity.class).getStringExtra(MajorDetailNewActivity.ARG_PARAMS));
    }

    @Test
    public void keywordWithoutMatchShowsTheEmptyView() {
        RecyclerView schools = list(0);
        idleUntil("all schools", () -> count(schools) == 10);

        search("火星大学");
        // With no match the list empties and is hidden, and the fragment's view shows 暂无数据
        // instead.
        idleUntil("an empty result", () -> count(schools) == 0);
        assertFalse(schools.isShown());
        assertTrue(shows(fragment(0).getView(), "暂无数据"));
    }

    private void search(String keyword) {
        ((EditText) activity.findViewById(R.id.edit_search)).setText(keyword);
        activity.findViewById(R.id.tv_search).performClick();
    }

    /**
     * Finds a page's fragment by the tag format FragmentPagerAdapter uses,
     * "android:switcher:<pager id>:<position>", after settle().
     */
    private Fragment fragment(int position) {
        settle();
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + position);
    }

    /**
     * Returns the id_rv_data list inside the tab's fragment; this throws a NullPointerException if
     * the fragment is not found or has no view.
     */
    private RecyclerView list(int position) {
        return fragment(position).getView().findViewById(R.id.id_rv_data);
    }
}
