/*
 * Shows a list of schools for one category, taken from the int extra ARG_TYPE, and lets the user
 * share them as one long image. initParams reads the type, and initViews builds the list adapter
 * and sends the request using that type. The response callback fills mList, the header texts and
 * mName/mDesc, then switches the loading manager to content or empty. Sharing depends on that
 * data: the click handler renders the header plus up to five entries into one bitmap and posts it
 * to mHandler with a one-second delay. The handler closes the dialog and opens the system share
 * chooser.
 */
package com.alvabex.treasy.activity;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.SpecialSchoolDetailBean;
import com.alvabex.treasy.network.net.IResponseByteCallBack;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitClient;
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

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

public class SpecialSchoolDetailOneActivity extends BaseActivity {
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
     * Created in initViews around mLlContent. The request callbacks switch it to the content or
     * the empty state.
     */
    LoadingAndRetryManager mLoadingAndRetryManager;
    private LoadingDialog mLoadingDialog;
    /**
     * Backing list shared by the adapter, the item click handler and the share renderer. It is
     * only ever appended to, in onSuccess.
     */
    private List<SpecialSchoolDetailBean.ArrBean> mList = new ArrayList<>();
    private CommonAdapter mAdapter;
    /**
     * Category sent to getMoreAuthority. It stays 1 when the intent has no ARG_TYPE.
     */
    private int mType = 1;
    public static final String ARG_NAME = "arg_name";
    public static final String ARG_DESC = "arg_desc";
    public static final String ARG_TYPE = "arg_type";
    /**
     * Copies of the header texts, used by the share image's top view. Both stay empty until a
     * non-empty response arrives.
     */
    private String mName = "";
    private String mDesc = "";

    @Override
    protected void initParams() {
        mType = getIntent().getIntExtra(ARG_TYPE, 1);
        LogUtils.e("mType--" + mType);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_special_detail;
    }

