/*
 * Exercises the admission-probability list. Opened from home menu item 5, it shows the stored
 * score and rank in its header and lists the schools 1–30 points above the score, each with an
 * info line and badges. A score of 700 has no such school and shows the no-data view. Editing the
 * score on EditScoreActivity and then resuming reloads both the header and the list for the new
 * score. Tests wait on visible content before reading, and settle runs before exact reads of the
 * rows.
 */
package com.alvabex.treasy.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.activity.EditScoreActivity;
import com.alvabex.treasy.activity.TestAdmissionProbabilityActivity;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.weight.EditScoreWarnDialog;
import com.alvabex.treasy.weight.LabelsView;
import com.ksly.gkzxrj.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The admission-probability list: the profile, the schools within reach above the score with
 * their location, nature, type and badges and the remaining analysis count, and a score with none.
 */
public class TestAdmissionProbabilityTest extends HomeAppTest {

    private static RecyclerView list(TestAdmissionProbabilityActivity page) {
        return page.findViewById(R.id.admiss_rv);
    }

    @Test
    public void listFromTheHomeMenuShowsProfileSchoolsAndRemainingCount() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        TestAdmissionProbabilityActivity page = open(TestAdmissionProbabilityActivity.class,
                openFromHome(R.id.id_ll_home_menu5, TestAdmissionProbabilityActivity.class)).get();
        // The remaining-analysis count sits in each row's tv_residue_num, so the wait checks both
        // that rows exist and that row 0 shows the count.
        idleUntil("the schools and the count", () -> count(list(page)) > 0
                && column(list(page), R.id.tv_residue_num).get(0).equals("剩余1次"));
        settle();

        assertEquals("600", text(page, R.id.tv_score));
        assertEquals("15761", text(page, R.id.tv_ranking));
        // The six schools 1–30 points above 600, highest first, each once.
        assertEquals(Arrays.asList("青岚大学", "中原星河大学", "北辰财经大学", "云汉理工大学", "东沐师范大学", "钱湾科技大学"),
                column(list(page), R.id.lineitem_name));
        // The info line joins location, nature and type with middle dots.
        assertEquals("江苏·公办·综合", column(list(page), R.id.id_tv_info).get(0));
        // LabelsView holds one child view per badge, and the loop reads their texts in display
        // order.
        LabelsView badges = row(list(page), 0).findViewById(R.id.lineitem_lable);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < badges.getChildCount(); i++) {
            labels.add(text(badges.getChildAt(i)));
        }
        assertEquals(Arrays.asList("双一流", "985", "211", "强基计划"), labels);
    }

    @Test
    public void scoreWithNothingWithinReachShowsTheNoDataView() {
        // With score 700 and rank 45, no school lies 1–30 points above, so the data layout is gone
        // and the no-data layout shows.
        storeUser("江苏", "物理", "物理,化学,生物", 700, 45);
        TestAdmissionProbabilityActivity page = open(TestAdmissionProbabilityActivity.class).get();
        idleUntil("the no-data view", () -> page.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.ll_data).getVisibility());
    }

    @Test
    public void listFollowsTheProfileEditedFromItsHeader() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        UserBiz.getInstance().setUpdateTimes();
        ActivityController<TestAdmissionProbabilityActivity> controller = open(TestAdmissionProbabilityActivity.class);
        TestAdmissionProbabilityActivity page = controller.get();
        idleUntil("the schools for 600", () -> count(list(page)) == 6);

        // Robolectric does not start the next activity by itself, so the intent the tap produced
        // is taken and opened by hand.
        tap(page.findViewById(R.id.id_ll_edit));
        EditScoreActivity edit = open(EditScoreActivity.class, nextStarted(EditScoreActivity.class)).get();
        ((EditText) edit.findViewById(R.id.id_et_grade)).setText("580");
        EditText rank = edit.findViewById(R.id.id_et_position);
        // Typing 580 makes the screen look up a rank. The wait needs a filled rank that differs
        // from the old 15761, so the stale value is not confirmed.
        idleUntil("the rank of 580", () -> !text(rank).isEmpty() && !"15761".equals(text(rank)));
        edit.findViewById(R.id.id_sl_confirm).performClick();
        // Confirm first shows a warning dialog; its OK saves the profile and finishes the edit
        // screen, which the next wait observes.
        shownDialog(EditScoreWarnDialog.class).findViewById(R.id.id_ct_ok).performClick();
        idleUntil("the saved profile", edit::isFinishing);

        // Pausing and resuming plays the return from the edit screen. The list screen must re-read
        // the stored profile then, or its header would stay at 600.
        controller.pause().resume();
        idleUntil("the header for 580", () -> "580".equals(text(page, R.id.tv_score)));
        // The schools 1–30 points above 580, from page 1 again, in place of those for 600.
        idleUntil("the schools for 580", () -> count(list(page)) == 3);
        // Names are read only after settle, so a late response cannot change the rows between the
        // count check and this read.
        settle();
        assertEquals(Arrays.asList("钱湾科技大学", "松岭医科大学", "京畿语言学院"), column(list(page), R.id.lineitem_name));
    }
}
