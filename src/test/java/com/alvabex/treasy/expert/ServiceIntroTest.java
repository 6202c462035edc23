/*
 * Tests the expert service introduction started with service 1. The tests jump its ViewPager2 to
 * the second page, wait until the "下一步" view exists, then tap it. The first test checks that the
 * reviews page gets `ZJ_TYPE` 1, then switches between its two tabs. The second recreates the
 * introduction before tapping and checks that the same service still reaches the reviews page.
 */
package com.alvabex.treasy.expert;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.ExpertEditActivity;
import com.alvabex.treasy.activity.StudentInformationActivity;
import com.ksly.gkzxrj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The expert service introduction: its second page's 下一步 opens the testimonials, parents'
 * first, students' on the other tab.
 */
public class ServiceIntroTest extends AppTest {

    @Test
    public void nextStepOpensTheTestimonialsAndTheTabsSwitchThem() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        StudentInformationActivity intro = launch(StudentInformationActivity.class,
                from -> StudentInformationActivity.start(from, 1));
        ViewPager2 pages = intro.findViewById(R.id.id_vp);
        // Jumping without smooth scrolling still leaves the second page to be built on a later
        // layout pass, hence the wait below.
        pages.setCurrentItem(1, false);
        idleUntil("the second page", () -> intro.findViewById(R.id.id_tv_next) != null);

        tap(intro.findViewById(R.id.id_tv_next));
        Intent intent = nextStarted(ExpertEditActivity.class);
        // The extra repeats the service number 1 passed to `start`.
        assertEquals(1, intent.getIntExtra("ZJ_TYPE", 0));
        ExpertEditActivity reviews = open(ExpertEditActivity.class, intent).get();
        RecyclerView list = reviews.findViewById(R.id.id_rv_pl);
        assertEquals(2, count(list));
        assertEquals("匿名家长用户：", text(row(list, 0), R.id.id_title));

        // This tab switches to the students' reviews and moves the highlight from the first
        // background view to the second.
        tap(reviews.findViewById(R.id.id_rl_left_hz));
        assertEquals("常熟市匿名考生用户：", text(row(list, 1), R.id.id_title));
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.id_v_bg2).getVisibility());
        assertEquals(View.GONE, reviews.findViewById(R.id.id_v_bg1).getVisibility());
    }

    @Test
    public void aRecreatedIntroKeepsItsService() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        // A bare host activity calls `start`, so `openNext` picks up the intent that `start`
        // builds.
        StudentInformationActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), 1);
        ActivityController<StudentInformationActivity> intro = openNext(StudentInformationActivity.class);
        ((ViewPager2) intro.get().findViewById(R.id.id_vp)).setCurrentItem(1, false);
        idleUntil("the second page", () -> intro.get().findViewById(R.id.id_tv_next) != null);
        // If recreation lost the service, the `ZJ_TYPE` checked below would no longer be 1.
        intro.recreate();
        idleUntil("the second page again", () -> intro.get().findViewById(R.id.id_tv_next) != null);
        tap(intro.get().findViewById(R.id.id_tv_next));
        assertEquals(1, nextStarted(ExpertEditActivity.class).getIntExtra("ZJ_TYPE", 0));
    }
}
