/*
 * Hosts RankingFragment on a bare FragmentActivity for ranking ids 3, 2 and 1. It checks that each
 * list shows its rows in order and that tapping a row starts the screen its ranking points to:
 * JobToIntrouceActivity for jobs, MajorToCollegesActivityV2 for majors and SchoolDetailActivity
 * for schools. The second test recreates the host to show that the fragment comes back with the
 * same ranking.
 */
package com.alvabex.treasy.major;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.JobToIntrouceActivity;
import com.alvabex.treasy.activity.MajorToCollegesActivityV2;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.fragment.RankingFragment;
import com.ksly.gkzxrj.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A ranking list shows its entries in order and opens a school, a major's colleges or a job,
 * by which key a row carries. Nothing in the app hosts RankingFragment, so the test puts it on a
 * plain screen.
 */
public class RankingTest extends AppTest {

    @Before
    public void user() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
    }

    /**
     * Each call builds a new host; commitNow makes the fragment's view exist before ranking_rv is
     * looked up, and the method returns once at least one row shows, not once the list is
     * complete.
     */
    private RecyclerView ranking(int rankId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new RankingFragment(rankId)).commitNow();
        RecyclerView list = host.findViewById(R.id.ranking_rv);
        idleUntil("ranking " + rankId, () -> count(list) > 0);
        return list;
    }

    @Test
    public void rankingsListInOrderAndOpenWhatARowNames() {
        RecyclerView jobs = ranking(3);
        // Asserting 9 rows right after a wait for more than 0 relies on all rows arriving in one
        // update.
        assertEquals(9, count(jobs));
        View first = row(jobs, 0);
        // The index is zero-padded to two digits, so the first row reads 01.
        assertEquals("01", text(first, R.id.rank_index));
        assertEquals("客户经理", text(first, R.id.rank_title));
        // The content joins the job's field and its average monthly pay with " · ".
        assertEquals("金融 · 平均月薪10500元", text(first, R.id.rank_content));
        tap(first);
        // The job screen's id is read by the literal key "id", as the major keys below are.
        assertEquals(9, nextStarted(JobToIntrouceActivity.class).getIntExtra("id", 0));

        RecyclerView majors = ranking(2);
        assertEquals("日语", text(row(majors, 0), R.id.rank_title));
        tap(row(majors, 0));
        Intent colleges = nextStarted(MajorToCollegesActivityV2.class);
        // The major's code, 80916, is passed as a string and the school count, 2, as an int, under
        // separate keys.
        assertEquals("80916", colleges.getStringExtra("arg_params"));
        assertEquals(2, colleges.getIntExtra("school_size", 0));

        RecyclerView schools = ranking(1);
        assertEquals("云汉理工大学", text(row(schools, 1), R.id.rank_title));
        tap(row(schools, 1));
        // As on the overview page, the school's own id (2) is sent, not the row index 1.
        assertEquals(2, nextStarted(SchoolDetailActivity.class).getIntExtra(SchoolDetailActivity.ARG_SID, 0));
    }

    @Test
    public void aRecreatedScreenShowsTheSameRanking() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new RankingFragment(2)).commitNow();
        // recreate rebuilds the activity from its saved state, so the FragmentManager restores the
        // fragment without a second add; the list is then read from host.get(), the new instance.
        host.recreate();
        RecyclerView list = host.get().findViewById(R.id.ranking_rv);
        idleUntil("the majors' ranking", () -> count(list) > 0);
        assertEquals("日语", text(row(list, 0), R.id.rank_title));
    }
}
