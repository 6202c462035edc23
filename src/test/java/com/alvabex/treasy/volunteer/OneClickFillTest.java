package com.alvabex.treasy.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.activity.Vip2Activity;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

/** One-click fill builds the form from the data set; an unpaid account gets one free run. */
public class OneClickFillTest extends VolunteerTest {

    @Test
    public void freeRunReplacesTheFormWithAGeneratedOne() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        MMKV.defaultMMKV().encode("spf_volunteer", form(entry(0, "本科批", "京畿语言学院", "9", 1, "专业组03", "英语")));
        View tab = openForm();
        tap(tab.findViewById(R.id.id_ll_oneclick_fill));
        RecyclerView titles = tab.findViewById(R.id.id_rv_title);
        // 600 points: 本科批 gets the rush, stable and safe groups in reach (18), 专科批 one school.
        idleUntil("the generated form", () -> count(titles) == 2
                && "（18/40）".equals(text(row(titles, 0), R.id.id_tv_undergraduate_num)));
        assertEquals("（1/40）", text(row(titles, 1), R.id.id_tv_undergraduate_num));
        RecyclerView slots = tab.findViewById(R.id.id_rv_content_list);
        assertEquals("青岚大学", text(row(slots, 0), R.id.id_tv_yes_school_name));
        assertEquals("20%", text(row(slots, 0), R.id.id_tv_pro));
        assertFalse(MMKV.defaultMMKV().decodeBool("is_yjtb", true));
        // Each entry carries the years its plan and lowest score are of, for the export.
        assertTrue(localForm().contains("\"min_score_year\":\"2023\",\"zs_year_new\":\"2024\""));
    }

    @Test
    public void unpaidAccountIsSentToTheVipPageAfterTheFreeRun() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        MMKV.defaultMMKV().encode("is_yjtb", false);
        View tab = openForm();
        tap(tab.findViewById(R.id.id_ll_oneclick_fill));
        nextStarted(Vip2Activity.class);
        settle();
        assertTrue(localForm().isEmpty());
        assertEquals("（0/40）", text(row(tab.findViewById(R.id.id_rv_title), 0), R.id.id_tv_undergraduate_num));
    }
}
