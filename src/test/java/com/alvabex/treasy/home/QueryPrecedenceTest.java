/*
 * Checks the score-to-rank (一分一段) screen. A 江苏 物理 600 profile opens it from home menu item 3 and
 * sees the year, the batch, the user's same-score count and rank range, and a table from 700 down
 * to the batch's control line. Switching to 专科批 extends the table to 220, and a 山东 profile gets
 * the empty view. Every test waits for the table or the empty view, since both fill only after the
 * screen has started.
 */
package com.alvabex.treasy.home;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.activity.QueryPrecedenceActivity;
import com.alvabex.treasy.weight.SelectDefaultDialog;
import com.ksly.gkzxrj.R;

import org.junit.Test;

import java.util.List;

/**
 * Score → rank (一分一段): the user's score's same-score count and rank range, the table down to
 * the chosen batch's control line, and a province with no table.
 */
public class QueryPrecedenceTest extends HomeAppTest {

    private static RecyclerView table(QueryPrecedenceActivity page) {
        return page.findViewById(R.id.rv_f_r_w);
    }

    @Test
    public void tableFromTheHomeMenuShowsTheScoresCountAndRankRange() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        QueryPrecedenceActivity page = open(QueryPrecedenceActivity.class,
                openFromHome(R.id.id_ll_home_menu3, QueryPrecedenceActivity.class)).get();
        idleUntil("the table", () -> count(table(page)) > 0);

        assertEquals("江苏一分一段", text(page, R.id.tv_title));
        assertEquals("2023", text(page, R.id.tv_sl_year));
        assertEquals("本科批", text(page, R.id.tv_sl_level));
        // 329 students scored 600, ranked 15433 to 15761.
        assertEquals("329人", text(page, R.id.tv_tf_num));
        // The count equals the width of the range, 15761 − 15433 + 1 = 329, and the range ends at
        // the stored rank.
        assertEquals("15433-15761", text(page, R.id.tv_wcqj));
        // From 700 down to 本科批's line, 423.
        List<String> scores = column(table(page), R.id.total_points);
        // Scores run downward, so the first row is the top score and the last row is the batch's
        // line.
        assertEquals("700", scores.get(0));
        assertEquals("423", scores.get(scores.size() - 1));
    }

    @Test
    public void anotherBatchExtendsTheTableToItsLine() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        QueryPrecedenceActivity page = open(QueryPrecedenceActivity.class).get();
        idleUntil("the table", () -> count(table(page)) > 0);

        tap(page.findViewById(R.id.sl_sel_type));
        // The batch picker's list and item ids are named after provinces; the 专科批 row is found by
        // its text, so the test does not rely on the order of batches.
        RecyclerView levels = shownDialog(SelectDefaultDialog.class).findViewById(R.id.id_rv_province);
        tap(row(levels, column(levels, R.id.id_tv_provice).indexOf("专科批")));
        // Both parts are needed: the label alone can change before the table reloads. One row per
        // point from 700 to 220 inclusive gives 700 − 220 + 1 = 481 rows.
        idleUntil("专科批's table", () -> text(page, R.id.tv_sl_level).equals("专科批")
                && count(table(page)) == 700 - 220 + 1);
        List<String> scores = column(table(page), R.id.total_points);
        assertEquals("220", scores.get(scores.size() - 1));
    }

    @Test
    public void provinceWithoutATableShowsTheEmptyView() {
        // 山东 with subject 综合 and rank 20000 is a province for which this screen has no table.
        storeUser("山东", "综合", "物理,化学,生物", 600, 20000);
        QueryPrecedenceActivity page = open(QueryPrecedenceActivity.class).get();
        idleUntil("the empty view", () -> shows(page.getWindow().getDecorView(), "暂无数据"));
        // The empty view is not laid over old rows: the table holds none.
        assertEquals(0, count(table(page)));
    }
}
