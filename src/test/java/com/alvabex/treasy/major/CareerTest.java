/*
 * Covers the career library and both career detail screens, with the same 江苏 物理 profile stored
 * before every test. The library test goes from an industry to a career, starts its detail with
 * type 0, runs two searches one after the other and backs out of search mode. An empty key is
 * refused with a toast. Career 4's V2 detail is checked on its summary fragment (description,
 * majors with shares, questions) and on its second tab's schools. A major row there reopens the
 * same V2 screen with type 1. The older detail shows salary and definition, and a question starts
 * GptActivity.
 */
package com.alvabex.treasy.major;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.GptActivity;
import com.alvabex.treasy.activity.ProfessionActivity;
import com.alvabex.treasy.activity.ProfessionDetailActivity;
import com.alvabex.treasy.activity.ProfessionDetailActivityV2;
import com.alvabex.treasy.fragment.CareerSummaryFragment;
import com.alvabex.treasy.fragment.TalentUniversitiesFragment;
import com.google.android.material.tabs.TabLayout;
import com.ksly.gkzxrj.R;

import org.junit.Before;
import org.junit.Test;

/**
 * The career library lists careers by industry and finds them by name; a career's detail
 * shows its description, the majors that lead to it (each opening its overview), its questions
 * and the schools teaching those majors.
 */
public class CareerTest extends AppTest {

