package com.alvabex.treasy.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.NormalWebActivity;
import com.alvabex.treasy.activity.SchoolallMajorActivity;
import com.alvabex.treasy.biz.Config;
import com.ksly.gkzxrj.R;

import org.junit.Test;

/**
 * A school's majors in the user's province, per subject group, with the newest minimum score
 * and its rank; a major opens its page with a fresh code.
 */
public class SchoolMajorsTest extends AppTest {

    @Test
    public void majorsListByGroupAndOpenTheirPage() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
        SchoolallMajorActivity activity = open(SchoolallMajorActivity.class,
                new Intent(app, SchoolallMajorActivity.class).putExtra(SchoolallMajorActivity.ARG_SID, "1")).get();
        RecyclerView majors = activity.findViewById(R.id.rv_all);
        // 物理: all nine majors; 历史: only the two that do not require 物理.
        idleUntil("the majors", () -> count(majors) == 11);
        View first = row(majors, 0);
        assertEquals("计算机科学与技术（物理）,首选物理，再选化学", text(first, R.id.id_tv_name));
        assertEquals("637", text(first, R.id.id_tv_grade));
        assertEquals("6444", text(first, R.id.id_tv_pos));
        assertEquals("经济学（历史）,首选历史", text(row(majors, 9), R.id.id_tv_name));

        tap(first);
        String url = nextStarted(NormalWebActivity.class).getStringExtra(NormalWebActivity.ARG_URL);
        assertTrue(url, url.startsWith(Config.TJMajorUrl + "?sid=1&spname=" + Uri.encode("计算机科学与技术") + "&code="));
        assertTrue(url, url.endsWith("&province=江苏"));
    }
}
