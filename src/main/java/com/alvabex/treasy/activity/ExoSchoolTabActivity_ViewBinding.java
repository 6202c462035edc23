package com.alvabex.treasy.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Binding for ExoSchoolTabActivity that has no views or listeners to attach, so constructing it
 * and unbinding it both do nothing.
 */
public class ExoSchoolTabActivity_ViewBinding implements Unbinder {
    public ExoSchoolTabActivity_ViewBinding(ExoSchoolTabActivity target) {
        // Passing target as the second argument picks the Context overload, since an activity is a
        // Context.
        this(target, target);
    }

    @Deprecated
    @UiThread
    public ExoSchoolTabActivity_ViewBinding(ExoSchoolTabActivity target, View source) {
        // Takes the context from the given view and forwards to the Context constructor.
        this(target, source.getContext());
    }

    @UiThread
    public ExoSchoolTabActivity_ViewBinding(ExoSchoolTabActivity target, Context context) {
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
