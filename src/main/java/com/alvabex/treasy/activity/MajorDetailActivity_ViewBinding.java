/*
 * ButterKnife binder for MajorDetailActivity: the constructor assigns each annotated view field by
 * id from the given root, and unbind sets them all back to null.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class MajorDetailActivity_ViewBinding implements Unbinder {
    private MajorDetailActivity target;

    public MajorDetailActivity_ViewBinding(MajorDetailActivity target) {
        // With no explicit root, views are looked up in the window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MajorDetailActivity_ViewBinding(MajorDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws when its id is absent or its view has another type, and the message
        // names the field, e.g. 'tvKecheng'.
        target.tvKecheng = Utils.findRequiredViewAsType(source, R.id.tv_kecheng, "field 'tvKecheng'", TextView.class);
        target.tvXiuyeYear = Utils.findRequiredViewAsType(source, R.id.tv_xiuye_year, "field 'tvXiuyeYear'", TextView.class);
        target.tvXuewei = Utils.findRequiredViewAsType(source, R.id.tv_xuewei, "field 'tvXuewei'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_scrollView, "field 'scrollView'", NestedScrollView.class);
        target.linearNodata = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNodata'", LinearLayout.class);
        target.mTVInTroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTVInTroduce'", TextView.class);
        target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
        target.mTvFuture = Utils.findRequiredViewAsType(source, R.id.tv_future, "field 'mTvFuture'", TextView.class);
        target.mTvNanNv = Utils.findRequiredViewAsType(source, R.id.tv_nannv, "field 'mTvNanNv'", TextView.class);
        target.mTvWenli = Utils.findRequiredViewAsType(source, R.id.tv_wenli, "field 'mTvWenli'", TextView.class);
    }

    @Override
    public void unbind() {
        MajorDetailActivity target = this.target;
        // target is cleared first, so a second unbind throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is nulled so the activity holds no views after unbinding, and any later use
        // of them fails.
        target.tvKecheng = null;
        target.tvXiuyeYear = null;
        target.tvXuewei = null;
        target.scrollView = null;
        target.linearNodata = null;
        target.mTVInTroduce = null;
        target.mTvPeople = null;
        target.mTvFuture = null;
        target.mTvNanNv = null;
        target.mTvWenli = null;
    }
}
