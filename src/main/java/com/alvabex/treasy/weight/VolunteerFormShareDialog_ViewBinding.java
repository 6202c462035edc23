/*
 * Binds the views of a VolunteerFormShareDialog to its fields and sends clicks on six of them to
 * the dialog's OnClick, then undoes both in unbind. The one-argument constructor uses the dialog
 * window's decor view as the lookup root. The two-argument constructor looks up each required
 * view, casts it, assigns it to the dialog and attaches a listener. unbind can run only once: it
 * clears target first, so a second call throws IllegalStateException.
 */
package com.alvabex.treasy.weight;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class VolunteerFormShareDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog until unbind; null marks the bindings as cleared.
     */
    private VolunteerFormShareDialog target;

    /**
     * Each view field keeps a clicked view so unbind can detach its listener later; the cancel
     * view in view7f090178 has no matching field on the dialog.
     */
    private View view7f0900cc;

    private View view7f0900d1;

    private View view7f0900ce;

    private View view7f0900c5;

    private View view7f0900c9;

    private View view7f090178;

    public VolunteerFormShareDialog_ViewBinding(VolunteerFormShareDialog target) {
        // The dialog must already have a window, since its decor view is the root that every id is
        // searched under.
        this(target, target.getWindow().getDecorView());
    }

    public VolunteerFormShareDialog_ViewBinding(final VolunteerFormShareDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string only
        // feeds that error message.
        view = Utils.findRequiredView(source, R.id.id_ll_wechat, "field 'mLlWeChat' and method 'OnClick'");
        target.mLlWeChat = Utils.castView(view, R.id.id_ll_wechat, "field 'mLlWeChat'", LinearLayoutCompat.class);
        view7f0900cc = view;
        // All six listeners forward to the same target.OnClick, so that method must tell the views
        // apart by id; the debouncing base class filters rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The RelativeLayout fields are only looked up and cast, with no click handling.
        target.mRlWechat = Utils.findRequiredViewAsType(source, R.id.id_rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.id_ll_wechat_friend, "field 'mLlWechatFriend' and method 'OnClick'");
        target.mLlWechatFriend = Utils.castView(view, R.id.id_ll_wechat_friend, "field 'mLlWechatFriend'", LinearLayoutCompat.class);
        view7f0900d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mRlWechatFriend = Utils.findRequiredViewAsType(source, R.id.id_rl_wechat_friend, "field 'mRlWechatFriend'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.id_ll_dingding, "field 'mLlDingding' and method 'OnClick'");
        target.mLlDingding = Utils.castView(view, R.id.id_ll_dingding, "field 'mLlDingding'", LinearLayoutCompat.class);
        view7f0900ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mRlDingding = Utils.findRequiredViewAsType(source, R.id.id_rl_dingding, "field 'mRlDingding'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.id_ll_qq, "field 'mLlQq' and method 'OnClick'");
        target.mLlQq = Utils.castView(view, R.id.id_ll_qq, "field 'mLlQq'", LinearLayoutCompat.class);
        view7f0900c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mRlQq = Utils.findRequiredViewAsType(source, R.id.id_rl_qq, "field 'mRlQq'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.id_ll_copy, "field 'mLlCopy' and method 'OnClick'");
        target.mLlCopy = Utils.castView(view, R.id.id_ll_copy, "field 'mLlCopy'", LinearLayoutCompat.class);
        view7f0900c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mRlCopy = Utils.findRequiredViewAsType(source, R.id.id_rl_copy, "field 'mRlCopy'", RelativeLayout.class);
        // The cancel view gets a listener but is never stored on the dialog.
        view = Utils.findRequiredView(source, R.id.id_tv_cancel, "method 'OnClick'");
        view7f090178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VolunteerFormShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field resets makes a repeated unbind fail at the check above.
        this.target = null;

        target.mLlWeChat = null;
        target.mRlWechat = null;
        target.mLlWechatFriend = null;
        target.mRlWechatFriend = null;
        target.mLlDingding = null;
        target.mRlDingding = null;
        target.mLlQq = null;
        target.mRlQq = null;
        target.mLlCopy = null;
        target.mRlCopy = null;

        // The anonymous listeners capture the dialog, so removing them stops the views from
        // keeping it reachable.
        view7f0900cc.setOnClickListener(null);
        view7f0900cc = null;
        view7f0900d1.setOnClickListener(null);
        view7f0900d1 = null;
        view7f0900ce.setOnClickListener(null);
        view7f0900ce = null;
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
        view7f0900c9.setOnClickListener(null);
        view7f0900c9 = null;
        view7f090178.setOnClickListener(null);
        view7f090178 = null;
    }
}
