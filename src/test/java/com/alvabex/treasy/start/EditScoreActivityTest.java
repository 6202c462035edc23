/*
 * Exercises EditScoreActivity against a stored user and the daily edit counter that MMKV keeps
 * under Config.SPF_EDIT_COUNT. When the user already has a profile, UserBiz.setUpdateTimes() is
 * called before opening, and the screen then shows 3次. Typing a score fills the rank field;
 * confirming goes through EditScoreWarnDialog and finishes the screen with result code 200. The
 * refusal tests check that no warning dialog shows, that a toast gives the reason and that the
 * score stays 600. The last test starts from a blank user and enters province, 理科 and score on the
 * screen.
 */
package com.alvabex.treasy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.EditScoreActivity;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.weight.EditScoreWarnDialog;
import com.alvabex.treasy.weight.SelectProvinceDialog;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import apistub.User;

/**
 * Editing the score profile: the edit reaches the server and the stored user and spends one of
 * the day's edits; an empty score and a used-up day are refused; an old-exam province takes 理科/文科
 * and a rank from its score distribution.
 */
public class EditScoreActivityTest extends AppTest {

    /**
     * Opens the activity with no extras through AppTest's open and returns the built activity.
     */
    private EditScoreActivity open() {
        return open(EditScoreActivity.class).get();
    }

    @Test
    public void editReachesTheServerAndTheStoredUser() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        // After this call the screen reports 3次, and a save leaves 2 in SPF_EDIT_COUNT.
        UserBiz.getInstance().setUpdateTimes();
        EditScoreActivity edit = open();
        assertEquals("3次", text(edit, R.id.id_tv_update_count));

        ((EditText) edit.findViewById(R.id.id_et_grade)).setText("550");
        EditText rank = edit.findViewById(R.id.id_et_position);
        // The screen fills the rank from the score itself: 550 gives rank 38745 for this profile,
        // which is polled because it is not set at once.
        idleUntil("the rank of 550", () -> "38745".equals(text(rank)));
        edit.findViewById(R.id.id_sl_confirm).performClick();
        // Saving goes through the warning dialog; the edit is sent once its ok button is tapped.
        shownDialog(EditScoreWarnDialog.class).findViewById(R.id.id_ct_ok).performClick();

        idleUntil("the saved profile", edit::isFinishing);
        assertEquals(200, shadowOf(edit).getResultCode());
        // Both u, the user record the test stored, and the profile UserBiz reads back from MMKV
        // must hold the new score and rank.
        assertEquals(550, u.score);
        assertEquals(38745, u.rank);
        UserInfoBean stored = UserBiz.getInstance().getUserInfoFromMMKV();
        assertEquals(550, stored.getScore());
        assertEquals(38745, stored.getRank());
        // One edit is spent, so the counter goes from three to two.
        assertEquals(2, MMKV.defaultMMKV().decodeInt(Config.SPF_EDIT_COUNT, -1));
    }

    @Test
    public void emptyScoreIsRefused() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        UserBiz.getInstance().setUpdateTimes();
        EditScoreActivity edit = open();

        ((EditText) edit.findViewById(R.id.id_et_grade)).setText("");
        // With an empty score the confirm tap stops before the warning dialog and shows 请输入高考分数;
        // the activity stays open and the score is unchanged.
        edit.findViewById(R.id.id_sl_confirm).performClick();
        settle();
        assertFalse(showing(EditScoreWarnDialog.class));
        assertEquals("请输入高考分数", toastText());
        assertFalse(edit.isFinishing());
        assertEquals(600, u.score);
    }

    @Test
    public void usedUpEditsAreRefused() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        // A counter of 0 in MMKV means no edits remain today; setUpdateTimes is not called, so the
        // value stays 0.
        MMKV.defaultMMKV().encode(Config.SPF_EDIT_COUNT, 0);
        EditScoreActivity edit = open();

        ((EditText) edit.findViewById(R.id.id_et_grade)).setText("580");
        edit.findViewById(R.id.id_sl_confirm).performClick();
        settle();
        assertFalse(showing(EditScoreWarnDialog.class));
        assertEquals("今日修改次数已用完，明天再来吧", toastText());
        assertEquals(600, u.score);
    }

    @Test
    public void oldExamProvinceTakesScienceOrArtsAndARankFromItsDistribution() {
        // A blank province, blank subjects, a score of 0 and a rank of 0 make this a first entry.
        User u = storeUser("", "", "", 0, 0);
        EditScoreActivity edit = open();
        // A first entry spends no edit, so the counter is hidden.
        assertFalse(edit.findViewById(R.id.id_ll_update_count).isShown());

        edit.findViewById(R.id.id_rl_select_province).performClick();
        RecyclerView provinces = shownDialog(SelectProvinceDialog.class).findViewById(R.id.id_rv_province);
        // Picks 河南 by the index of the row whose id_tv_provice reads "H 河南", so the test does not
        // rely on the order of provinces.
        row(provinces, column(provinces, R.id.id_tv_provice).indexOf("H 河南")).performClick();
        // An old-exam province shows the old-exam panel and hides the new-exam one; id_ll_li then
        // picks 理科.
        assertTrue(edit.findViewById(R.id.id_ll_old_exam).isShown());
        assertEquals(View.GONE, edit.findViewById(R.id.id_ll_new_exam).getVisibility());
        edit.findViewById(R.id.id_ll_li).performClick();
        ((EditText) edit.findViewById(R.id.id_et_grade)).setText("600");
        EditText rank = edit.findViewById(R.id.id_et_position);
        // 河南 理科 has no table: 650000 candidates, mean 395, sd 115 → P(X ≥ 599.5) × 650000.
        idleUntil("the rank of 600", () -> "24492".equals(text(rank)));
        edit.findViewById(R.id.id_sl_confirm).performClick();

        idleUntil("the saved profile", edit::isFinishing);
        assertEquals("河南", u.province);
        assertEquals("理科", u.subject);
        // The saved profile has 理科 as its subject, an empty xuanke, the computed rank and the
        // batch 本科一批.
        assertEquals("", u.xuanke);
        assertEquals(24492, u.rank);
        assertEquals("本科一批", u.batch);
    }
}
