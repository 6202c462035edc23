/*
 * Follows the job grid to a job's introduction and on to a major's colleges screen. It also checks
 * that an unknown job id closes its page with a toast. At each step the tap's intent is taken and
 * its extras asserted before that intent is opened. So the next screen receives exactly the job id
 * 3 or the major code 80908 the test checked.
 */
package com.alvabex.treasy.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.JobToCollegesActivity;
import com.alvabex.treasy.activity.JobToIntrouceActivity;
import com.alvabex.treasy.activity.MajorToCollegesActivityV2;
import com.ksly.gkzxrj.R;

import org.junit.Before;
import org.junit.Test;

/**
 * Colleges by job. The job grid opens a job's introduction with the majors leading to it; a
 * major opens its colleges screen; a job the server does not know closes its page.
 */
public class CollegesByJobTest extends AppTest {

    @Before
    public void user() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
    }

    @Test
    public void aJobShowsItsMajorsAndAMajorOpensItsColleges() {
        JobToCollegesActivity jobs = launch(JobToCollegesActivity.class, JobToCollegesActivity::start);
        RecyclerView grid = jobs.findViewById(R.id.rv_job_classification);
        // Nine jobs fill the grid once it has loaded.
        idleUntil("the jobs", () -> count(grid) == 9);
        assertEquals("数据分析师", text(row(grid, 2), R.id.tv));
        tap(row(grid, 2));
        Intent intent = nextStarted(JobToIntrouceActivity.class);
        // The job id goes as an int extra named id; the third cell carries id 3.
        assertEquals(3, intent.getIntExtra("id", 0));

        JobToIntrouceActivity job = open(JobToIntrouceActivity.class, intent).get();
        idleUntil("the job", () -> "数据分析师".equals(text(job, R.id.tv1)));
        assertEquals("2", text(job, R.id.tv4));
        RecyclerView majors = job.findViewById(R.id.rv);
        assertEquals("统计学", text(row(majors, 1), R.id.tv));
        tap(row(majors, 1));
        Intent colleges = nextStarted(MajorToCollegesActivityV2.class);
        // The colleges screen gets the major code as a string and its school count as an int.
        assertEquals("80908", colleges.getStringExtra("arg_params"));
        assertEquals(6, colleges.getIntExtra("school_size", 0));
    }

    @Test
    public void anUnknownJobClosesItsPage() {
        // 99 is an id the server has no job for.
        JobToIntrouceActivity job = launch(JobToIntrouceActivity.class, from -> JobToIntrouceActivity.start(from, 99));
        idleUntil("the page to close", job::isFinishing);
        assertEquals("暂无相关介绍", toastText());
        // The page closes before its title is ever filled.
        assertTrue(text(job, R.id.tv1).isEmpty());
    }
}