    /**
     * Runs before each test, so every screen starts from the same stored profile.
     */
    @Before
    public void user() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
    }

    private ProfessionActivity openLibrary() {
        // launch goes through the screen's own static start method, so the intent is built the way
        // the app builds it.
        ProfessionActivity activity = launch(ProfessionActivity.class, ProfessionActivity::start);
        RecyclerView industries = activity.findViewById(R.id.id_rv_profession);
        // Four industries mark the library as loaded; the careers of the first industry are
        // already listed beside them.
        idleUntil("the industries", () -> count(industries) == 4);
        return activity;
    }

    @Test
    public void libraryListsCareersByIndustryAndFindsThemByName() {
        ProfessionActivity activity = openLibrary();
        RecyclerView industries = activity.findViewById(R.id.id_rv_profession);
        RecyclerView careers = activity.findViewById(R.id.id_rv_profession_min);
        assertEquals("IT互联网", text(row(industries, 0), R.id.tv_pro_item_name));
        assertEquals(3, count(careers));
        // Tapping industry row 1 swaps the career list for that industry's careers.
        tap(row(industries, 1));
        assertEquals("小学教师", text(row(careers, 1), R.id.tv_item_pro_min_name));
        tap(row(careers, 1));
        Intent detail = nextStarted(ProfessionDetailActivityV2.class);
        // The career id travels as a string extra; type 0 here marks a career, while the major
        // rows further down pass type 1.
        assertEquals("5", detail.getStringExtra(ProfessionDetailActivityV2.ARG_SID));
        assertEquals(0, detail.getIntExtra(ProfessionDetailActivityV2.ARG_TYPE, -1));

        // A shorter key first: its rows are reused by the next search.
        ((EditText) activity.findViewById(R.id.id_et_search_key)).setText("教");
        // The search runs on the icon's tap, not while typing.
        tap(activity.findViewById(R.id.id_iv_search));
        RecyclerView found = activity.findViewById(R.id.id_rv_search);
        // For 教, the first result has 师 in id_tv_name3; the next search must not leave that text
        // behind.
        idleUntil("the first results", () -> count(found) > 0 && "师".equals(text(row(found, 0), R.id.id_tv_name3)));
        ((EditText) activity.findViewById(R.id.id_et_search_key)).setText("教师");
        tap(activity.findViewById(R.id.id_iv_search));
        // Waiting for both two rows and 教师 in id_tv_name2 makes sure the rows show the second
        // search, not rows left from the first.
        idleUntil("the search results", () -> count(found) == 2 && "教师".equals(text(row(found, 0), R.id.id_tv_name2)));
        View first = row(found, 0);
        assertEquals("中学", text(first, R.id.id_tv_name1));
        // A reused row's third name part is cleared when the new result has none.
        assertEquals("", text(first, R.id.id_tv_name3));
        assertEquals("教育", text(first, R.id.id_tv_level1));
        tap(first);
        assertEquals("4", nextStarted(ProfessionDetailActivityV2.class).getStringExtra(ProfessionDetailActivityV2.ARG_SID));

        // Back leaves search mode instead of closing the screen: the search layout hides and the
        // industries show again.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.id_rl_search_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_rv_profession).getVisibility());
    }

    @Test
    public void anEmptySearchIsRefused() {
        ProfessionActivity activity = openLibrary();
        // The key field is still empty here.
        tap(activity.findViewById(R.id.id_iv_search));
        assertEquals("请输入职业名称", toastText());
        // No search mode is entered after the refusal.
        assertEquals(View.GONE, activity.findViewById(R.id.id_rl_search_layout).getVisibility());
    }

    @Test
    public void careerDetailShowsItsMajorsQuestionsAndSchools() {
        ProfessionDetailActivityV2 activity = launch(ProfessionDetailActivityV2.class,
                from -> ProfessionDetailActivityV2.start(from, "4", 0));
        idleUntil("the career", () -> "中学教师".equals(text(activity, R.id.tv_name)));
        assertEquals("教育", text(activity, R.id.tv_info));

        // The summary tab's views live in CareerSummaryFragment, so they are looked up in that
        // fragment's view, not in the activity.
        View summary = fragment(activity, CareerSummaryFragment.class).getView();
        idleUntil("the description", () -> text(summary, R.id.expandable_text).startsWith("中学教师负责"));
        assertEquals("职业百科", text(summary, R.id.id_tv_bk_title));
        RecyclerView majors = summary.findViewById(R.id.rv_major);
        assertEquals(3, count(majors));
        assertEquals("汉语言文学", text(row(majors, 1), R.id.id_tv_name));
        assertEquals("15%", text(row(majors, 1), R.id.id_tv_zb));
        tap(row(majors, 1));
        Intent major = nextStarted(ProfessionDetailActivityV2.class);
        assertEquals("14", major.getStringExtra(ProfessionDetailActivityV2.ARG_SID));
        assertEquals(1, major.getIntExtra(ProfessionDetailActivityV2.ARG_TYPE, -1));
        // The questions load apart from the rest of the summary, hence their own wait.
        RecyclerView questions = summary.findViewById(R.id.rv_bk);
        idleUntil("the questions", () -> count(questions) == 2);
        assertEquals("怎样成为中学教师？", text(row(questions, 1), R.id.id_tv_title));

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The schools fragment is looked up only after tab 1 was selected above.
        RecyclerView schools = fragment(activity, TalentUniversitiesFragment.class).getView().findViewById(R.id.fs_recycler);
        idleUntil("the schools", () -> count(schools) == 6);
        assertEquals("东沐师范大学", text(row(schools, 3), R.id.id_tv_name));
    }

    @Test
    public void olderCareerPageShowsTheCareerAndOpensAQuestion() {
        ProfessionDetailActivity activity = launch(ProfessionDetailActivity.class,
                from -> ProfessionDetailActivity.start(from, "1"));
        Toolbar toolbar = activity.findViewById(R.id.id_toolbar);
        // getTitle returns a CharSequence, so contentEquals compares its text.
        idleUntil("the career", () -> "Java开发工程师".contentEquals(toolbar.getTitle()));
        assertEquals("月薪范围：5200-8450元", text(activity, R.id.id_tv_salary));
        assertEquals("职业定义：Java开发工程师负责软件开发相关的工作。", text(activity, R.id.id_tv_dy));
        RecyclerView questions = activity.findViewById(R.id.rv_bk);
        idleUntil("the questions", () -> count(questions) == 2);
        tap(row(questions, 0));
        // Question rows start GptActivity with the question's id as an int extra.
        assertEquals(501, nextStarted(GptActivity.class).getIntExtra(GptActivity.ARG_ID, 0));
    }
}
