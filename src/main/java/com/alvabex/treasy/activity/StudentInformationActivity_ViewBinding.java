/*
 * Finds the ViewPager2 with id id_vp under the given root view and assigns it to the activity's
 * mViewPage. The root view is the decor view by default. unbind sets the field back to null and
 * throws if it is called a second time.
 */
package com.alvabex.treasy.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class StudentInformationActivity_ViewBinding implements Unbinder {
    private StudentInformationActivity target;

    @UiThread
    public StudentInformationActivity_ViewBinding(StudentInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentInformationActivity_ViewBinding(StudentInformationActivity target, View source) {
        this.target = target;

        // This throws if the view is missing or is not a ViewPager2.
        target.mViewPage = Utils.findRequiredViewAsType(source, R.id.id_vp, "field 'mViewPage'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPage = null;
    }
}
