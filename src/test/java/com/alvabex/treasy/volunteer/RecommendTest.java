/*
 * Fills an empty slot of the form from the recommended schools. Tapping empty slot 2 starts
 * SchoolTabActivity, and the test relaunches that intent itself so the slot travels with it. Each
 * school picked in the same visit adds one major through SelectMajorDialog. The first school takes
 * the tapped slot, and later ones take the lowest free slots. Back on the tab, the slots, the
 * batch count, the band counter and the stored JSON are checked.
 */
package com.alvabex.treasy.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.activity.SchoolTabActivity;
import com.alvabex.treasy.weight.SelectMajorDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ksly.gkzxrj.R;

import org.junit.Test;

/** An empty slot of the form filled from the recommended schools of a band. */
public class RecommendTest extends VolunteerTest {

    @Test
    public void emptySlotIsFilledFromTheStableBand() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        View tab = openForm();
        RecyclerView slots = tab.findViewById(R.id.id_rv_content_list);
        // Row 2 is slot index 2, the third 院校志愿.
        tap(row(slots, 2).findViewById(R.id.id_rl_no_volunteer));
        Intent intent = nextStarted(SchoolTabActivity.class);

        // The captured intent is started here, so the screen receives the slot the tap chose.
        SchoolTabActivity schools = open(SchoolTabActivity.class, intent).get();
        RecyclerView list = schools.findViewById(R.id.id_rv_school_list);
        idleUntil("the rush band", () -> count(list) > 0);
        // 600 points against last year's lowest scores: 青岚 629 is a rush, 明湖 510 a safe choice.
        assertEquals("青岚大学", text(row(list, 0), R.id.id_tv_school_name));
        // The cell shows the probability and the band on two lines.
        assertEquals("20%\n冲", text(row(list, 0), R.id.id_tv_school_band));
        TabLayout bands = schools.findViewById(R.id.tl_select);
        bands.getTabAt(1).select();
        // The stable band has two schools. The count changing shows the new band has loaded.
        idleUntil("the stable band", () -> count(list) == 2);
        assertEquals("松岭医科大学", text(row(list, 0), R.id.id_tv_school_name));

        tap(row(list, 0));
        SelectMajorDialog majors = shownDialog(SelectMajorDialog.class);
        View first = row(majors.findViewById(R.id.rv_sel_major), 0);
        assertEquals("临床医学", text(first, R.id.id_zy_sg_infos));
        tap(first.findViewById(R.id.id_ll_add_zy));
        // The add cell's label changes to show the major is in the form.
        assertEquals("已加入志愿", text(first, R.id.id_zy_add_no));
        assertEquals("我的志愿(1)", text(schools.findViewById(android.R.id.content), R.id.id_tv_zyb_num));

        majors.dismiss();
        // A second school in the same visit does not take the slot again: it goes to the first free one.
        bands.getTabAt(0).select();
        // The test waits for the rush band to reload before tapping its first row.
        idleUntil("the rush band", () -> "青岚大学".equals(text(row(list, 0), R.id.id_tv_school_name)));
        tap(row(list, 0));
        SelectMajorDialog rush = shownDialog(SelectMajorDialog.class);
        tap(row(rush.findViewById(R.id.rv_sel_major), 0).findViewById(R.id.id_ll_add_zy));
        assertEquals("我的志愿(2)", text(schools.findViewById(android.R.id.content), R.id.id_tv_zyb_num));
        rush.dismiss();

        // A third school takes the next free slot, 1; its major is the first of that entry.
        bands.getTabAt(1).select();
        // Both checks are needed so the list is not read before the stable band's rows replace the
        // rush rows.
        idleUntil("the stable band", () -> count(list) == 2 && "松岭医科大学".equals(text(row(list, 0), R.id.id_tv_school_name)));
        // The second stable school is read from the list, not fixed.
        String third = text(row(list, 1), R.id.id_tv_school_name);
        tap(row(list, 1));
        SelectMajorDialog stable = shownDialog(SelectMajorDialog.class);
        View first3 = row(stable.findViewById(R.id.rv_sel_major), 0);
        String name = text(first3, R.id.id_zy_sg_infos);
        tap(first3.findViewById(R.id.id_ll_add_zy));
        stable.dismiss();
        View back = backToForm();
        RecyclerView form = back.findViewById(R.id.id_rv_content_list);
        idleUntil("the filled slot", () -> "松岭医科大学".equals(text(row(form, 2), R.id.id_tv_yes_school_name)));
        // The stable band stores a probability of 60%.
        assertEquals("60%", text(row(form, 2), R.id.id_tv_pro));
        assertEquals("青岚大学", text(row(form, 0), R.id.id_tv_yes_school_name));
        assertEquals(third, text(row(form, 1), R.id.id_tv_yes_school_name));
        // The data array keeps entries in the order they were added. Element 2 is therefore the
        // third school, even though it sits in slot 1.
        JsonObject entry = JsonParser.parseString(localForm()).getAsJsonObject().getAsJsonArray("data").get(2).getAsJsonObject();
        assertEquals(third, entry.get("schoolName").getAsString());
        JsonObject major = entry.getAsJsonArray("majors").get(0).getAsJsonObject();
        assertEquals(name, major.get("majorName").getAsString());
        // The first chosen major gets major_index 0.
        assertEquals(0, major.get("major_index").getAsInt());
        assertEquals("（3/40）", text(row(back.findViewById(R.id.id_rv_title), 0), R.id.id_tv_undergraduate_num));
        // 松岭 and the third school both come from the stable band.
        assertEquals("稳妥(2所)", text(back, R.id.id_tv_wt));
        // 松岭's entry keeps the slot it was added for, index 2.
        assertTrue(localForm().contains("\"index\":2"));
    }
}
