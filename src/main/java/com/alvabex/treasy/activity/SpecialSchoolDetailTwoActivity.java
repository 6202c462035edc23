/*
 * Shows the schools in one category fetched from the server, and can turn the category header plus
 * up to five school rows into a single image for sharing. initViews puts a loading/empty overlay
 * on the content area, binds the list adapter to mList and requests the data. The success callback
 * fills mList, the header texts and the mName/mDesc pair that the share image later reads. A share
 * click asks for storage permissions and builds the bitmap on the spot. It then posts the bitmap
 * to mHandler with a one-second delay; the handler dismisses the progress dialog and hands the
 * bitmap to the system share chooser.
 */
package com.alvabex.treasy.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.SpecialSchoolDetailBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ClickLayoutUtils;
import com.alvabex.treasy.weight.CircleImageView;
import com.alvabex.treasy.weight.LoadingDialog;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.alvabex.treasy.weight.shadow.ShadowLayout;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 中央院校详情
 */
public class SpecialSchoolDetailTwoActivity extends BaseActivity {
    /**
     * Intent extra keys that start() writes.
     */
    public static final String ARG_NAME = "arg_name";
    public static final String ARG_DESC = "arg_desc";
    /**
     * Read in initParams as the category number sent with the list request.
     */
    public static final String ARG_TYPE = "arg_type";
    @BindView(R.id.id_rv_school)
    RecyclerView mRvSchool;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_desc)
    TextView mTvDesc;
    @BindView(R.id.id_ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.id_rl_share)
    RelativeLayout mRlShare;
    /**
     * Adapter that wraps mList itself, so rows appear by adding to mList and then calling
     * notifyDataSetChanged.
     */
    private CommonAdapter mAdapter;
    /**
     * Shared by the adapter, the row click handler and the share image. The request callback fills
     * it, and the share path treats it being empty as "no data loaded".
     */
    private List<SpecialSchoolDetailBean.ArrBean> mList = new ArrayList<>();
    LoadingAndRetryManager mLoadingAndRetryManager;

    /**
     * Category passed to RetrofitRequest.getMoreCenter. It comes from ARG_TYPE and is 1 when the
     * extra is absent.
     */
    private int mType = 1;
    /**
     * Header texts from the successful response, kept so the share image can repeat them. Both
     * stay empty until data arrives.
     */
    private String mName = "";
    private String mDesc = "";
    /**
     * Created on the first share and reused after that. mHandler and onDestroy dismiss it.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void initParams() {
        mType = getIntent().getIntExtra(ARG_TYPE, 1);
        LogUtils.e("mType--" + mType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_special_detail;
    }

    @Override
    protected void initViews() {
        ClickLayoutUtils.clickLayoutAlpha(mRlShare);

        // Wraps mLlContent so the loading, empty and content states can be swapped in place over
        // it.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(mLlContent, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {

            }
        });
        // The loading state stays until the request callback switches to content or empty.
        mLoadingAndRetryManager.showLoading();
        // Each row shows the name, a "province·nature·type" line, the city and a logo loaded by
        // Picasso. Three tag badges show only when their matching field is non-empty.
        mAdapter = new CommonAdapter<SpecialSchoolDetailBean.ArrBean>(this, R.layout.rv_item_special_school_detail_info, mList) {
            @Override
            protected void convert(ViewHolder holder, SpecialSchoolDetailBean.ArrBean item, int position) {
                holder.setText(R.id.id_tv_name, item.getName());
                holder.setText(R.id.id_tv_info, item.getProvince() + "·" + item.getNature_name() + "·" + item.getType_name());
                holder.setText(R.id.id_tv_city, item.getCity());
                CircleImageView logo = holder.getView(R.id.id_ci_img);
                Picasso.get().load(item.getLogo()).into(logo);

                ShadowLayout sl1 = holder.getView(R.id.id_sl_tag1);
                ShadowLayout sl2 = holder.getView(R.id.id_sl_tag2);
                ShadowLayout sl3 = holder.getView(R.id.id_sl_tag3);

                // Visibility is set in both branches because row views are recycled. Otherwise a
                // row reused from an item that had the tag would keep showing it.
                if (TextUtils.isEmpty(item.getDual_class_name())) {
                    sl1.setVisibility(View.GONE);
                } else {
                    sl1.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(item.getF985())) {
                    sl2.setVisibility(View.GONE);
                } else {
                    sl2.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(item.getF211())) {
                    sl3.setVisibility(View.GONE);
                } else {
                    sl3.setVisibility(View.VISIBLE);
                }

                RelativeLayout rlItem = holder.getView(R.id.id_rl_item);
                // Only the last row gets a 60dp bottom margin, e.g. position 7 when there are 8
                // items. Every other row resets it to 0 so a recycled last-row view does not carry
                // the margin over.
                if (position == mList.size() - 1) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    layoutParams.bottomMargin = ConvertUtils.dp2px(60);
                    rlItem.setLayoutParams(layoutParams);
                } else {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    layoutParams.bottomMargin = ConvertUtils.dp2px(0);
                    rlItem.setLayoutParams(layoutParams);
                }
            }
        };
        mRvSchool.setAdapter(mAdapter);

        // Tapping a row opens SchoolDetailActivity with the sid of the mList entry at the same
        // position.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //点击进入院校详情
                SchoolDetailActivity.start(SpecialSchoolDetailTwoActivity.this, mList.get(position).getSid());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        // Issued once, from initViews. On success the schools are appended to mList rather than
        // replacing it.
        RetrofitRequest.getMoreCenter(this, mType, new IResponseCallBack<BaseBean<SpecialSchoolDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<SpecialSchoolDetailBean> response) {
                // An empty arr counts as the empty state even if the response carries a name and
                // description. So the header texts are set only when at least one school came
                // back.
                if (response != null && response.getData().getArr().size() > 0) {
                    mTvName.setText(response.getData().getName());
                    mTvDesc.setText(response.getData().getDesc());
                    mList.addAll(response.getData().getArr());
                    mAdapter.notifyDataSetChanged();

                    // Stored as well as displayed, because getRecyclerItemsToBitmap fills its own
                    // header from these fields.
                    mName = response.getData().getName();
                    mDesc = response.getData().getDesc();

                    mLoadingAndRetryManager.showContent();
                } else {
                    mLoadingAndRetryManager.showEmpty();
                }
            }

            @Override
            public void onFail(OkHttpException e) {
                // A failure shows the same empty state as an empty list.
                mLoadingAndRetryManager.showEmpty();
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.id_rl_share, R.id.id_sl_share})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.id_rl_share:
            // Both share views take the same path. The toast appears only when
            // shouldShowRequestPermissionRationale reports an earlier denial of either storage
            // permission; the XXPermissions request runs in both cases.
            case R.id.id_sl_share:
                //分享先检查权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.showShort("需要存储卡权限");
                }
                    XXPermissions.with(this)
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // all is true only when both storage permissions were granted.
                                    // A partial grant does nothing.
                                    if (all) {
                                        //生成图片分享
                                        if (mList.size() <= 0) {
                                            ToastUtils.showShort("请重新加载数据");
                                        } else {
                                            // The dialog is built once per activity and shown
                                            // again on later shares.
                                            if (mLoadingDialog == null) {
                                                mLoadingDialog = new LoadingDialog(SpecialSchoolDetailTwoActivity.this, "生成中");
                                            }
                                            mLoadingDialog.show();
                                            // The image is built right away on this thread from
                                            // mList; only the share step waits.
                                            Bitmap bitmap = getRecyclerItemsToBitmap(SpecialSchoolDetailTwoActivity.this, mRvSchool, mList);
                                            Message msg = new Message();
                                            msg.obj = bitmap;
                                            // Delivered to mHandler after 1000 ms. If the screen
                                            // closes first, onDestroy drops the message.
                                            mHandler.sendMessageDelayed(msg, 1000);
                                        }
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Both branches show the same toast, whether or not the denial
                                    // is permanent.
                                    if (never) {
                                        ToastUtils.showShort("需要存储卡权限");
                                    } else {
                                        ToastUtils.showShort("需要存储卡权限");
                                    }
                                }
                            });
                break;
            default:
                break;
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that
     * constructs the activity, the main thread here. The only messages it receives carry the share
     * bitmap in obj.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bitmap bitmap = (Bitmap) msg.obj;
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            shareImage(bitmap);
        }
    };



    @Override
    protected void onDestroy() {
        // Clearing every queued message stops a pending share from dismissing the dialog or
        // starting the chooser after destruction.
        mHandler.removeCallbacksAndMessages(null);
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    private void shareImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                bitmap, "IMG" + Calendar.getInstance().getTime(), null);
        if (path == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        Uri uri = Uri.parse(path);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "title"));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * Puts the name, description and category number into the intent extras and starts this
     * screen.
     */
    public static void start(Context context, String name,String desc,int type) {
        Intent intent = new Intent(context, SpecialSchoolDetailTwoActivity.class);
        intent.putExtra(ARG_NAME, name);
        intent.putExtra(ARG_DESC, desc);
        intent.putExtra(ARG_TYPE, type);
        context.startActivity(intent);
    }


    /**
     * Builds an image 360dp wide: a header inflated from share_special_school_top, followed by up
     * to five rows inflated fresh from a separate row layout. Each piece is measured at the exact
     * width, laid out and captured from its drawing cache, and the heights are summed. For
     * example, a 200px header plus five 150px rows gives a 950px canvas, which is filled with
     * page_bg before the pieces are stacked onto it.
     */
    public Bitmap getRecyclerItemsToBitmap(Activity activity, View view, List<SpecialSchoolDetailBean.ArrBean> data) {
        int width = ConvertUtils.dp2px(360);
        int height = 0;
        // 保存image的list
        List<Bitmap> bitmapList = new ArrayList<Bitmap>();

        View toolBarView = activity.getLayoutInflater().inflate(R.layout.share_special_school_top, null);
        TextView titleName = toolBarView.findViewById(R.id.id_tv_name);
        TextView desctips = toolBarView.findViewById(R.id.id_tv_desc);
        titleName.setText(mName);
        desctips.setText(mDesc);

        // A height spec of 0 equals MeasureSpec UNSPECIFIED with size 0, so the view takes its
        // content height.
        toolBarView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
        // Layout has to come before buildDrawingCache, or the cached bitmap has no size.
        toolBarView.layout(0, 0, width, toolBarView.getMeasuredHeight());
        toolBarView.setDrawingCacheEnabled(true);
        toolBarView.buildDrawingCache();
        bitmapList.add(toolBarView.getDrawingCache());
        height += toolBarView.getMeasuredHeight();

        // Caps the rows at five: 3 items draws 3 rows, 12 items draws 5.
        int count = data.size();
        if (data.size() >= 5) {
            count = 5;
        }

        for (int i = 0; i < count; i++) {
            SpecialSchoolDetailBean.ArrBean arrBean = (SpecialSchoolDetailBean.ArrBean) data.get(i);
            View viewItem = LayoutInflater.from(activity).inflate(R.layout.rv_item_special_school_detail_info_test, null);
            TextView tvName = viewItem.findViewById(R.id.id_tv_name);
            TextView tvInfo = viewItem.findViewById(R.id.id_tv_info);
            TextView tvCity = viewItem.findViewById(R.id.id_tv_city);
            ImageView ivImg = viewItem.findViewById(R.id.id_ci_img);

            ShadowLayout sl1 = viewItem.findViewById(R.id.id_sl_tag1);
            ShadowLayout sl2 = viewItem.findViewById(R.id.id_sl_tag2);
            ShadowLayout sl3 = viewItem.findViewById(R.id.id_sl_tag3);

            tvName.setText(arrBean.getName());
            tvInfo.setText(arrBean.getProvince() + "·" + arrBean.getNature_name() + "·" + arrBean.getType_name());
            tvCity.setText(arrBean.getCity());
            Picasso.get().load(arrBean.getLogo()).into(ivImg);

            if (TextUtils.isEmpty(arrBean.getDual_class_name())) {
                sl1.setVisibility(View.GONE);
            } else {
                sl1.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(arrBean.getF985())) {
                sl2.setVisibility(View.GONE);
            } else {
                sl2.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(arrBean.getF211())) {
                sl3.setVisibility(View.GONE);
            } else {
                sl3.setVisibility(View.VISIBLE);
            }

            viewItem.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
            viewItem.layout(0, 0, width, viewItem.getMeasuredHeight());
            viewItem.setDrawingCacheEnabled(true);
            viewItem.buildDrawingCache();
            bitmapList.add(viewItem.getDrawingCache());
            height += viewItem.getMeasuredHeight();

        }

        // ARGB_4444 uses 2 bytes per pixel, half of ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(activity, R.color.page_bg));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int iHeight = 0;
        // iHeight adds up each piece's height so the pieces stack with no gaps. Each piece is
        // recycled once drawn, since only the composed bitmap is returned.
        for (int i = 0; i < bitmapList.size(); i++) {
            Bitmap bmp = bitmapList.get(i);
            canvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
            bmp.recycle();
        }

        return bitmap;
    }
}
