/*
 * Binds FindSchoolActivity's school RecyclerView from its layout, using the window's decor view
 * unless another root is given. unbind clears the field once and throws if called again.
 */
package com.alvabex.treasy.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class FindSchoolActivity_ViewBinding implements Unbinder {
    private FindSchoolActivity target;

    public FindSchoolActivity_ViewBinding(FindSchoolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FindSchoolActivity_ViewBinding(FindSchoolActivity target, View source) {
        this.target = target;

        // Fails at bind time if id_rv_school is missing or is not a RecyclerView.
        target.mRvSchool = Utils.findRequiredViewAsType(source, R.id.id_rv_school, "field 'mRvSchool'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FindSchoolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSchool = null;
    }
}
