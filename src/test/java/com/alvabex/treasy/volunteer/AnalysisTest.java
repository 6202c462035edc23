/*
 * Uses VolunteerTest's form, entry, upload and openForm helpers to test the rationality analysis
 * on the form tab. One test checks the findings for a VIP, logged-in account whose two-entry form
 * is stored both locally and on the server. The other walks the gates in order: an empty form is
 * refused with a toast, then a non-VIP account is sent to the VIP page, then a VIP account that is
 * not logged in is sent to login, while export only needs the form.
 */
package com.alvabex.treasy.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.activity.LoginActivity;
import com.alvabex.treasy.activity.Vip2Activity;
import com.alvabex.treasy.activity.VolunteerFormPreviewActivity;
import com.alvabex.treasy.weight.RationalityAnalysisDialog;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import apistub.User;

/** The rationality analysis of the stored form, and the gates in front of it and of the export. */
public class AnalysisTest extends VolunteerTest {

    @Test
    public void paidLoggedInAccountSeesTheFindingsOnItsForm() throws Exception {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        u.is_vip = 1;
        saveUser(u);
        // The login flag and the uploaded copy are both set up, because the analysis for a paid
        // account needs the form on the server as well as locally.
        MMKV.defaultMMKV().encode("SPF_IS_LOGIN", true);
        String form = form(entry(0, "本科批", "青岚大学", "1", 0, "专业组01", "软件工程"),
                entry(1, "本科批", "松岭医科大学", "7", 1, "专业组01", "临床医学"));
        MMKV.defaultMMKV().encode("spf_volunteer", form);
        upload(u, form);
        View tab = openForm();
        tap(tab.findViewById(R.id.id_ll_analyze));
        RationalityAnalysisDialog dialog = shownDialog(RationalityAnalysisDialog.class);
        RecyclerView items = dialog.findViewById(R.id.id_rv);
        // The findings load asynchronously; the test waits until all four rows are present.
        idleUntil("the findings", () -> count(items) == 4);
        assertEquals("冲稳保搭配", text(row(items, 0), R.id.id_tv_title));
        assertEquals("本科批：冲刺1所、稳妥1所、保底0所。建议每个批次至少填报一所保底院校，以防滑档。",
                text(row(items, 0), R.id.id_tv_context));
        assertEquals("本科批已填2个，可填40个。", text(row(items, 2), R.id.id_tv_context));
        // Each entry lists one major, so both count as having fewer than six.
        assertTrue(text(row(items, 3), R.id.id_tv_context).startsWith("本科批有2个志愿的专业少于6个。"));
    }

    @Test
    public void analysisAndExportAreRefusedUntilTheirConditionsHold() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        View tab = openForm();
        tap(tab.findViewById(R.id.id_ll_analyze));
        assertEquals("志愿报不能为空", toastText());
        tap(tab.findViewById(R.id.id_tv_export_form));
        assertEquals("志愿报不能为空", toastText());
        // Neither refusal starts a screen.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        MMKV.defaultMMKV().encode("spf_volunteer", form(entry(0, "本科批", "青岚大学", "1", 0, "专业组01", "软件工程")));
        tap(tab.findViewById(R.id.id_ll_analyze));
        // With a form but no VIP, the analysis leads to the VIP page.
        nextStarted(Vip2Activity.class);
        u.is_vip = 1;
        saveUser(u);
        tap(tab.findViewById(R.id.id_ll_analyze));
        // Once the account is VIP but not logged in, the analysis opens login with type 1, while
        // export opens the preview directly.
        assertEquals(1, nextStarted(LoginActivity.class).getIntExtra("type", 0));
        tap(tab.findViewById(R.id.id_tv_export_form));
        nextStarted(VolunteerFormPreviewActivity.class);
    }
}
