/*
 * Walks from SpecialSchoolListActivity, opened with ARG_JUMP_TYPE 0, to one group's detail and on
 * to a school, then checks how that detail shares. Each card in SpecialOneFragment previews
 * schools of one group. Tapping a preview row starts SpecialSchoolDetailOneActivity with the
 * group's type, and the test then opens that screen itself from the same intent to see all four
 * schools. The share button must start an ACTION_CHOOSER that wraps an ACTION_SEND of an image
 * stream.
 */
package com.alvabex.treasy.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.activity.SpecialSchoolDetailOneActivity;
import com.alvabex.treasy.activity.SpecialSchoolListActivity;
import com.alvabex.treasy.fragment.SpecialOneFragment;
import com.ksly.gkzxrj.R;

import org.junit.Test;

import java.time.Duration;

/**
 * The 权威榜单 tab lists the groups with their first schools; a group opens its full list,
 * whose schools open their detail and which shares as one long image through the share sheet.
 */
public class SpecialSchoolTest extends AppTest {

    @Test
    public void groupOpensItsListWhichSharesAsAnImage() {
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
        SpecialSchoolListActivity groups = open(SpecialSchoolListActivity.class,
                new Intent(app, SpecialSchoolListActivity.class).putExtra(SpecialSchoolListActivity.ARG_JUMP_TYPE, 0)).get();
        View page = fragment(groups, SpecialOneFragment.class).getView();
        RecyclerView cards = page.findViewById(R.id.id_rv_data);
        idleUntil("the groups", () -> count(cards) == 3);
        assertEquals(View.VISIBLE, cards.getVisibility());
        // Card 1 is the 211工程高校 group; its preview shows three of its four schools.
        View card = row(cards, 1);
        assertEquals("211工程高校", text(card, R.id.id_tv_name));
        RecyclerView preview = card.findViewById(R.id.id_rv_schools);
        assertEquals(3, count(preview));   // the first three of four

        tap(row(preview, 0));
        Intent detailIntent = nextStarted(SpecialSchoolDetailOneActivity.class);
        // The intent carries type 2 for this group; opening the detail from this very intent makes
        // it load the same group.
        assertEquals(2, detailIntent.getIntExtra(SpecialSchoolDetailOneActivity.ARG_TYPE, 0));

        SpecialSchoolDetailOneActivity detail = open(SpecialSchoolDetailOneActivity.class, detailIntent).get();
        RecyclerView schools = detail.findViewById(R.id.id_rv_school);
        idleUntil("the whole group", () -> count(schools) == 4);
        assertEquals("211工程高校", text(detail, R.id.id_tv_name));
        assertEquals("北辰财经大学", text(row(schools, 3), R.id.id_tv_name));
        // Row 3, the fourth school, opens SchoolDetailActivity with sid 4.
        tap(row(schools, 3));
        assertEquals(4, nextStarted(SchoolDetailActivity.class).getIntExtra(SchoolDetailActivity.ARG_SID, 0));

        tap(detail.findViewById(R.id.id_sl_share));
        // The looper runs for two seconds after the tap so the image is ready before the started
        // chooser is read.
        idleFor(Duration.ofSeconds(2));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The wrapped send intent must carry a non-null stream Uri for the image.
        assertNotNull((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
