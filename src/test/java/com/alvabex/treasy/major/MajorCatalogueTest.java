/*
 * Drives FindMajorActivity from start to finish. It waits for the 本科 discipline list and checks
 * that tapping a discipline refills the class list on the right. It then checks that tapping a
 * major inside a class row starts ProfessionDetailActivityV2 with that major's id and type, and
 * that the 专科 tab reloads both lists. The two lists are looked up once and read throughout, so
 * each assertion depends on the taps before it.
 */
package com.alvabex.treasy.major;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.FindMajorActivity;
import com.alvabex.treasy.activity.ProfessionDetailActivityV2;
import com.ksly.gkzxrj.R;

import org.junit.Before;
import org.junit.Test;

/**
 * The major catalogue lists disciplines on the left and, for the chosen one, its classes with
 * their majors on the right; a major opens its overview; the 专科 tab switches the tree.
 */
public class MajorCatalogueTest extends AppTest {

    @Before
    public void user() {
        // Each test runs with this stored user in place before the activity is launched.
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
    }

    @Test
    public void catalogueShowsTheTreeOfALevelAndOpensAMajor() {
        FindMajorActivity activity = launch(FindMajorActivity.class, FindMajorActivity::start);
        RecyclerView disciplines = activity.findViewById(R.id.rv);
        RecyclerView classes = activity.findViewById(R.id.rv2);
        idleUntil("the 本科 catalogue", () -> count(disciplines) == 7);
        assertEquals("工学", text(row(disciplines, 0), R.id.textTv));
        assertEquals("计算机类", text(row(classes, 0), R.id.textTv2));

        tap(row(disciplines, 1));
        assertEquals("数学类", text(row(classes, 0), R.id.textTv2));
        // Majors sit in a RecyclerView nested inside each class row, so the major is looked up
        // within row 0 of the class list and not in the activity.
        RecyclerView majors = row(classes, 0).findViewById(R.id.recycler);
        assertEquals("统计学", text(row(majors, 1), R.id.text));
        tap(row(majors, 1));
        Intent overview = nextStarted(ProfessionDetailActivityV2.class);
        assertEquals("8", overview.getStringExtra(ProfessionDetailActivityV2.ARG_SID));
        // The type extra is 1, the same type the overview tests pass to
        // ProfessionDetailActivityV2.start.
        assertEquals(1, overview.getIntExtra(ProfessionDetailActivityV2.ARG_TYPE, -1));

        tap(activity.findViewById(R.id.tv_level_zk));
        // Switching level replaces the whole tree, so the wait is for the discipline count to
        // change from 7 to 2.
        idleUntil("the 专科 catalogue", () -> count(disciplines) == 2);
        assertEquals("电子与信息大类", text(row(disciplines, 0), R.id.textTv));
        assertEquals("计算机类", text(row(classes, 0), R.id.textTv2));
    }
}
