/*
 * Two routes into SchoolListActivity are checked. One opens a category from the
 * FindSchoolTypeActivity grid and expects its schools in ranking order. The other opens the
 * nationwide list with the arg_province extra set to 全国 and stacks filters through the
 * DropDownMenu. pick taps a filter tab and checks the menu opens. It then gathers the menu's
 * option lists with collectLists and taps an option, after which the menu must close. Each pick
 * narrows the previous result: 10 schools, then 4, then 1, then none, which must show the empty
 * view and hide the list.
 */
package com.alvabex.treasy.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.FindSchoolTypeActivity;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.activity.SchoolListActivity;
import com.alvabex.treasy.weight.dropdownmenu.DropDownMenu;
import com.ksly.gkzxrj.R;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of 找大学 opens the list of the schools it stands for; the list's filters narrow it,
 * and a filter nothing matches shows the empty view.
 */
public class SchoolListTest extends AppTest {

    @Before
    public void user() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
    }

    /**
     * Overload taking a ready intent, used both with the intent the grid started and with one
     * built by hand.
     */
    private SchoolListActivity open(Intent intent) {
        return open(SchoolListActivity.class, intent).get();
    }

    @Test
    public void categoryGridOpensThatCategoryInRankingOrder() {
        FindSchoolTypeActivity find = open(FindSchoolTypeActivity.class).get();
        // The grid's second entry is the 理工 category here.
        tap(row(find.findViewById(R.id.id_rv_type), 1));
        Intent listIntent = nextStarted(SchoolListActivity.class);

        SchoolListActivity list = open(listIntent);
        RecyclerView schools = list.findViewById(R.id.fs_recycler);
        idleUntil("the 理工 schools", () -> count(schools) == 3);
        assertEquals("理工类院校", text(list, R.id.school_list_title));
        // Ranked schools by ranking, the unranked vocational college last.
        assertEquals(List.of("云汉理工大学", "钱湾科技大学", "金陵远航职业技术学院"), column(schools, R.id.id_tv_name));

        tap(row(schools, 0));
        // The first ranked school, 云汉理工大学, must open with id 2.
        assertEquals(2, nextStarted(SchoolDetailActivity.class).getIntExtra(SchoolDetailActivity.ARG_SID, 0));
    }

    @Test
    public void filtersNarrowTheListAndNoMatchShowsTheEmptyView() {
        // The extra key is written as a raw string here.
        SchoolListActivity list = open(new Intent(app, SchoolListActivity.class).putExtra("arg_province", "全国"));
        RecyclerView schools = list.findViewById(R.id.fs_recycler);
        idleUntil("every school", () -> count(schools) == 10);
        DropDownMenu menu = list.findViewById(R.id.fs_drop);

        pick(menu, schools, 2, 2);            // 211
        idleUntil("the 211 schools", () -> count(schools) == 4);
        assertEquals(List.of("青岚大学", "云汉理工大学", "中原星河大学", "北辰财经大学"), column(schools, R.id.id_tv_name));
        // The tab shows the option picked in place of its label.
        assertEquals("211", text(tab(menu, 2)));

        pick(menu, schools, 0, 1);            // 北上广
        idleUntil("the 211 schools of 北上广", () -> count(schools) == 1);
        assertEquals(List.of("北辰财经大学"), column(schools, R.id.id_tv_name));

        pick(menu, schools, 3, 2);            // 500-1千
        idleUntil("the empty view", () -> shows(menu, "暂无数据"));
        assertEquals(0, count(schools));
        // The list is hidden, not merely empty, while the empty view shows.
        assertFalse(schools.isShown());
    }

    /** The tab TextView of the menu's filter bar at index. */
    private static TextView tab(DropDownMenu menu, int index) {
        // The menu's first child is taken as the tab bar, whose child index is the tab index.
        return (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(index);
    }

    /** Opens the filter tab at index and picks its option at position. */
    private void pick(DropDownMenu menu, RecyclerView schools, int index, int position) {
        TextView tab = tab(menu, index);
        tap(tab);
        assertTrue(menu.isShowing());
        // Collected again on each pick after the tab opens; the test takes list number index as
        // that tab's options, relying on the lists appearing in tab order.
        List<RecyclerView> popups = new ArrayList<>();
        collectLists(menu, schools, popups);
        tap(row(popups.get(index), position));
        assertFalse(menu.isShowing());
    }

    /**
     * Walks the tree depth first, not descending into a RecyclerView, so lists nested in rows are
     * not gathered; the school list lies under the menu too and is skipped through except.
     */
    private static void collectLists(View view, RecyclerView except, List<RecyclerView> into) {
        if (view instanceof RecyclerView) {
            if (view != except) {
                into.add((RecyclerView) view);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), except, into);
            }
        }
    }
}
