/*
 * Binds the WebView with id wv from the activity's layout into ExamAnalysisActivity.webView and
 * clears it again on unbind. Construct it on the UI thread once the content view exists, because
 * findRequiredViewAsType throws when the view is absent or of another type.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class ExamAnalysisActivity_ViewBinding implements Unbinder {
    private ExamAnalysisActivity target;

    @UiThread
    public ExamAnalysisActivity_ViewBinding(ExamAnalysisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamAnalysisActivity_ViewBinding(ExamAnalysisActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamAnalysisActivity target = this.target;
        // The first unbind sets target to null, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
