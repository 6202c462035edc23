/*
 * Shows a bottom-sheet dialog that shares the signed-in user's college application form as a link
 * through Umeng to WeChat, WeChat Moments, QQ or DingTalk, or copies that link. It uses the same
 * layout, window setup and touch feedback as the video share dialog. The link and title come from
 * the user id and phone in UserBiz's stored user info, and from the name and avatar strings in the
 * default MMKV store. Those values should therefore be stored before a row is tapped. shareUrl and
 * the copy path both take their link from getShareUrl.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.alvabex.treasy.biz.UserBiz;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLEncoder;

public class VolunteerFormShareDialog extends Dialog {
    /**
     * Needed as an Activity for its WindowManager in onCreate, and as the source for ShareAction
     * and the clipboard lookup.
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
     * Only failures are handled, by logging the message; every other share outcome is ignored.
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

    public VolunteerFormShareDialog(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_volunteer_form);
        // Binding must follow setContentView so that the fields initEvents dereferences are
        // already filled.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogstyle);
        // The window width is set to the full display width so the bottom-anchored sheet spans the
        // screen.
        Display d = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = win.getAttributes();
        p.width = d.getWidth();
        win.setAttributes(p);
        initEvents();
    }

    /**
     * Each of the five rows paints its RelativeLayout partner with the pressed shape on
     * ACTION_DOWN. The normal shape comes back on ACTION_UP or ACTION_CANCEL, and ACTION_MOVE
     * leaves the background unchanged.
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
                // Returning false keeps the touch unconsumed, so the row's debounced click
                // listener still runs OnClick.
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
     * Each share branch starts the share first and dismisses afterwards. Copy puts the link on the
     * clipboard as plain text and shows a toast. Cancel just closes the sheet.
     */
    @OnClick({R.id.id_ll_wechat, R.id.id_ll_wechat_friend, R.id.id_ll_qq, R.id.id_ll_dingding, R.id.id_ll_copy, R.id.id_tv_cancel})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.id_ll_wechat:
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
                // The copied text comes from getCopyUrl, which returns getShareUrl's link, so the
                // copied and shared links lead to the same page.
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
     * Picks the card title in a fixed order: the stored user name, then the masked phone, then a
     * generic title. The thumbnail and description are always the same.
     */
    public void shareUrl(SHARE_MEDIA shareMedia) {
        UMWeb web = new UMWeb(getShareUrl());
        // Reads the same MMKV key that getShareUrl places in the link, so the title and the link
        // agree on the name.
        String user_name = MMKV.defaultMMKV().decodeString("spf_username");
        String phone = UserBiz.getInstance().getUserInfoFromMMKV().getPhone();
        // TextUtils.isEmpty treats null and "" alike, so a missing name key falls through to the
        // phone branch.
        if (!TextUtils.isEmpty(user_name)){
            web.setTitle(user_name + "的高考志愿填报表");//标题
        }else if (!TextUtils.isEmpty(phone)){
            // Masks the four digits after the first three in an eleven-digit run. For example,
            // 12345678901 becomes 123****8901, while a string with no such run is used unchanged.
            String replace = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            web.setTitle(replace + "的高考志愿填报表");//标题
        }else{
            web.setTitle("我的高考志愿填报表");//标题
        }
        web.setThumb(new UMImage(mContext, R.mipmap.icon_nocorner));  //缩略图
        web.setDescription("快来查看我的高考志愿填报表吧!");//描述
        new ShareAction(mContext)
                .withMedia(web)//分享内容
                .setPlatform(shareMedia)//分享到哪个平台
                .setCallback(shareListener)//分享回调
                .share();
    }

    /**
     * Reads every identity field fresh on each call, so both the shared and the copied link
     * reflect whatever is stored at tap time.
     */
    private String getShareUrl() {
        /*
         *   user_id 用户id
         *   user_name 用户名
         *   user_headimg 用户头像
         *   phone 用户电话
         * */
        StringBuffer sb = new StringBuffer();
        sb.append("user_id=");
        // StringBuffer.append turns whatever type getId returns into its string form.
        sb.append(UserBiz.getInstance().getUserInfoFromMMKV().getId());
        sb.append("&user_name=");
        // If decodeString returns null for a missing key, append writes the text null into the
        // link. The same applies to the avatar key below.
        sb.append(MMKV.defaultMMKV().decodeString("spf_username"));
        sb.append("&user_headimg=");
        sb.append(MMKV.defaultMMKV().decodeString("spf_user_headimg"));
        sb.append("&phone=");
        // The link is public: the phone goes masked, as in the title.
        sb.append(String.valueOf(UserBiz.getInstance().getUserInfoFromMMKV().getPhone()).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        String params = sb.toString();
        // The one-argument URLEncoder.encode form-encodes the joined string with the platform
        // default charset, turning spaces into '+'.
        String encode = URLEncoder.encode(params);
        String shareUrl = "http://share.app.example/?" + encode;
        return shareUrl;
    }
    /**
     * The copied link, the same as the shared one.
     */
    private String getCopyUrl() {
        return getShareUrl();
    }
}
