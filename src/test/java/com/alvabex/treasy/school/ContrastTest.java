/*
 * addFromDetail opens a school's detail, waits for its name, taps 对比 and expects ContrastActivity
 * to start. The test adds schools 1 and 4, then 1 again, and reads the comparison table. In the
 * table, the first nested RecyclerView is the column headers and the second is the rows, each row
 * holding its own list of cells. Clearing must show the empty view both on the open screen and on
 * a newly opened one.
 */
package com.alvabex.treasy.school;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.ContrastActivity;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.ksly.gkzxrj.R;

import org.junit.Test;

/**
 * 对比 on a school's detail adds it to the comparison and opens it; the comparison shows one
 * column per school added, 985/211 as marks; 清空 empties it.
 */
public class ContrastTest extends AppTest {

    private void addFromDetail(int sid) {
        SchoolDetailActivity detail = open(SchoolDetailActivity.class,
                new Intent(app, SchoolDetailActivity.class).putExtra(SchoolDetailActivity.ARG_SID, sid)).get();
        // The 对比 tap is made only after the name shows, so the school's data has loaded first.
        idleUntil("the school", () -> !text(detail, R.id.tv_name).isEmpty());
        tap(detail.findViewById(R.id.linear_duibi));
        nextStarted(ContrastActivity.class);
    }

    @Test
    public void addedSchoolsAreComparedSideBySide() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
        addFromDetail(1);
        addFromDetail(4);
        addFromDetail(1);   // already there: not added twice

        ContrastActivity contrast = open(ContrastActivity.class).get();
        View table = contrast.findViewById(R.id.tableview);
        idleUntil("the table", () -> table.getVisibility() == View.VISIBLE);
        // all returns the table's lists in view order; the test relies on headers first and rows
        // second.
        RecyclerView headers = all(table, RecyclerView.class).get(0);
        assertEquals("青岚大学", text(row(headers, 0), R.id.column_header_textView));
        assertEquals("北辰财经大学", text(row(headers, 1), R.id.column_header_textView));
        RecyclerView rows = all(table, RecyclerView.class).get(1);
        // Ten rows are expected, one per compared fact, whatever the number of schools.
        assertEquals(10, count(rows));
        View location = row(rows, 0);
        assertEquals("所在地", text(location, R.id.tv_text));
        RecyclerView locationCells = all(location, RecyclerView.class).get(0);
        assertEquals("江苏", text(row(locationCells, 0), R.id.tv_cell_data));
        assertEquals("北京", text(row(locationCells, 1), R.id.tv_cell_data));
        // Row 6 is the 985 row; its cell shows the image mark and hides the text.
        View f985 = row(rows, 6);
        assertEquals("985", text(f985, R.id.tv_text));
        RecyclerView marks = all(f985, RecyclerView.class).get(0);
        assertEquals(View.VISIBLE, row(marks, 0).findViewById(R.id.img_bool).getVisibility());
        assertEquals(View.GONE, row(marks, 0).findViewById(R.id.tv_cell_data).getVisibility());

        tap(contrast.findViewById(R.id.id_tv_clear));
        assertEquals(View.VISIBLE, contrast.findViewById(R.id.id_tv_empty).getVisibility());
        // A fresh activity also shows the empty view, so the clear must persist beyond the open
        // screen.
        ContrastActivity reopened = open(ContrastActivity.class).get();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.id_tv_empty).getVisibility());
    }
}
