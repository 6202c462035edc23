package com.alvabex.treasy.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.ComprehensiveSearchActivity;
import com.alvabex.treasy.activity.MajorDetailNewActivity;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import co.lujun.androidtagview.TagContainerLayout;

import org.junit.Test;

/**
 * The comprehensive search lists schools, else majors, for a keyword, keeps the keywords as
 * history chips in MMKV and clears them.
 */
public class ComprehensiveSearchActivityTest extends AppTest {

    private static final String HISTORY = "spf_comprehensive_search";

    @Test
    public void searchListsResultsAndKeepsClearableHistory() {
        storeUser("江苏", "物理", "化学,生物", 560, 30000);
        MMKV.defaultMMKV().encode(HISTORY, "");
        ComprehensiveSearchActivity activity = open(ComprehensiveSearchActivity.class).get();
        RecyclerView results = activity.findViewById(R.id.rv_list_search);
        TagContainerLayout history = activity.findViewById(R.id.tcl_historical_search);

        // An empty key is refused, and the results stay on screen rather than a loading view.
        tap(activity.findViewById(R.id.tv_search));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_smart).getVisibility());

        // No school is named after a subject, so the majors come back.
        ((EditText) activity.findViewById(R.id.edit_search)).setText("软件");
        activity.findViewById(R.id.tv_search).performClick();
        idleUntil("major results", () -> count(results) == 2);
        View major = row(results, 0);
        assertEquals("软件工程", text(major, R.id.tv_title_item));
        assertEquals("学历层次：本科", text(major, R.id.tv_ceng_item));
        assertEquals("软件,", MMKV.defaultMMKV().decodeString(HISTORY, ""));
        assertEquals(1, history.getChildCount());

        major.performClick();
        assertEquals("2", nextStarted(MajorDetailNewActivity.class).getStringExtra(MajorDetailNewActivity.ARG_PARAMS));

        // A key that is part of an earlier one is a new history entry.
        ((EditText) activity.findViewById(R.id.edit_search)).setText("软");
        tap(activity.findViewById(R.id.tv_search));
        assertEquals("软,软件,", MMKV.defaultMMKV().decodeString(HISTORY, ""));

        activity.findViewById(R.id.iv_delete).performClick();
        assertEquals("", MMKV.defaultMMKV().decodeString(HISTORY, "x"));
        assertEquals(0, history.getChildCount());
    }
}
