/*
 * Wires VideoShareDialog's views and click handling in ButterKnife's generated style. The
 * constructor looks up each id in the source view, casts it into the dialog's fields and installs
 * a debounced click listener that forwards to the dialog's OnClick. The clickable views are kept
 * so that unbind can detach their listeners and clear the fields. After that, a second unbind
 * throws.
 */
package com.alvabex.treasy.weight;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class VideoShareDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as cleared.
   */
  private VideoShareDialog target;

  /**
   * These references exist only so that unbind can remove the listeners. The cancel view in
   * particular is not stored on the dialog at all.
   */
  private View wechatClickView;
  private View wechatFriendClickView;
  private View dingdingClickView;
  private View qqClickView;
  private View copyClickView;
  private View cancelClickView;

  public VideoShareDialog_ViewBinding(VideoShareDialog dialog) {
    // Binding against the decor view finds the content set by setContentView, so this constructor
    // must run after the layout is inflated.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public VideoShareDialog_ViewBinding(final VideoShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout, so every id bound here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.id_ll_wechat, "field 'mLlWeChat' and method 'OnClick'");
    target.mLlWeChat = Utils.castView(view, R.id.id_ll_wechat, "field 'mLlWeChat'", LinearLayoutCompat.class);
    wechatClickView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so a double tap does not start
    // two shares. Each listener passes the clicked view along so that OnClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The RelativeLayout partners get no listener here. Only the dialog's touch listeners repaint
    // them.
    target.mRlWechat = Utils.findRequiredViewAsType(source, R.id.id_rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_ll_wechat_friend, "field 'mLlWechatFriend' and method 'OnClick'");
    target.mLlWechatFriend = Utils.castView(view, R.id.id_ll_wechat_friend, "field 'mLlWechatFriend'", LinearLayoutCompat.class);
    wechatFriendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRlWechatFriend = Utils.findRequiredViewAsType(source, R.id.id_rl_wechat_friend, "field 'mRlWechatFriend'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_ll_dingding, "field 'mLlDingding' and method 'OnClick'");
    target.mLlDingding = Utils.castView(view, R.id.id_ll_dingding, "field 'mLlDingding'", LinearLayoutCompat.class);
    dingdingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRlDingding = Utils.findRequiredViewAsType(source, R.id.id_rl_dingding, "field 'mRlDingding'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_ll_qq, "field 'mLlQq' and method 'OnClick'");
    target.mLlQq = Utils.castView(view, R.id.id_ll_qq, "field 'mLlQq'", LinearLayoutCompat.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRlQq = Utils.findRequiredViewAsType(source, R.id.id_rl_qq, "field 'mRlQq'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_ll_copy, "field 'mLlCopy' and method 'OnClick'");
    target.mLlCopy = Utils.castView(view, R.id.id_ll_copy, "field 'mLlCopy'", LinearLayoutCompat.class);
    copyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRlCopy = Utils.findRequiredViewAsType(source, R.id.id_rl_copy, "field 'mRlCopy'", RelativeLayout.class);
    // The cancel view gets only a listener and no field, so the description string names just the
    // method.
    view = Utils.findRequiredView(source, R.id.id_tv_cancel, "method 'OnClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoShareDialog target = this.target;
    // Guards against a second unbind, whose field and listener access would otherwise hit views
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Detaching the listeners drops their references to the dialog, so the views no longer reach
    // it after unbind.
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
    wechatFriendClickView.setOnClickListener(null);
    wechatFriendClickView = null;
    dingdingClickView.setOnClickListener(null);
    dingdingClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
