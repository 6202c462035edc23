/*
 * Moves entries of a two-entry form and then deletes one. The test checks the slot list, the batch
 * count, the band counter and the server copy after each kind of change. The down arrow swaps
 * neighbours. The sort wheel moves an entry to a chosen slot. Delete asks for confirmation first.
 * settle() runs before each server read, so the upload has finished.
 */
package com.alvabex.treasy.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.weight.SelectVolunteerIndexDialog;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import apistub.User;

/** Entries moved down, moved to a chosen slot and deleted; each change is uploaded. */
public class ReorderTest extends VolunteerTest {

    @Test
    public void entriesAreMovedAndDeleted() throws Exception {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        String form = form(entry(0, "本科批", "青岚大学", "1", 0, "专业组01", "软件工程"),
                entry(1, "本科批", "松岭医科大学", "7", 1, "专业组01", "临床医学"));
        MMKV.defaultMMKV().encode("spf_volunteer", form);
        upload(u, form);
        View tab = openForm();
        RecyclerView slots = tab.findViewById(R.id.id_rv_content_list);

        // Moving slot 0 down swaps it with slot 1, together with their index fields.
        tap(row(slots, 0).findViewById(R.id.id_ll_yes_down));
        assertEquals("松岭医科大学", text(row(slots, 0), R.id.id_tv_yes_school_name));
        assertEquals("青岚大学", text(row(slots, 1), R.id.id_tv_yes_school_name));
        // The filled slot's label is its index plus 1.
        assertEquals("院校\n专业组2", text(row(slots, 1), R.id.id_tv_yes_index));
        settle();
        // The server copy now stores 青岚大学 with index 1.
        assertTrue(formOnServer(u).contains("\"index\":1,\"batch_name\":\"本科批\",\"schoolName\":\"青岚大学\""));

        // Sort: the wheel offers every slot, 院校志愿1 first; confirming it moves 青岚 back up.
        tap(row(slots, 1).findViewById(R.id.id_ll_yes_sort));
        SelectVolunteerIndexDialog index = shownDialog(SelectVolunteerIndexDialog.class);
        tap(index.findViewById(R.id.id_tv_confirm));
        assertEquals("青岚大学", text(row(slots, 0), R.id.id_tv_yes_school_name));

        tap(row(slots, 1).findViewById(R.id.id_ll_yes_delete));
        // The delete confirmation is a plain Dialog.
        Dialog confirm = shownDialog(Dialog.class);
        assertEquals("确定删除该志愿吗？", text(confirm.findViewById(android.R.id.content), R.id.commondialog_tv));
        // commondialog_openvip is this dialog's confirm button.
        tap(confirm.findViewById(R.id.commondialog_openvip));
        // Slot 1 is empty again and shows its placeholder.
        assertEquals("院校志愿2", text(row(slots, 1), R.id.id_tv_no_index));
        assertEquals("（1/40）", text(row(tab.findViewById(R.id.id_rv_title), 0), R.id.id_tv_undergraduate_num));
        // The deleted 松岭 entry was the only band 1 entry, so 稳妥 drops to 0.
        assertEquals("稳妥(0所)", text(tab, R.id.id_tv_wt));
        settle();
        assertFalse(formOnServer(u).contains("松岭医科大学"));
        assertTrue(formOnServer(u).contains("青岚大学"));
    }
}
