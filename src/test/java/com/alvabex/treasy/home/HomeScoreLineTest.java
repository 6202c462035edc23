/*
 * Drives the score-line screen through three cases from one stored profile: 江苏, 物理, score 600,
 * rank 15761. These are opening it from home menu item 7, narrowing it by location and then by
 * nature, and switching to a province without data. Every test first waits through the private
 * open helper for a filled header. Rows are then read through list, which looks the school
 * RecyclerView up again on each call.
 */
package com.alvabex.treasy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.activity.HomeScoreLineActivity;
import com.alvabex.treasy.weight.SelectHomeScoreLineTypeDialog;
import com.ksly.gkzxrj.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * The score-line table: schools' lowest scores and ranks for the user's province and subject,
 * narrowed by school location and nature, and a province without data.
 */
public class HomeScoreLineTest extends HomeAppTest {

    private HomeScoreLineActivity open(Intent intent) {
        HomeScoreLineActivity page = open(HomeScoreLineActivity.class, intent).get();
        // An empty header means the first data has not arrived yet, so a non-empty one marks the
        // point where rows and texts can be read.
        idleUntil("the first page", () -> !text(page, R.id.id_tv_line_head).isEmpty());
        return page;
    }

    private static RecyclerView list(HomeScoreLineActivity page) {
        return page.findViewById(R.id.id_rv_school);
    }

    @Test
    public void tableFromTheHomeMenuListsLowestScoresAndRanks() {
        // The arguments are province, subject, chosen subjects, score and rank; the header below
        // is built from the province and subject.
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        // openFromHome asserts that menu item 7 starts this screen and returns that intent, so the
        // screen gets the same extras a real tap gives it.
        HomeScoreLineActivity page = open(openFromHome(R.id.id_ll_home_menu7, HomeScoreLineActivity.class));

        assertEquals("江苏 · 物理 · 2023年", text(page, R.id.id_tv_line_head));
        List<String> names = column(list(page), R.id.id_tv_name);
        assertEquals(10, names.size());
        assertEquals("青岚大学", names.get(0));
        assertEquals("最低分 629", column(list(page), R.id.id_tv_score).get(0));
        // 629 has rank 8000 in 江苏's 2023 物理 table.
        assertEquals("最低位次 8000", column(list(page), R.id.id_tv_rank).get(0));
    }

    @Test
    public void locationAndNatureNarrowTheList() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        HomeScoreLineActivity page = open(new Intent(app, HomeScoreLineActivity.class));
        // The list reloads after the pick, so the test waits for exactly two rows instead of
        // reading at once.
        pick(page.findViewById(R.id.fs_drop), "院校所在地", "北京");
        idleUntil("北京's schools", () -> count(list(page)) == 2);
        assertEquals(Arrays.asList("北辰财经大学", "京畿语言学院"), column(list(page), R.id.id_tv_name));

        // The nature filter applies on top of the 北京 location, so 民办 in row 2 leaves no school and
        // the empty note appears.
        tap(page.findViewById(R.id.fs_find));
        SelectHomeScoreLineTypeDialog natures = shownDialog(SelectHomeScoreLineTypeDialog.class);
        RecyclerView options = natures.findViewById(R.id.id_rv_items);
        assertEquals(Arrays.asList("不限", "公办", "民办"), column(options, R.id.id_tv_content));
        tap(row(options, 2));
        // The button label is asserted before the wait, so it changes on the tap itself, ahead of
        // the reload.
        assertEquals("办学性质：民办", text(page, R.id.fs_find));
        idleUntil("the empty note", () -> page.findViewById(R.id.id_tv_line_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, count(list(page)));
    }

    @Test
    public void provinceWithoutDataShowsTheServersWordAndNoRows() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        HomeScoreLineActivity page = open(new Intent(app, HomeScoreLineActivity.class));

        // The dropdown's province menu is labelled with the stored province, 江苏, until another one
        // is picked.
        pick(page.findViewById(R.id.fs_drop), "江苏", "安徽");
        idleUntil("the empty note", () -> page.findViewById(R.id.id_tv_line_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无安徽的分数线", toastText());
        assertEquals(0, count(list(page)));
        // The pick stays shown after an empty answer: the dropdown does not fall back to the
        // stored province.
        assertTrue(shows(page.findViewById(R.id.fs_drop), "安徽"));
    }
}
