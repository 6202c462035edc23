/*
 * Adds and removes majors of a filled form entry through SelectMajorDialog, which opens from the
 * entry's first major cell. Each tap changes the phone's form at once, and the change then reaches
 * the server. While the major detail page and the code list are tapped, System.err is captured so
 * that a ClassCastException trace fails the test. Finally the tab is reloaded and both the shown
 * majors and the server copy are checked.
 */
package com.alvabex.treasy.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.activity.NormalWebActivity;
import com.alvabex.treasy.weight.SelectMajorDialog;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import apistub.User;

/** A filled entry's majors chosen in SelectMajorDialog: added, removed, their detail page. */
public class MajorsTest extends VolunteerTest {

    @Test
    public void majorsOfAnEntryAreAddedAndRemoved() throws Exception {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        // "软件工程/80902" is split into majorName 软件工程 and zy_id 80902.
        String form = form(entry(0, "本科批", "青岚大学", "1", 0, "专业组01", "软件工程/80902"));
        MMKV.defaultMMKV().encode("spf_volunteer", form);
        upload(u, form);
        View tab = openForm();
        RecyclerView majors = row(tab.findViewById(R.id.id_rv_content_list), 0).findViewById(R.id.id_rv_yes_major);
        tap(row(majors, 0));
        idleUntil("the school's majors", () -> showing(SelectMajorDialog.class));
        SelectMajorDialog dialog = shownDialog(SelectMajorDialog.class);
        RecyclerView list = dialog.findViewById(R.id.rv_sel_major);
        // The school's first group: 计算机科学与技术, 软件工程 (in the form), 人工智能, 临床医学.
        assertEquals("软件工程", text(row(list, 1), R.id.id_zy_sg_infos));
        assertEquals("已加入志愿", text(row(list, 1), R.id.id_zy_add_no));

        // Adding a major writes it straight into the local form.
        tap(row(list, 0).findViewById(R.id.id_ll_add_zy));
        assertTrue(localForm().contains("计算机科学与技术"));
        // Tapping add on a major that is already in the form removes it. One major added and one
        // removed leave the count at 1.
        tap(row(list, 1).findViewById(R.id.id_ll_add_zy));
        assertFalse(localForm().contains("软件工程"));
        assertEquals("我的志愿(1)", text(dialog.findViewById(android.R.id.content), R.id.id_tv_zyb_num));

        // Both taps post their statistics event to the server, not a ClassCastException trace.
        PrintStream stderr = System.err;
        ByteArrayOutputStream traces = new ByteArrayOutputStream();
        // The stream flushes on each write, so every trace lands in the buffer. The finally block
        // restores System.err even when an assertion fails.
        System.setErr(new PrintStream(traces, true));
        try {
            tap(row(list, 0).findViewById(R.id.id_ll_zy));
            String url = nextStarted(NormalWebActivity.class).getStringExtra(NormalWebActivity.ARG_URL);
            // sid comes from the entry's schoolCode "1", and spname is the Uri-encoded major name.
            // code must be exactly 16 word characters.
            assertTrue(url, url.matches("https://h5\\.example/zy/\\?sid=1&spname=" + Uri.encode("计算机科学与技术") + "&code=\\w{16}&province=江苏"));
            tap(row(dialog.findViewById(R.id.rv_sel_zydm), 1).findViewById(R.id.id_ll_layout));
        } finally {
            System.setErr(stderr);
        }
        // The captured text is used as the failure message.
        assertFalse(traces.toString(), traces.toString().contains("ClassCastException"));

        dialog.dismiss();
        // backToForm pauses and resumes the main screen, so the tab shows the edited form.
        View card = row(backToForm().findViewById(R.id.id_rv_content_list), 0);
        assertTrue(text(row(card.findViewById(R.id.id_rv_yes_major), 0), R.id.id_tv_content).contains("计算机科学与技术"));
        assertEquals("点击添加", text(row(card.findViewById(R.id.id_rv_yes_major), 1), R.id.id_tv_content));
        // The removal has reached the server copy as well.
        assertFalse(formOnServer(u).contains("软件工程"));
    }
}
