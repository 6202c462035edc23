/*
 * Tests the province batch-line page, reached from the home menu or a plain intent. The `open`
 * helper waits until the year label ends in "年", the sign that lines have loaded. The first test
 * checks the user's province in its latest year (2023), then picks 2021 from the year dialog. The
 * second picks a province with no lines and checks that the year picker and share each answer with
 * a toast.
 */
package com.alvabex.treasy.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.activity.BatchActivity;
import com.alvabex.treasy.weight.SelectProvinceDialog;
import com.alvabex.treasy.weight.SelectYearDialog;
import com.ksly.gkzxrj.R;

import org.junit.Test;

import java.util.Arrays;

/**
 * Province batch lines: the user's province in its latest year, another year picked, and a
 * province without lines (nothing to pick, nothing to share).
 */
public class BatchTest extends HomeAppTest {

    private BatchActivity open(Intent intent) {
        BatchActivity page = open(BatchActivity.class, intent).get();
        // The year label is filled only after the asynchronous load, so a label ending in "年"
        // marks loaded data.
        idleUntil("the lines", () -> text(page, R.id.tv_batch_year).endsWith("年"));
        return page;
    }

    @Test
    public void linesFromTheHomeMenuForTheLatestYearAndAPickedOne() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        // `openFromHome` taps the fourth home menu entry and hands back the intent it started.
        BatchActivity page = open(openFromHome(R.id.id_ll_home_menu4, BatchActivity.class));
        RecyclerView lines = page.findViewById(R.id.rv_batch_item);

        assertEquals("2023年", text(page, R.id.tv_batch_year));
        assertEquals("江苏2023年批次控制线", text(page, R.id.id_tv_batch_title));
        assertEquals(Arrays.asList("423分", "220分", "477分", "220分"), column(lines, R.id.id_tv_score));

        tap(page.findViewById(R.id.ll_batch_sel_year));
        SelectYearDialog years = shownDialog(SelectYearDialog.class);
        RecyclerView grid = years.findViewById(R.id.id_rv_province);
        // The years are listed newest first, so row 2 is 2021.
        assertEquals(Arrays.asList("2023", "2022", "2021"), column(grid, R.id.id_tv_provice));
        tap(row(grid, 2));
        idleUntil("2021", () -> text(page, R.id.tv_batch_year).equals("2021年"));
        assertEquals(Arrays.asList("417分", "220分", "471分", "220分"), column(lines, R.id.id_tv_score));
    }

    @Test
    public void provinceWithoutLinesLeavesNothingToPickOrShare() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        BatchActivity page = open(new Intent(app, BatchActivity.class));

        tap(page.findViewById(R.id.ll_batch_sel_province));
        RecyclerView provinces = shownDialog(SelectProvinceDialog.class).findViewById(R.id.id_rv_province);
        // Province rows are labelled with an initial letter before the name, so the row is found
        // by the index of its full label.
        tap(row(provinces, column(provinces, R.id.id_tv_provice).indexOf("A 安徽")));
        idleUntil("the empty note", () -> page.findViewById(R.id.id_tv_batch_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无安徽的批次线", toastText());
        assertEquals("安徽", text(page, R.id.tv_batch_province));
        assertEquals(0, count(page.findViewById(R.id.rv_batch_item)));

        tap(page.findViewById(R.id.ll_batch_sel_year));
        // With no lines loaded, the year picker has nothing to offer and only shows a toast.
        assertEquals("暂无可选年份", toastText());
        tap(page.findViewById(R.id.id_rl_share));
        assertEquals("请重新加载数据", toastText());
    }
}
