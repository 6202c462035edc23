/*
 * Drives SchoolTabActivity's recommendation list through its filters. These are the sort
 * drop-down, the 专业优先 category, the school-type and province screens reached from
 * CityAndIntentionDialog, the score/rank switch, and the paid-only "more" row. open() must run
 * first in each test. It stores the user, starts the screen, fills the screen and list fields
 * shared by the helpers, and waits for the six-row rush band. The helpers tap through pop-ups and
 * screens in the same order a person would.
 */
package com.alvabex.treasy.volunteer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.activity.SchoolTabActivity;
import com.alvabex.treasy.activity.SelectProvinceActivity;
import com.alvabex.treasy.activity.SelectScreenActivity;
import com.alvabex.treasy.activity.Vip2Activity;
import com.alvabex.treasy.weight.CityAndIntentionDialog;
import com.google.android.material.tabs.TabLayout;
import com.ksly.gkzxrj.R;

import org.junit.Test;

/**
 * The recommendation list's rules: score or rank, the chosen sort, the school-type screen, the 专业优先 category,
 * and more schools for paid accounts only.
 */
public class RecommendFiltersTest extends VolunteerTest {

    /**
     * Set by open(). Null until then.
     */
    private SchoolTabActivity screen;
    private RecyclerView list;

    private void open() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        screen = open(SchoolTabActivity.class).get();
        list = screen.findViewById(R.id.id_rv_school_list);
        // Six rows is the rush band for 600 points, and the assertions start from there.
        idleUntil("the rush band", () -> count(list) == 6);
    }

    /** Picks row of the drop-down the tap on view opened. */
    private void pick(View view, int row) {
        tap(view);
        // The drop-down is the newest popup window that Robolectric recorded.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        tap(row(popup.findViewById(R.id.rv_major_classification), row));
    }

    private String first() {
        return text(row(list, 0), R.id.id_tv_school_name);
    }

    @Test
    public void listFollowsTheSortAndTheMajorCategory() {
        open();
        assertEquals("青岚大学", first());
        // Option 2 of the sort drop-down is 按招生人数升序.
        pick(screen.findViewById(R.id.id_ll_sort), 2);
        assertEquals("按招生人数升序", text(screen.findViewById(R.id.id_ll_sort), R.id.id_ll_sort_txt));
        // Fewest places first: 北辰 28, 东沐 39, … 云汉 76.
        idleUntil("the ascending order", () -> "北辰财经大学".equals(first()));
        assertEquals("云汉理工大学", text(row(list, 5), R.id.id_tv_school_name));

        // The 专业优先 tab is chosen first, so the id_ll_thing drop-down offers major categories.
        tap(screen.findViewById(R.id.id_fl_tuijian_zhuany));
        // Option 4 of the category drop-down is 医学.
        pick(screen.findViewById(R.id.id_ll_thing), 4);
        assertEquals("医学", text(screen.findViewById(R.id.id_ll_thing), R.id.id_ll_thing_tv));
        idleUntil("the schools teaching medicine", () -> count(list) == 2);
        assertEquals("中原星河大学", first());
    }

    @Test
    public void schoolTypeScreenNarrowsEveryBand() {
        open();
        tap(screen.findViewById(R.id.id_ll_thing));
        Dialog dialog = shownDialog(CityAndIntentionDialog.class);
        tap(dialog.findViewById(R.id.id_ll_sel_school_type));
        SelectScreenActivity types = openNext(SelectScreenActivity.class).get();
        RecyclerView kinds = types.findViewById(R.id.id_rv_xxlx);
        // The seven school types arrive asynchronously, so the test waits before picking from
        // them.
        idleUntil("the school types", () -> count(kinds) == 7);
        // 综合, 理工, 师范, 财经, 医药, …
        assertEquals("医药", text(row(kinds, 4), R.id.id_tv_sel_content));
        tap(row(kinds, 4));
        // Confirming returns the choice to the filter dialog, where it is shown when the dialog
        // opens again.
        tap(types.findViewById(R.id.id_tv_sel_success));

        tap(screen.findViewById(R.id.id_ll_thing));
        dialog = shownDialog(CityAndIntentionDialog.class);
        assertEquals("医药", text(dialog.findViewById(android.R.id.content), R.id.id_tv_school_type_content));
        // The type only narrows the list once the dialog is confirmed.
        tap(dialog.findViewById(R.id.id_iv_success));
        // With no rush school of type 医药, the list is empty and the no-data view shows.
        idleUntil("no rush school of that type", () -> count(list) == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.id_no_data_ll).getVisibility());
        ((TabLayout) screen.findViewById(R.id.tl_select)).getTabAt(1).select();
        idleUntil("the stable school of that type", () -> count(list) == 1);
        assertEquals("松岭医科大学", first());
    }

    /** Opens the province screen from the filter dialog, taps the cell at row (none when -1) and confirms. */
    private String chooseProvince(int row) {
        tap(screen.findViewById(R.id.id_ll_thing));
        tap(shownDialog(CityAndIntentionDialog.class).findViewById(R.id.id_ll_sel_school_city));
        SelectProvinceActivity provinces = openNext(SelectProvinceActivity.class).get();
        RecyclerView cells = provinces.findViewById(R.id.id_rv_province);
        // The cell text is read before the tap. For -1 nothing is tapped and null is returned.
        String name = row < 0 ? null : text(row(cells, row), R.id.id_tv_provice);
        if (row >= 0) {
            tap(row(cells, row));
        }
        // Confirms even when no cell was tapped.
        tap(provinces.findViewById(R.id.id_iv_success));
        // Reopens the filter dialog, so the caller can read the chosen city from it.
        tap(screen.findViewById(R.id.id_ll_thing));
        return name;
    }

    @Test
    public void provinceStaysChosenWhenConfirmedUntouched() {
        open();
        // The cell text carries a letter prefix. The dialog shows only 北京.
        assertEquals("B 北京", chooseProvince(1));
        // The second trip confirms without touching any cell, and the earlier choice must survive.
        chooseProvince(-1);
        Dialog dialog = shownDialog(CityAndIntentionDialog.class);
        assertEquals("北京", text(dialog.findViewById(android.R.id.content), R.id.id_tv_city_content));
    }

    @Test
    public void rankSwitchComparesTheAccountsRank() {
        open();
        // Switching to rank compares the account's rank instead of its score.
        tap(screen.findViewById(R.id.id_ll_select_right));
        assertEquals("按位次15761推荐", text(screen.findViewById(android.R.id.content), R.id.tv_blue_top));
        // Rank 15761 against the ranks of last year's lowest scores: two rushes left.
        idleUntil("the rush band by rank", () -> count(list) == 2);
        assertEquals("东沐师范大学", first());
    }

    @Test
    public void unpaidAccountIsOfferedTheVipPageForMore() {
        open();
        // The "more" row is visible to an unpaid account and leads to Vip2Activity.
        View more = screen.findViewById(R.id.id_no_ll);
        assertEquals(View.VISIBLE, more.getVisibility());
        tap(more);
        nextStarted(Vip2Activity.class);
    }
}
