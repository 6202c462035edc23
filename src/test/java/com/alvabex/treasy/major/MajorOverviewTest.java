/*
 * Checks ProfessionDetailActivityV2 for major "1": the header with its catalogue path and the
 * CareerSummaryFragment description. It also checks the question list, whose rows open a web page
 * for the device's user, and the TalentUniversitiesFragment school list behind the second tab. The
 * helpers open and schoolsTab launch the activity and wait for the header or for the five
 * unfiltered schools. Later tests build on that state to pick province and type filters, to
 * recreate the screen, and to make two picks before the first reply is handled.
 */
package com.alvabex.treasy.major;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.NormalWebActivity;
import com.alvabex.treasy.activity.ProfessionDetailActivityV2;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.fragment.CareerSummaryFragment;
import com.alvabex.treasy.fragment.TalentUniversitiesFragment;
import com.google.android.material.tabs.TabLayout;
import com.ksly.gkzxrj.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * A major's overview shows its catalogue path, description and encyclopedia questions, and
 * its second tab the schools offering it, which the filters narrow.
 */
public class MajorOverviewTest extends AppTest {

    @Before
    public void user() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
    }

    /**
     * Launches the overview for majorId with type 1 and returns only once tv_name has text, which
     * marks the header as loaded.
     */
    private ProfessionDetailActivityV2 open(String majorId) {
        ProfessionDetailActivityV2 activity = launch(ProfessionDetailActivityV2.class,
                from -> ProfessionDetailActivityV2.start(from, majorId, 1));
        idleUntil("the major", () -> !text(activity.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        return activity;
    }

    /** The second tab of the major's page, its five schools shown. */
    private View schoolsTab() {
        // Always opens major "1", whose unfiltered school list has five entries; the fragment is
        // looked up only after its tab is selected.
        ProfessionDetailActivityV2 activity = open("1");
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View page = fragment(activity, TalentUniversitiesFragment.class).getView();
        // Waiting for exactly 5 rows fixes the starting list, so every count after a filter pick
        // is a narrowing of these five.
        idleUntil("the schools", () -> count(page.findViewById(R.id.fs_recycler)) == 5);
        return page;
    }

    @Test
    public void overviewShowsTheMajorItsQuestionsAndItsSchools() {
        ProfessionDetailActivityV2 activity = open("1");
        View decor = activity.getWindow().getDecorView();
        assertEquals("计算机科学与技术", text(decor, R.id.tv_name));
        assertEquals("本科/工学/计算机类>计算机科学与技术", text(decor, R.id.tv_info));

        View summary = fragment(activity, CareerSummaryFragment.class).getView();
        // The description is loaded inside the fragment apart from the header, so it is awaited
        // even though the name is already shown.
        idleUntil("the description", () -> text(summary, R.id.id_text_view).startsWith("计算机科学与技术专业培养"));
        assertEquals("专业百科", text(summary, R.id.id_tv_bk_title));
        RecyclerView questions = summary.findViewById(R.id.rv_bk);
        idleUntil("the questions", () -> count(questions) == 3);
        assertEquals("计算机科学与技术专业主要学什么？", text(row(questions, 0), R.id.id_tv_title));
        tap(row(questions, 0));
        // The question's id, 401, and the id of the server's user record for DEVICE are both in
        // the query, so the URL proves that the row and the logged user reach the web page.
        assertEquals("https://h5.example/app/info.html?id=401&userid=" + server.users().forDevice(DEVICE).id,
                nextStarted(NormalWebActivity.class).getStringExtra(NormalWebActivity.ARG_URL));

        ((TabLayout) decor.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView schools = fragment(activity, TalentUniversitiesFragment.class).getView().findViewById(R.id.fs_recycler);
        idleUntil("the schools", () -> count(schools) == 5);
        assertEquals("青岚大学", text(row(schools, 0), R.id.id_tv_name));
        assertEquals("江苏·本科·综合", text(row(schools, 0), R.id.id_tv_info));
        // The school's tags are joined with single spaces in the order shown.
        assertEquals("985 211 双一流", text(row(schools, 0), R.id.id_tv_tags));
        tap(row(schools, 1));
        // The second row opens school id 2, so the extra carries the school's own id and not the
        // row position 1.
        assertEquals(2, nextStarted(SchoolDetailActivity.class).getIntExtra(SchoolDetailActivity.ARG_SID, 0));
    }

    @Test
    public void schoolFiltersNarrowTheListByProvinceAndType() {
        View page = schoolsTab();
        RecyclerView schools = page.findViewById(R.id.fs_recycler);

        // pick opens the fs_drop dropdown under 院校省份 and chooses 河南; the reloaded list narrows
        // five schools to two.
        pick(page.findViewById(R.id.fs_drop), "院校省份", "河南");
        idleUntil("the schools in 河南", () -> count(schools) == 2);
        assertEquals("中原星河大学", text(row(schools, 0), R.id.id_tv_name));
        assertEquals("明湖学院", text(row(schools, 1), R.id.id_tv_name));

        // Filters combine: after the province pick, choosing 农林 keeps 河南 in force and leaves one
        // school.
        pick(page.findViewById(R.id.fs_drop), "院校类型", "农林");
        idleUntil("the 农林 schools in 河南", () -> count(schools) == 1);
        assertEquals("明湖学院", text(row(schools, 0), R.id.id_tv_name));
    }

    @Test
    public void aRecreatedScreenKeepsTheMajorInItsTabs() {
        // The screen is started from a plain host activity rather than via launch, so openNext can
        // return a controller whose recreate the test calls.
        ProfessionDetailActivityV2.start(Robolectric.buildActivity(Activity.class).setup().get(), "1", 1);
        ActivityController<ProfessionDetailActivityV2> screen = openNext(ProfessionDetailActivityV2.class);
        idleUntil("the major", () -> !text(screen.get(), R.id.tv_name).isEmpty());
        RecyclerView questions = fragment(screen.get(), CareerSummaryFragment.class).getView().findViewById(R.id.rv_bk);
        // The questions are awaited before recreate, so the first instance has finished loading
        // when it is torn down.
        idleUntil("the questions", () -> count(questions) == 3);
        // After recreate, screen.get() returns the new instance, so every view is looked up again;
        // the description and schools still need the major's id once the screen is rebuilt.
        screen.recreate();
        View summary = fragment(screen.get(), CareerSummaryFragment.class).getView();
        idleUntil("the description", () -> text(summary, R.id.id_text_view).startsWith("计算机科学与技术专业培养"));
        RecyclerView schools = fragment(screen.get(), TalentUniversitiesFragment.class).getView()
                .findViewById(R.id.fs_recycler);
        idleUntil("the schools", () -> count(schools) == 5);
    }

    @Test
    public void aFilterPickedBeforeTheLastReplyShowsOnlyItsOwnSchools() {
        View page = schoolsTab();
        RecyclerView schools = page.findViewById(R.id.fs_recycler);

        // Two picks in a row: the reply for 河南 alone comes after the 农林 pick.
        List<ListView> filters = all(page.findViewById(R.id.fs_drop), ListView.class);
        // choose selects straight in each filter's ListView, so both selections are made before
        // settle lets any reply be handled.
        choose(filters.get(0), "河南");
        choose(filters.get(1), "农林");
        // Only one settle runs after both picks; two rows after it would mean the reply for 河南
        // alone overwrote the combined result.
        settle();
        assertEquals(1, count(schools));
        assertEquals("明湖学院", text(row(schools, 0), R.id.id_tv_name));
    }
}
