/*
 * Checks the export preview of a form that is kept both on the phone and on the server. The form
 * is stored and uploaded, the form tab is opened, and the test waits until the server's copy has
 * replaced the phone's copy. It then opens the preview and checks the user line, the rows batch by
 * batch, and the nested majors with their years. Last, it grants storage access, taps save and
 * reads the toast.
 */
package com.alvabex.treasy.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.activity.VolunteerFormPreviewActivity;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import java.time.Duration;

import apistub.User;

/** The export preview of the form, saved to the phone's pictures. */
public class ExportTest extends VolunteerTest {

    @Test
    public void previewListsTheFormBatchByBatchAndSavesIt() throws Exception {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        u.batch = "本科批";
        // The 专科批 entry is listed first on purpose. The preview still puts the 本科批 entries first,
        // in slot order, so rows 0 and 1 are 青岚 (slot 0) and 松岭 (slot 1), and row 2 is the 专科批
        // school.
        String form = form(entry(0, "专科批", "金陵远航职业技术学院", "10", 2, "专业组03", "软件技术"),
                entry(1, "本科批", "松岭医科大学", "7", 1, "专业组01", "临床医学"),
                entry(0, "本科批", "青岚大学", "1", 0, "专业组01", "软件工程", "人工智能"));
        MMKV.defaultMMKV().encode("spf_volunteer", form);
        upload(u, form);
        View tab = openForm();
        // entry() never writes zs_year_new, so the key only appears once the app has taken the
        // server's copy of the form.
        idleUntil("the server's form", () -> localForm().contains("zs_year_new"));
        tap(tab.findViewById(R.id.id_tv_export_form));

        VolunteerFormPreviewActivity preview = openNext(VolunteerFormPreviewActivity.class).get();
        assertEquals("本科批 · 江苏 · 物理 · 600 · 15761名", text(preview.findViewById(android.R.id.content), R.id.id_tv_userinfo));
        RecyclerView list = preview.findViewById(R.id.id_rv_volunteer);
        assertEquals(3, count(list));
        // The bracket holds the entry's zs_code: "109", plus "0" for a one-digit school id, plus
        // "1", which gives 10901.
        assertEquals("[10901]青岚大学", text(row(list, 0), R.id.id_tv_schoolname));
        assertEquals("冲", text(row(list, 0), R.id.id_tv_pro));
        // The prefix is removed here, so only the school name is compared for this row.
        assertEquals("松岭医科大学", text(row(list, 1), R.id.id_tv_schoolname).replace("[10907]", ""));
        assertEquals("专科批", text(row(list, 2), R.id.id_tv_school_level));
        // This is the second major (index 1) inside the first school's nested list.
        View major = row(row(list, 0).findViewById(R.id.id_rv_majors), 1);
        assertEquals("人工智能", text(major, R.id.id_tv_major_name));
        // The years of the school's newest line (2023) and of the plan after it, as the server gives them.
        assertEquals("2023最低分:-", text(major, R.id.id_tv_min_score));
        assertTrue(text(major, R.id.id_tv_zs_num).startsWith("2024计划:"));

        // Storage access is granted up front, so the save tap does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(preview.findViewById(R.id.id_ct_save_mobile));
        // The clock is moved ahead so delayed work from the save can run before the toast is read.
        idleFor(Duration.ofSeconds(2));
        settle();
        assertEquals("保存至手机相册", toastText());
    }
}
