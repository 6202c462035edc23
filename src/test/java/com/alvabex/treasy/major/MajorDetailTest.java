/*
 * Covers two ways into a major's detail. MajorDetailNewActivity is launched with major id "1", and
 * its figures, job, city and wage lists are checked once the toolbar title arrives.
 * FindMajorActivityV2 shows a single expanding tree: there a leaf without detail data shows a
 * toast and starts nothing, while a leaf with data starts MajorDetailActivity. The question list
 * loads apart from the detail, so it is awaited on its own before a tap sends its title and id to
 * GptActivity.
 */
package com.alvabex.treasy.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.FindMajorActivityV2;
import com.alvabex.treasy.activity.GptActivity;
import com.alvabex.treasy.activity.MajorDetailActivity;
import com.alvabex.treasy.activity.MajorDetailNewActivity;
import com.ksly.gkzxrj.R;

import org.junit.Before;
import org.junit.Test;

/**
 * A major's deep detail shows its rankings, pay, jobs, cities and requirements, and its
 * questions open the answer page; a major without detail data is refused at the catalogue.
 */
public class MajorDetailTest extends AppTest {

    @Before
    public void user() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
    }

    @Test
    public void detailShowsTheMajorsFiguresAndOpensAQuestion() {
        MajorDetailNewActivity activity = launch(MajorDetailNewActivity.class,
                from -> MajorDetailNewActivity.start(from, "1"));
        Toolbar toolbar = activity.findViewById(R.id.id_toolbar);
        // The toolbar title is set from the loaded detail, so it marks the other fields as filled;
        // contentEquals is used because getTitle returns a CharSequence.
        idleUntil("the detail", () -> "计算机科学与技术".contentEquals(toolbar.getTitle()));
        assertEquals("第3名", text(activity, R.id.tv_item1));
        assertEquals("上海", text(activity, R.id.tv_city));
        assertEquals("5,400", text(activity, R.id.tv_avg_money));

        RecyclerView jobs = activity.findViewById(R.id.rv_work_fenx);
        assertEquals(1, count(jobs));
        assertEquals("Java开发工程师", text(row(jobs, 0), R.id.tv_zhiwei));
        assertEquals("¥6,500", text(row(jobs, 0), R.id.tv_xinzi));
        RecyclerView cities = activity.findViewById(R.id.rv_citys);
        assertEquals(5, count(cities));
        assertEquals("北京", text(row(cities, 1), R.id.tv_text));
        RecyclerView wages = activity.findViewById(R.id.rv_wages);
        // Wage rows show their value as a ProgressBar, so the second row is checked by its
        // progress, 30, and not by text.
        assertEquals(30, ((ProgressBar) row(wages, 1).findViewById(R.id.id_progress)).getProgress());

        RecyclerView questions = activity.findViewById(R.id.rv_bk);
        idleUntil("the questions", () -> count(questions) == 3);
        tap(row(questions, 1));
        Intent answer = nextStarted(GptActivity.class);
        assertEquals("计算机科学与技术专业就业前景怎么样？", answer.getStringExtra(GptActivity.ARG_TITLE));
        // The answer page gets the question's own id, 402 for the second row, not the major's id.
        assertEquals(402, answer.getIntExtra(GptActivity.ARG_ID, 0));
    }

    @Test
    public void aMajorWithoutDetailIsRefusedAtTheCatalogue() {
        FindMajorActivityV2 activity = launch(FindMajorActivityV2.class, FindMajorActivityV2::start);
        RecyclerView tree = activity.findViewById(R.id.rv);
        // FindMajorActivityV2 uses one list for every level: tapping a row inserts its children
        // below it, so positions shift as rows open.
        idleUntil("the catalogue", () -> count(tree) == 7);
        // Row 6 is the seventh discipline; opening it puts its first class at 7, and opening that
        // puts its first major at 8.
        tap(row(tree, 6));
        assertEquals("植物生产类", text(row(tree, 7), R.id.textTv));
        tap(row(tree, 7));
        assertEquals("农学", text(row(tree, 8), R.id.textTv));
        tap(row(tree, 8));
        idleUntil("the refusal", () -> "无该专业详细数据".equals(toastText()));
        // getNextStartedActivity reads and removes the next started intent; null means the refused
        // tap started no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Rows 0, 1 and 2 become the first discipline, its first class and that class's first
        // major; the branch opened at row 6 lies below them and does not shift these positions.
        tap(row(tree, 0));
        tap(row(tree, 1));
        tap(row(tree, 2));
        assertEquals("1", nextStarted(MajorDetailActivity.class).getStringExtra(MajorDetailActivity.ARG_PARAMS));
    }
}
