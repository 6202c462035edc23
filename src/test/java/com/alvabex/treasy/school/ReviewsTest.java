package com.alvabex.treasy.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.fragment.SchoolPeopleSayFragment;
import com.ksly.gkzxrj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * The 评价 tab lists a school's alumni reviews ten at a time; loading more appends the next
 * page until a short page ends the list.
 */
public class ReviewsTest extends AppTest {

    @Test
    public void reviewsLoadPageByPageUntilTheLast() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
        SchoolDetailActivity activity = open(SchoolDetailActivity.class,
                new Intent(app, SchoolDetailActivity.class).putExtra(SchoolDetailActivity.ARG_SID, 1)).get();
        idleUntil("the tabs", () -> activity.getSupportFragmentManager().getFragments().size() >= 4);
        View page = fragment(activity, SchoolPeopleSayFragment.class).getView();
        RecyclerView reviews = page.findViewById(R.id.rv_comments);
        SmartRefreshLayout refresh = page.findViewById(R.id.srl_refresh);
        idleUntil("the first page", () -> count(reviews) == 10);
        assertFalse(text(row(reviews, 0), R.id.tv_name).isEmpty());

        loadMore(refresh);
        idleUntil("the second page", () -> count(reviews) == 20);
        loadMore(refresh);
        idleUntil("the last page", () -> count(reviews) == 23);
        loadMore(refresh);
        settle();
        assertEquals(23, count(reviews));
    }

    /**
     * What the refresh layout does when the list is pulled up past its end, load-more being on:
     * calls its load-more listener (the build has no footer view, so its own auto-load animation
     * cannot run here).
     */
    private static void loadMore(SmartRefreshLayout refresh) {
        assertTrue("load-more is off", ReflectionHelpers.<Boolean>getField(refresh, "mEnableLoadMore"));
        ReflectionHelpers.<OnLoadMoreListener>getField(refresh, "mLoadMoreListener").onLoadMore(refresh);
        idle();
    }
}
