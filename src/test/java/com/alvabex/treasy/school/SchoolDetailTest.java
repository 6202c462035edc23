/*
 * Opens school detail screens and checks the 介绍 tab of SchoolDetailFragment. For school 1 it
 * checks the header and facts, and that five student sources are listed. Photos must open full
 * screen at the tapped index, and the all-majors link must pass the id. The introduction must
 * start at four lines with 查看更多 shown and, once tapped, show every line with the button gone. For
 * school 8 the photo parts and 查看更多 must be hidden while the dormitory part stays.
 */
package com.alvabex.treasy.school;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.BigPhotoActivity;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.activity.SchoolallMajorActivity;
import com.alvabex.treasy.fragment.SchoolDetailFragment;
import com.ksly.gkzxrj.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * A school's detail screen shows its header and, on the 介绍 tab, its facts, student sources
 * and photos, which open full screen; 查看更多 unfolds a long introduction; a part with nothing to
 * show is hidden.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout: whether the introduction is cut
public class SchoolDetailTest extends AppTest {

    @Before
    public void user() {
        // Every test needs a stored user before any screen opens.
        storeUser("江苏", "物理", "化学,生物", 600, 15761);
    }

    @Test
    public void introductionShowsFactsSourcesAndPhotos() {
        SchoolDetailActivity activity = openSchool(1);
        // Looked up under the activity's content root, so the name is found wherever the header
        // sits in the layout.
        assertEquals("青岚大学", text(activity.findViewById(android.R.id.content), R.id.tv_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_f985).getVisibility());

        View intro = fragment(activity, SchoolDetailFragment.class).getView();
        assertEquals("1902", text(intro, R.id.tv_createtime));
        assertEquals("教育部", text(intro, R.id.tv_membership));
        assertEquals("46个", text(intro, R.id.tv_sscount));
        RecyclerView sources = intro.findViewById(R.id.id_rv_pcv);
        // Student sources load later, hence the wait for five rows.
        idleUntil("student sources", () -> count(sources) == 5);
        assertEquals("江苏", text(row(sources, 0), R.id.id_tv_name));

        RecyclerView photos = intro.findViewById(R.id.rv_school_photos);
        tap(row(photos, 2));
        Intent big = nextStarted(BigPhotoActivity.class);
        assertEquals(4, big.getStringArrayListExtra(BigPhotoActivity.ARG_IMGURLS).size());
        // Of the four photos, the third was tapped, so the index passed must be 2.
        assertEquals(2, big.getIntExtra(BigPhotoActivity.ARG_INDEX, -1));

        tap(intro.findViewById(R.id.tv_allmajor));
        // The all-majors screen receives the id as the String "1", not as an int.
        assertEquals("1", nextStarted(SchoolallMajorActivity.class).getStringExtra(SchoolallMajorActivity.ARG_SID));

        TextView introduction = intro.findViewById(R.id.tv_jianjie);
        // Collapsed at four lines before 查看更多 is tapped.
        assertEquals(4, introduction.getMaxLines());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.id_tv_lookmore).getVisibility());
        tap(intro.findViewById(R.id.id_tv_lookmore));
        assertEquals(Integer.MAX_VALUE, introduction.getMaxLines());
        // Lets the new line limit lay out before the layout is read.
        settle();
        // No ellipsis on the last line means the whole introduction now fits.
        assertEquals(0, introduction.getLayout().getEllipsisCount(introduction.getLineCount() - 1));
        assertEquals(View.GONE, intro.findViewById(R.id.id_tv_lookmore).getVisibility());
    }

    @Test
    public void partsWithoutDataAreHidden() {
        // 明湖学院: no photos, a short introduction.
        View intro = fragment(openSchool(8), SchoolDetailFragment.class).getView();
        assertEquals(View.GONE, intro.findViewById(R.id.linear_photo_title).getVisibility());
        assertEquals(View.GONE, intro.findViewById(R.id.rv_school_photos).getVisibility());
        assertEquals(View.GONE, intro.findViewById(R.id.id_tv_lookmore).getVisibility());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.linear_sushe).getVisibility());
        // A count of zero is still shown as 0个, not hidden.
        assertEquals("0个", text(intro, R.id.tv_bscount));
    }
}
