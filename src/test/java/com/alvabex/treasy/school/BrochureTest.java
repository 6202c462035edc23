/*
 * Opens school 1's detail and waits for its tab fragments, then reads the brochure list from
 * RecruitBrochureFragment. The list must hold three rows, 2023 first and 2022 last. Tapping the
 * last row must start NormalWebActivity with its web address and the school name as title. Tapping
 * the first must start ArticleDetailActivity, which is then opened from that intent to check the
 * loaded title and content.
 */
package com.alvabex.treasy.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.ArticleDetailActivity;
import com.alvabex.treasy.activity.NormalWebActivity;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.fragment.RecruitBrochureFragment;
import com.ksly.gkzxrj.R;

import org.junit.Test;

/**
 * The 招生情况 tab lists a school's brochures, newest first; one with a web address opens that
 * page under the school's name, one without opens its article.
 */
public class BrochureTest extends AppTest {

    @Test
    public void brochureOpensItsPageOrItsArticle() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
        SchoolDetailActivity activity = open(SchoolDetailActivity.class,
                new Intent(app, SchoolDetailActivity.class).putExtra(SchoolDetailActivity.ARG_SID, 1)).get();
        // The fragment lookup below needs the tab fragments present, so the test idles until the
        // manager holds at least four.
        idleUntil("the tabs", () -> activity.getSupportFragmentManager().getFragments().size() >= 4);
        View page = fragment(activity, RecruitBrochureFragment.class).getView();
        RecyclerView brochures = page.findViewById(R.id.rv_recruit_brochure);
        // The rows arrive after the request returns, hence the wait for exactly three.
        idleUntil("the brochures", () -> count(brochures) == 3);
        assertEquals("青岚大学2023年本科招生章程", text(row(brochures, 0), R.id.tv_jianzhang));
        assertEquals("青岚大学2022年本科招生章程", text(row(brochures, 2), R.id.tv_jianzhang));

        tap(row(brochures, 2));
        Intent web = nextStarted(NormalWebActivity.class);
        assertEquals("https://www.qinglan.example/zs/2022.html", web.getStringExtra(NormalWebActivity.ARG_URL));
        assertEquals("青岚大学", web.getStringExtra(NormalWebActivity.ARG_TITLE));

        tap(row(brochures, 0));
        Intent articleIntent = nextStarted(ArticleDetailActivity.class);
        // nextStarted yields only the intent, so the article screen is built from it to check what
        // it loads.
        ArticleDetailActivity article = open(ArticleDetailActivity.class, articleIntent).get();
        TextView title = article.findViewById(R.id.id_tv_title);
        idleUntil("the article", () -> title.getText().length() > 0);
        assertEquals("青岚大学2023年本科招生章程", text(title));
        assertTrue(text(article, R.id.id_tv_content).startsWith("第一章 总则"));
    }
}
