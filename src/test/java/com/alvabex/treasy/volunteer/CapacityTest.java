/*
 * Checks the form's capacity rules for 河南 by filling 本科一批 with six schools, one of which already
 * has five majors. schools(band) opens the recommendation screen, selects a band tab and waits
 * until that band's rows are shown. Each test then tries to add one more major through
 * SelectMajorDialog and checks the refusal toast, the unchanged button and the unchanged stored
 * form.
 */
package com.alvabex.treasy.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.activity.SchoolTabActivity;
import com.alvabex.treasy.weight.SelectMajorDialog;
import com.google.android.material.tabs.TabLayout;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

/**
 * The form's limits (河南: 6 schools in 本科一批, 5 majors a school): a full batch takes no other
 * school, a full school no other major.
 */
public class CapacityTest extends VolunteerTest {

    /**
     * Six schools fill the batch, and 中原星河大学 with five majors is the school that is full.
     */
    private String fullBatch() {
        return form(entry(0, "本科一批", "青岚大学", "1", 0, "", "软件工程"),
                entry(1, "本科一批", "云汉理工大学", "2", 0, "", "软件工程"),
                entry(2, "本科一批", "北辰财经大学", "4", 0, "", "金融学"),
                entry(3, "本科一批", "中原星河大学", "5", 0, "", "计算机科学与技术", "软件工程", "人工智能", "数学与应用数学", "统计学"),
                entry(4, "本科一批", "东沐师范大学", "3", 0, "", "英语"),
                entry(5, "本科一批", "钱湾科技大学", "6", 0, "", "通信工程"));
    }

    /** The recommendations by score on band tab (0 冲, 1 稳, 2 保), once that band has come. */
    private RecyclerView schools(int band) {
        SchoolTabActivity screen = open(SchoolTabActivity.class).get();
        RecyclerView list = screen.findViewById(R.id.id_rv_school_list);
        ((TabLayout) screen.findViewById(R.id.tl_select)).getTabAt(band).select();
        // The band's mark is its character in "冲稳保"; band 1 gives "稳".
        String mark = "冲稳保".substring(band, band + 1);
        // The wait needs the first row's band label to end in that mark, so rows from the tab
        // shown before the switch do not count.
        idleUntil("the band", () -> count(list) > 0
                && text(row(list, 0), R.id.id_tv_school_band).endsWith(mark));
        return list;
    }

    @Test
    public void fullBatchRefusesOneMoreSchool() {
        storeUser("河南", "理科", "", 600, 30000);
        MMKV.defaultMMKV().encode("spf_volunteer", fullBatch());
        RecyclerView list = schools(1);
        // The first 稳 school is not on the form, so only the full batch can block it.
        assertEquals("松岭医科大学", text(row(list, 0), R.id.id_tv_school_name));
        tap(row(list, 0));
        View major = row(shownDialog(SelectMajorDialog.class).findViewById(R.id.rv_sel_major), 0);
        tap(major.findViewById(R.id.id_ll_add_zy));
        assertEquals("该批次院校已填满", toastText());
        // After the refusal the row keeps its add label.
        assertEquals("加入志愿表", text(major, R.id.id_zy_add_no));
        assertFalse(localForm().contains("松岭医科大学"));
    }

    @Test
    public void fullSchoolRefusesOneMoreMajor() {
        storeUser("河南", "理科", "", 600, 30000);
        MMKV.defaultMMKV().encode("spf_volunteer", fullBatch());
        RecyclerView list = schools(0);
        // Rush schools by lowest score: 云汉 628, 北辰 623, 中原星河 618, ...
        assertEquals("中原星河大学", text(row(list, 2), R.id.id_tv_school_name));
        // 中原星河大学 already has five majors on the form, so any sixth major is refused.
        tap(row(list, 2));
        RecyclerView majors = shownDialog(SelectMajorDialog.class).findViewById(R.id.rv_sel_major);
        // The fourth major, 临床医学, is not among the school's five on the form.
        assertEquals("临床医学", text(row(majors, 3), R.id.id_zy_sg_infos));
        tap(row(majors, 3).findViewById(R.id.id_ll_add_zy));
        assertEquals("该院校专业已填满", toastText());
        assertFalse(localForm().contains("临床医学"));
    }
}
