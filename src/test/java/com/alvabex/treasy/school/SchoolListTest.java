package com.alvabex.treasy.school;

import static com.alvabex.treasy.school.Screens.nextStarted;
import static com.alvabex.treasy.school.Screens.row;
import static com.alvabex.treasy.school.Screens.text;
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
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * C1: a grid of 找大学 opens the list of the schools it stands for; the list's filters narrow it,
 * and a filter nothing matches shows the empty view.
 */
public class SchoolListTest extends AppTest {

    @Before
    public void user() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
    }

    private SchoolListActivity open(Intent intent) {
        return Robolectric.buildActivity(SchoolListActivity.class, intent).setup().visible().get();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.id_tv_name));
        }
        return names;
    }

    @Test
    public void categoryGridOpensThatCategoryInRankingOrder() {
        FindSchoolTypeActivity find = Robolectric.buildActivity(FindSchoolTypeActivity.class,
                new Intent(app, FindSchoolTypeActivity.class)).setup().visible().get();
        tap(row(find.findViewById(R.id.id_rv_type), 1));
        Intent listIntent = nextStarted(SchoolListActivity.class);

        SchoolListActivity list = open(listIntent);
        RecyclerView schools = list.findViewById(R.id.fs_recycler);
        idleUntil("the 理工 schools", () -> schools.getAdapter().getItemCount() == 3);
        assertEquals("理工类院校", ((TextView) list.findViewById(R.id.school_list_title)).getText().toString());
        // Ranked schools by ranking, the unranked vocational college last.
        assertEquals(List.of("云汉理工大学", "钱湾科技大学", "金陵远航职业技术学院"), names(schools));

        tap(row(schools, 0));
        assertEquals(2, nextStarted(SchoolDetailActivity.class).getIntExtra(SchoolDetailActivity.ARG_SID, 0));
    }

    @Test
    public void filtersNarrowTheListAndNoMatchShowsTheEmptyView() {
        SchoolListActivity list = open(new Intent(app, SchoolListActivity.class).putExtra("arg_province", "全国"));
        RecyclerView schools = list.findViewById(R.id.fs_recycler);
        idleUntil("every school", () -> schools.getAdapter().getItemCount() == 10);
        DropDownMenu menu = list.findViewById(R.id.fs_drop);

        pick(menu, schools, 2, 2);            // 211
        idleUntil("the 211 schools", () -> schools.getAdapter().getItemCount() == 4);
        assertEquals(List.of("青岚大学", "云汉理工大学", "中原星河大学", "北辰财经大学"), names(schools));
        assertEquals("211", tab(menu, 2).getText().toString());

        pick(menu, schools, 0, 1);            // 北上广
        idleUntil("the 211 schools of 北上广", () -> schools.getAdapter().getItemCount() == 1);
        assertEquals(List.of("北辰财经大学"), names(schools));

        pick(menu, schools, 3, 2);            // 500-1千
        idleUntil("the empty view", () -> Screens.withText(menu, "暂无数据").isShown());
        assertEquals(0, schools.getAdapter().getItemCount());
        assertFalse(schools.isShown());
    }

    /** The tab TextView of the menu's filter bar at index. */
    private static TextView tab(DropDownMenu menu, int index) {
        return (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(index);
    }

    /** Opens the filter tab at index and picks its option at position. */
    private void pick(DropDownMenu menu, RecyclerView schools, int index, int position) {
        TextView tab = tab(menu, index);
        tap(tab);
        assertTrue(menu.isShowing());
        List<RecyclerView> popups = new ArrayList<>();
        collectLists(menu, schools, popups);
        tap(row(popups.get(index), position));
        assertFalse(menu.isShowing());
    }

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
