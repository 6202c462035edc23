/*
 * Shows a bottom-sheet dialog that shares a link to one exam video through Umeng to WeChat, WeChat
 * Moments, QQ or DingTalk, or copies that link to the clipboard. The constructor stores the
 * Activity and the video bean. onCreate inflates the layout, binds the views with ButterKnife,
 * widens the window to the screen and then wires touch feedback. A tap reaches OnClick through the
 * generated binding, which picks a platform, calls shareUrl and dismisses the dialog. Sharing and
 * copying both build the same link through getCopyUrl from the bean's video source.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.ExamVideoBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLEncoder;

public class VideoShareDialog extends Dialog {
    /**
     * Held as an Activity rather than a plain Context because onCreate needs its WindowManager,
     * and both ShareAction and the clipboard lookup are built from it.
     */
    private Activity mContext;
    @BindView(R.id.id_ll_wechat_friend)
    LinearLayoutCompat mLlWechatFriend;
    @BindView(R.id.id_rl_wechat_friend)
    RelativeLayout mRlWechatFriend;
    @BindView(R.id.id_ll_dingding)
    LinearLayoutCompat mLlDingding;
    @BindView(R.id.id_rl_dingding)
    RelativeLayout mRlDingding;
    @BindView(R.id.id_ll_qq)
    LinearLayoutCompat mLlQq;
    @BindView(R.id.id_rl_qq)
    RelativeLayout mRlQq;
    @BindView(R.id.id_ll_wechat)
    LinearLayoutCompat mLlWeChat;
    @BindView(R.id.id_rl_wechat)
    RelativeLayout mRlWechat;
    @BindView(R.id.id_ll_copy)
    LinearLayoutCompat mLlCopy;
    @BindView(R.id.id_rl_copy)
    RelativeLayout mRlCopy;
    /**
     * Only onError acts, by logging the failure message. Start, success and cancel are ignored, so
     * this dialog reports no share outcome to the user.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }
        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e(t.getMessage());
        }
        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    private String mShareUrl;
    /**
     * Supplies the share title and the video source that getCopyUrl encodes. It must be non-null
     * before any share or copy tap, because both paths dereference it.
     */
    private ExamVideoBean mExamVideoBean;

    public VideoShareDialog(Activity context, ExamVideoBean examVideoBean) {
        super(context);
        mContext = context;
        mExamVideoBean=examVideoBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content and binding must come before any field is used: ButterKnife.bind finds the ids
        // in the layout just inflated and fills the @BindView fields that initEvents dereferences.
        setContentView(R.layout.dialog_share_volunteer_form);
        ButterKnife.bind(this);
        // A transparent window background lets the layout's own shapes show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogstyle);
        // Setting the width to the display width makes the bottom-anchored sheet span the whole
        // screen. The attributes are written back so that the window applies the change.
        Display d = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = win.getAttributes();
        p.width = d.getWidth();
        win.setAttributes(p);
        initEvents();
    }

    /**
     * Gives each share row pressed-state feedback by repainting its RelativeLayout partner. The
     * row's LinearLayoutCompat receives the touch, and the partner gets the pressed shape on
     * ACTION_DOWN and the normal shape back on ACTION_UP or ACTION_CANCEL. The cancel button gets
     * no such listener.
     */
    private void initEvents() {
        mLlWeChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mRlWechat.setBackgroundResource(R.drawable.shape_volunteer_form_share_press_item_bg);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mRlWechat.setBackgroundResource(R.drawable.shape_volunteer_form_item_bg);
                        break;
                }
                // Returning false leaves the touch unconsumed, so the row's own click handling
                // still runs and OnClick fires. Returning true here would swallow the tap and no
                // share would start.
                return false;
            }
        });
        mLlWechatFriend.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mRlWechatFriend.setBackgroundResource(R.drawable.shape_volunteer_form_share_press_item_bg);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mRlWechatFriend.setBackgroundResource(R.drawable.shape_volunteer_form_item_bg);
                        break;
                }
                return false;
            }
        });
        mLlCopy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mRlCopy.setBackgroundResource(R.drawable.shape_volunteer_form_share_press_item_bg);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mRlCopy.setBackgroundResource(R.drawable.shape_volunteer_form_item_bg);
                        break;
                }
                return false;
            }
        });
        mLlDingding.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mRlDingding.setBackgroundResource(R.drawable.shape_volunteer_form_share_press_item_bg);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mRlDingding.setBackgroundResource(R.drawable.shape_volunteer_form_item_bg);
                        break;
                }
                return false;
            }
        });
        mLlQq.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mRlQq.setBackgroundResource(R.drawable.shape_volunteer_form_share_press_item_bg);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mRlQq.setBackgroundResource(R.drawable.shape_volunteer_form_item_bg);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Reached through the binding's debounced click listeners. Each share row maps to one
     * platform, starts the share and then closes the sheet. Copy writes the link as plain text to
     * the system clipboard and shows a toast. Cancel only closes the sheet.
     */
    @OnClick({R.id.id_ll_wechat, R.id.id_ll_wechat_friend, R.id.id_ll_qq, R.id.id_ll_dingding, R.id.id_ll_copy, R.id.id_tv_cancel})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.id_ll_wechat:
                // toSnsPlatform().mPlatform yields the SHARE_MEDIA value that shareUrl expects, so
                // each branch differs only in the enum constant it starts from.
                shareUrl(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform);
                dismiss();
                break;
            case R.id.id_ll_wechat_friend:
                shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform);
                dismiss();
                break;
            case R.id.id_ll_qq:
                shareUrl(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform);
                dismiss();
                break;
            case R.id.id_ll_dingding:
                shareUrl(SHARE_MEDIA.DINGTALK.toSnsPlatform().mPlatform);
                dismiss();
                break;
            case R.id.id_ll_copy:
                //获取剪贴板管理器：
                getCopyUrl();
                // The clipboard service comes from the Activity. The "Label" argument of
                // newPlainText is only the clip's description; the pasted content is the link.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", getCopyUrl());
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("复制成功");
                dismiss();
                break;
            case R.id.id_tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Builds the web card from the link, the bean's title, the app icon as thumbnail and a fixed
     * description. It then hands the card to Umeng with shareListener as the callback, so the
     * outcome is seen only through that listener.
     */
    public void shareUrl(SHARE_MEDIA shareMedia) {
        UMWeb web = new UMWeb(getCopyUrl());
        web.setTitle(mExamVideoBean.getTitle());//标题
        web.setThumb(new UMImage(mContext, R.mipmap.icon_nocorner));  //缩略图
        web.setDescription("快来查看高考招生指南!");//描述
        new ShareAction(mContext)
                .withMedia(web)//分享内容
                .setPlatform(shareMedia)//分享到哪个平台
                .setCallback(shareListener)//分享回调
                .share();
    }

    private String getCopyUrl() {
        // The video source is form-encoded so that it fits in a single query value. For example, a
        // source of a/b.mp4 becomes a%2Fb.mp4, and ':' and '?' likewise become %3A and %3F.
        String encode = URLEncoder.encode(mExamVideoBean.getDsp_src());
        String shareUrl = "https://share.app.example/page/video.html?src=" + encode;
        // Every built link is written to the error log, including the one built on the copy path.
        LogUtils.e(shareUrl);
        return shareUrl;
    }
}