    @Override
    protected void initViews() {
        ClickLayoutUtils.clickLayoutAlpha(mRlShare);
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(mLlContent, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {

            }
        });
        // Loading is shown before the request goes out, so the content area stays covered until
        // onSuccess or onFail decides what to show.
        mLoadingAndRetryManager.showLoading();
        mAdapter = new CommonAdapter<SpecialSchoolDetailBean.ArrBean>(this, R.layout.rv_item_special_school_detail_info, mList) {
            @Override
            protected void convert(ViewHolder holder, SpecialSchoolDetailBean.ArrBean arrBean, int position) {
                holder.setText(R.id.id_tv_name, arrBean.getName());
                // The info line joins three fields with a middle dot: province A, nature B and
                // type C give "A·B·C".
                holder.setText(R.id.id_tv_info, arrBean.getProvince() + "·" + arrBean.getNature_name() + "·" + arrBean.getType_name());
                holder.setText(R.id.id_tv_city, arrBean.getCity());
                CircleImageView img = holder.getView(R.id.id_ci_img);
                Picasso.get().load(arrBean.getLogo()).into(img);
                ShadowLayout sl_tag1 = holder.getView(R.id.id_sl_tag1);
                ShadowLayout sl_tag2 = holder.getView(R.id.id_sl_tag2);
                ShadowLayout sl_tag3 = holder.getView(R.id.id_sl_tag3);
                // Each tag is visible only when its field is non-empty. TextUtils.isEmpty treats
                // null and "" alike, so a missing field hides the tag.
                if (TextUtils.isEmpty(arrBean.getDual_class_name())) {
                    sl_tag1.setVisibility(View.GONE);
                } else {
                    sl_tag1.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(arrBean.getF985())) {
                    sl_tag2.setVisibility(View.GONE);
                } else {
                    sl_tag2.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(arrBean.getF211())) {
                    sl_tag3.setVisibility(View.GONE);
                } else {
                    sl_tag3.setVisibility(View.VISIBLE);
                }

                RelativeLayout rl_item = holder.getView(R.id.id_rl_item);
                // Holders are recycled, so both branches must set the margin. Only the last row
                // gets 60 dp of bottom space. With 8 items, position 7 gets it; a reused holder
                // moved to position 3 goes back to 0.
                if (position == mList.size() - 1) {
                    RecyclerView.LayoutParams layoutParams =
                            (RecyclerView.LayoutParams) rl_item.getLayoutParams();
                    layoutParams.bottomMargin = ConvertUtils.dp2px(60);
                    rl_item.setLayoutParams(layoutParams);
                } else {
                    RecyclerView.LayoutParams layoutParams =
                            (RecyclerView.LayoutParams) rl_item.getLayoutParams();
                    layoutParams.bottomMargin = ConvertUtils.dp2px(0);
                    rl_item.setLayoutParams(layoutParams);
                }
            }
        };
        mRvSchool.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mList directly, because the adapter was built on that same
                // list.
                SchoolDetailActivity.start(SpecialSchoolDetailOneActivity.this, mList.get(position).getSid());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //获取data
        RetrofitRequest.getMoreAuthority(this, mType, new IResponseCallBack<BaseBean<SpecialSchoolDetailBean>>() {

            @Override
            public void onSuccess(BaseBean<SpecialSchoolDetailBean> response) {
                // A null response and an empty arr both lead to the empty state. Only a list with
                // at least one entry fills the header, mList and the share texts.
                if (response != null && response.getData().getArr().size() > 0) {
                    mTvName.setText(response.getData().getName());
                    mTvDesc.setText(response.getData().getDesc());
                    // addAll appends, so any entries already in mList stay in front of the new
                    // ones.
                    mList.addAll(response.getData().getArr());
                    mAdapter.notifyDataSetChanged();
                    mName = response.getData().getName();
                    mDesc = response.getData().getDesc();

                    mLoadingAndRetryManager.showContent();
                } else {
                    mLoadingAndRetryManager.showEmpty();
                }
            }

            @Override
            public void onFail(OkHttpException failuer) {
                // A failure shows the same empty state as an empty result.
                mLoadingAndRetryManager.showEmpty();
            }
        });
    }

    @OnClick({R.id.id_rl_share, R.id.id_sl_share})
    void OnClick(View view) {
        switch (view.getId()) {
            // Both share views land here. The first case falls through, so the two views run the
            // same code.
            case R.id.id_rl_share://分享
            case R.id.id_sl_share:
                // Sharing needs at least one entry, which also ensures that mList.get(0) below
                // exists.
                if (mList.size() <= 0) {
                    ToastUtils.showShort("请重新加载数据");
                    return;
                }
                // The dialog is created once and reused on later share clicks.
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(SpecialSchoolDetailOneActivity.this, "生成中");
                }
                mLoadingDialog.show();
                // The callbacks only log the file path or the error. The share image built below
                // neither waits for nor uses this download.
                RetrofitClient.downImg(new Observable<ResponseBody>() {
                    @Override
                    protected void subscribeActual(Observer<? super ResponseBody> observer) {

                    }
                }, new IResponseByteCallBack() {
                    @Override
                    public void onSuccess(File file) {
                        LogUtils.e("onSuccess" + file.getPath());

                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.e("onFailure" + msg);

                    }
                }, mList.get(0).getLogo(), "");
                //获取bitmap
                final Bitmap bitmap = getRecyclerItemsToBitmap(this, mRvSchool, mList);
                // The bitmap is built synchronously on this thread. It then reaches mHandler after
                // 1000 ms, and the handler, not this method, closes the dialog and starts the
                // share.
                Message msg = new Message();
                msg.obj = bitmap;
                mHandler.sendMessageDelayed(msg, 1000);
                break;
        }
    }

    /**
     * Puts the name, desc and type extras; of these, only ARG_TYPE is read in this class.
     */
    public static void start(Context context, String name, String desc, int type) {
        Intent intent = new Intent(context, SpecialSchoolDetailOneActivity.class);
        intent.putExtra(ARG_NAME, name);
        intent.putExtra(ARG_DESC, desc);
        intent.putExtra(ARG_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread since this field is set up with the activity. msg.obj carries the composed bitmap.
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

    /**
     * 分享bitmap
     */
    private void shareImage(Bitmap bitmap) {
        // A null bitmap ends the share without a message.
        if (bitmap == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // insertImage writes the bitmap to the shared image store and returns its content URI as a
        // string, or null if the insert fails. The title carries the current time.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                bitmap, "IMG" + Calendar.getInstance().getTime(), null);
        if (path == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        Uri uri = Uri.parse(path);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Wrapping the send intent in a chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(intent, "title"));
    }

    /**
     * 获取分享图片
     */
    public Bitmap getRecyclerItemsToBitmap(Activity context, View mView,
                                           List<SpecialSchoolDetailBean.ArrBean> datas) {
        // Everything is laid out at a fixed width of 360 dp. h adds up the measured height of the
        // header and of each entry, and that total sizes the final bitmap.
        int width = ConvertUtils.dp2px(360);
        int h = 0;
        List<Bitmap> bitmaps = new ArrayList<>();
        // 顶部信息和最多5个item，绘制成长图
        View topView=context.getLayoutInflater().inflate(R.layout.share_special_school_top, null);
        TextView tvName=topView.findViewById(R.id.id_tv_name);
        TextView tvDesc=topView.findViewById(R.id.id_tv_desc);
        tvName.setText(mName);
        tvDesc.setText(mDesc);
        // An exact width with an unspecified height lets the view take as much height as its text
        // needs. Layout has to follow measure before the drawing cache can be built.
        topView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        topView.layout(0, 0, width, topView.getMeasuredHeight());
        topView.setDrawingCacheEnabled(true);
        topView.buildDrawingCache();
        Bitmap topViewBitmap = topView.getDrawingCache();
        bitmaps.add(topViewBitmap);
        h += topView.getMeasuredHeight();

        // Caps the image at five entries: 3 items render 3, and 12 items render 5.
        int size = datas.size();

        if (datas.size() >= 5) {
            size = 5;
        }
        for (int i = 0; i < size; i++) {
            SpecialSchoolDetailBean.ArrBean data = datas.get(i);
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.rv_item_special_school_detail_info_test, null);
            TextView tv_name = view.findViewById(R.id.id_tv_name);
            TextView tv_info = view.findViewById(R.id.id_tv_info);
            TextView tv_city = view.findViewById(R.id.id_tv_city);
            ImageView iv_logo = view.findViewById(R.id.id_ci_img);
            ShadowLayout sl_tag1 = view.findViewById(R.id.id_sl_tag1);
            ShadowLayout sl_tag2 = view.findViewById(R.id.id_sl_tag2);
            ShadowLayout sl_tag3 = view.findViewById(R.id.id_sl_tag3);
            tv_name.setText(data.getName());
            tv_info.setText(data.getProvince() + "·" + data.getNature_name() + "·" + data.getType_name());
            tv_city.setText(data.getCity());
            Picasso.get().load(data.getLogo()).into(iv_logo);
            if (TextUtils.isEmpty(data.getDual_class_name())) {
                sl_tag1.setVisibility(View.GONE);
            } else {
                sl_tag1.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(data.getF985())) {
                sl_tag2.setVisibility(View.GONE);
            } else {
                sl_tag2.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(data.getF211())) {
                sl_tag3.setVisibility(View.GONE);
            } else {
                sl_tag3.setVisibility(View.VISIBLE);
            }


            // Each entry uses the same measure, layout and drawing-cache steps as the header, so
            // all pieces share the 360 dp width.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, width, view.getMeasuredHeight());
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            bitmaps.add(bitmap);
            h += view.getMeasuredHeight();
        }
        // One bitmap is made tall enough for all pieces and filled with page_bg first. For
        // example, a 200 px header plus five 150 px rows gives 950 px.
        Bitmap finalBitmap = Bitmap.createBitmap(width, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawColor(ContextCompat.getColor(context,R.color.page_bg));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int top = 0;
        // Pieces are stacked in the order they were added, header first, each starting where the
        // previous one ended. Each source bitmap is recycled right after it is drawn.
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bmp = bitmaps.get(i);
            canvas.drawBitmap(bmp, 0, top, paint);
            top += bmp.getHeight();
            bmp.recycle();
        }
        return finalBitmap;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onDestroy() {
        // Clearing queued messages stops a pending share from running after the activity is gone.
        // The dialog is then closed so it does not outlive the window.
        mHandler.removeCallbacksAndMessages(null);
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
