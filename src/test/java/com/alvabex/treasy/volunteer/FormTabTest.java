/*
 * Checks that the form tab shows the server's form rather than an older copy on the phone. The tab
 * is split into batch titles, 40 slot rows per batch, and band counters. Tapping a title switches
 * the slots and counters to that batch. A second test opens the share dialog and reads the copied
 * link from the clipboard.
 */
package com.alvabex.treasy.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.weight.VolunteerFormShareDialog;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import apistub.User;

/** The form tab shows the account's form, batch by batch, as the server keeps it. */
public class FormTabTest extends VolunteerTest {

    @Test
    public void showsTheServersFormByBatch() throws Exception {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        // An older copy on the phone; the server holds the form edited since on another device.
        MMKV.defaultMMKV().encode("spf_volunteer", form(entry(0, "本科批", "京畿语言学院", "9", 1, "专业组03", "英语")));
        // The 本科批 entries sit in slots 0 and 2, which leaves slot 1 empty. The third entry goes to
        // a second batch title.
        upload(u, form(
                entry(0, "本科批", "青岚大学", "1", 0, "专业组01", "软件工程", "人工智能"),
                entry(2, "本科批", "松岭医科大学", "7", 1, "专业组01", "临床医学"),
                entry(0, "专科批", "金陵远航职业技术学院", "10", 2, "专业组03", "软件技术")));

        View tab = openForm();
        // 青岚大学 exists only in the server's copy, so this waits for the download to replace the
        // local form.
        idleUntil("the server's form", () -> localForm().contains("青岚大学"));
        RecyclerView titles = tab.findViewById(R.id.id_rv_title);
        RecyclerView slots = tab.findViewById(R.id.id_rv_content_list);
        assertEquals("本科批", text(row(titles, 0), R.id.id_tv_undergraduate_name));
        // Two of the batch's 40 slots are filled.
        assertEquals("（2/40）", text(row(titles, 0), R.id.id_tv_undergraduate_num));
        assertEquals("（1/40）", text(row(titles, 1), R.id.id_tv_undergraduate_num));
        assertEquals("江苏", text(tab, R.id.id_tv_province));
        assertEquals("600", text(tab, R.id.id_tv_score));
        // The slot list always has 40 rows, filled or empty.
        assertEquals(40, count(slots));
        assertEquals("青岚大学", text(row(slots, 0), R.id.id_tv_yes_school_name));
        assertEquals("专业组01", text(row(slots, 0), R.id.tv_sgname));
        // An empty slot shows its number, which is the index plus 1.
        assertEquals("院校志愿2", text(row(slots, 1), R.id.id_tv_no_index));
        assertEquals("松岭医科大学", text(row(slots, 2), R.id.id_tv_yes_school_name));
        RecyclerView majors = row(slots, 0).findViewById(R.id.id_rv_yes_major);
        // The major's sp_detail text is shown beside the name, so it is stripped before comparing.
        assertEquals("人工智能", text(row(majors, 1), R.id.id_tv_content).replace("4年/5000元", ""));
        // After the entry's two majors comes the add cell.
        assertEquals("点击添加", text(row(majors, 2), R.id.id_tv_content));
        // Band 0 counts as 冲刺 and band 1 as 稳妥. The 本科批 entries have one of each.
        assertEquals("冲刺(1所)", text(tab, R.id.id_tv_cc));
        assertEquals("稳妥(1所)", text(tab, R.id.id_tv_wt));

        // Tapping the second title switches the slots to 专科批. Its only entry has band 2, which
        // counts as 保底.
        tap(row(titles, 1));
        assertEquals("金陵远航职业技术学院", text(row(slots, 0), R.id.id_tv_yes_school_name));
        assertEquals("保底(1所)", text(tab, R.id.id_tv_bd));
    }

    /** 分享 offers the form's link; 复制链接 puts it in the clipboard. */
    @Test
    public void shareCopiesTheFormLink() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        u.phone = "13812345678";
        // The phone number is saved to the stored user before the tab opens, so the share link can
        // carry it.
        saveUser(u);
        View tab = openForm();
        tap(tab.findViewById(R.id.id_ll_share_form));
        VolunteerFormShareDialog share = shownDialog(VolunteerFormShareDialog.class);
        tap(share.findViewById(R.id.id_ll_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // In the link, %3D and %26 are the URL-encoded "=" and "&" of the query.
        assertTrue(link, link.startsWith("http://share.app.example/?user_id%3D" + u.id + "%26user_name%3D"));
        // The public link carries the phone masked, as the title shows it.
        assertTrue(link, link.endsWith("%26phone%3D138****5678"));
        assertEquals("复制成功", toastText());
    }
}
