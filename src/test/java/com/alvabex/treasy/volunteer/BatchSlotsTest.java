package com.alvabex.treasy.volunteer;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.fragment.BlankTestFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One batch's slots (BlankTestFragment; no screen of the app hosts it, so a bare activity does
 * here): each school in its slot with its majors in their places; moving a school reorders only
 * this batch; a recreated screen shows the same batch.
 */
public class BatchSlotsTest extends VolunteerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void slotsShowTheBatchAndAMoveReordersOnlyIt() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
        Map<String, Object> first = entry(0, "本科批", "青岚大学", "1", 0, "01", "软件工程");
        ((List<Map<String, Object>>) first.get("majors")).get(0).put("major_index", 2);
        MMKV.defaultMMKV().encode("spf_volunteer", form(first,
                entry(1, "本科批", "云汉理工大学", "2", 1, "01", "日语"),
                entry(0, "专科批", "青岚大学", "1", 2, "01", "会计")));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BlankTestFragment("本科批", "江苏", null)).commitNow();
        RecyclerView slots = host.get().findViewById(R.id.id_rv_schools);
        // The one major stands in the third of the six major places.
        RecyclerView majors = row(slots, 0).findViewById(R.id.id_rv_yes_major);
        assertEquals("软件工程4年/5000元", text(row(majors, 2), R.id.id_tv_content));

        tap(row(slots, 0).findViewById(R.id.id_ll_yes_down));
        assertEquals("本科批 青岚大学 1, 本科批 云汉理工大学 0, 专科批 青岚大学 0", storedOrder());

        host.recreate();
        RecyclerView again = host.get().findViewById(R.id.id_rv_schools);
        assertEquals("云汉理工大学", text(row(again, 0), R.id.id_tv_yes_school_name));
    }

    /** The stored entries as "batch school index". */
    private static String storedOrder() {
        List<String> entries = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(localForm()).getAsJsonObject().getAsJsonArray("data")) {
            JsonObject o = e.getAsJsonObject();
            entries.add(o.get("batch_name").getAsString() + " " + o.get("schoolName").getAsString() + " "
                    + o.get("index").getAsInt());
        }
        return String.join(", ", entries);
    }
}
