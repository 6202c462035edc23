/*
 * Loads a list of school records for the type passed in the launching intent, and lets the user
 * share the header plus up to the first five rows as one image. initViews sets up the loading
 * overlay, the adapter over mList and a request using mType. On success the request fills mList,
 * mName and mDesc. A share click renders those same fields into a bitmap, sends it through
 * mHandler after one second and then offers it to a system send chooser. The type also decides
 * whether getName or getZhuanye fills the name column, both on screen and in the image, so mType
 * must be set before initViews runs.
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
import android.view.LayoutInflater;
import android.view.View;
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
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ClickLayoutUtils;
import com.alvabex.treasy.weight.LoadingDialog;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SpecialSchoolDetailThreeActivity extends BaseActivity {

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
     * Switches mLlContent between loading, content and empty states. It is created in initViews
     * and driven by the request callbacks.
     */
    LoadingAndRetryManager mLoadingAndRetryManager;

    private CommonAdapter mAdapter;
    /**
     * Shared by the adapter, the item click listener and the share bitmap. It is only appended to
     * in onSuccess, so an empty list means no data has loaded yet.
     */
    private List<SpecialSchoolDetailBean.ArrBean> mList = new ArrayList<>();

    /**
     * 1 puts getName in the name column and getZhuanye in the second column; any other value swaps
     * the two.
     */
    private int mType = 1;

    public static final String ARG_NAME = "arg_name";
    public static final String ARG_DESC = "arg_desc";
    public static final String ARG_TYPE = "arg_type";

    /**
     * Header texts from the last successful response, reused when drawing the share image; they
     * stay empty strings until then.
     */
    private String mName = "";
    private String mDesc = "";



    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_special_detail;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initParams() {
        // Falls back to 1 when the launcher sent no type extra.
        mType = getIntent().getIntExtra(ARG_TYPE,1);
        LogUtils.e("mType--"+mType);
    }

    @Override
    protected void initViews() {
        ClickLayoutUtils.clickLayoutAlpha(mRlShare);

        //错误及空白重试事件
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(mLlContent, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {

            }
        });
        // The loading view covers the list until onSuccess or onFail replaces it.
        mLoadingAndRetryManager.showLoading();

        mAdapter = new CommonAdapter<SpecialSchoolDetailBean.ArrBean>(this,R.layout.rv_item_home_school_zk_info,mList) {

            @Override
            protected void convert(ViewHolder holder, SpecialSchoolDetailBean.ArrBean schoolBean, int pos) {
                // Rank is the 1-based position, e.g. pos 0 shows "1".
                holder.setText(R.id.id_tv_index,(pos+1)+"");
                if (mType==1){
                    holder.setText(R.id.id_tv_name,schoolBean.getName());
                    holder.setText(R.id.id_tv_zy,schoolBean.getZhuanye());
                }else {
                    holder.setText(R.id.id_tv_name,schoolBean.getZhuanye());
                    holder.setText(R.id.id_tv_zy,schoolBean.getName());
                }
                holder.setText(R.id.id_tv_level,schoolBean.getDangci());
                holder.setText(R.id.id_tv_province,schoolBean.getProvince());

                RelativeLayout rlItem = holder.getView(R.id.id_rl_item);
                // Only the last row gets an 80dp bottom margin. Other rows are reset to 0 because
                // recycled holders would otherwise keep the margin from an earlier last-row
                // binding.
                if (pos == mList.size()-1){
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    params.bottomMargin = ConvertUtils.dp2px(80);
                    rlItem.setLayoutParams(params);
                }else {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    params.bottomMargin = ConvertUtils.dp2px(0);
                    rlItem.setLayoutParams(params);
                }
            }
        };
        mRvSchool.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter has no header rows, so position indexes mList directly.
                SchoolDetailActivity.start(SpecialSchoolDetailThreeActivity.this,mList.get(position).getSid());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        // The request depends on mType, so the list content follows the type from the intent.
        RetrofitRequest.getMoreDouble(this, mType,new IResponseCallBack<BaseBean<SpecialSchoolDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<SpecialSchoolDetailBean> responseBean) {
                // A response with an empty arr is treated like a failure and shows the empty
                // state.
                if (responseBean!=null && responseBean.getData().getArr().size()>0){
                    mTvName.setText(responseBean.getData().getName());
                    mTvDesc.setText(responseBean.getData().getDesc());
                    // Appends rather than replaces, so mList holds exactly one response only while
                    // this request runs once per initViews.
                    mList.addAll(responseBean.getData().getArr());
                    mAdapter.notifyDataSetChanged();
                    // Kept for getRecyclerItemsToBitmap, which draws them into the share header.
                    mName = responseBean.getData().getName();
                    mDesc = responseBean.getData().getDesc();
                    mLoadingAndRetryManager.showContent();
                }else {
                    mLoadingAndRetryManager.showEmpty();
                }
            }

            @Override
            public void onFail(OkHttpException failuer) {
                mLoadingAndRetryManager.showEmpty();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @OnClick({R.id.id_sl_share,R.id.id_rl_share})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.id_rl_share:
            case R.id.id_sl_share:
                // Blocks sharing before any data has loaded; shows a short toast and returns.
                if (mList.size()<=0){
                    ToastUtils.showShort("请重新加载数据");
                    return;
                }

                // The dialog is created lazily on the first share and reused afterwards.
                if (mLoadingDialog ==null){
                    mLoadingDialog = new LoadingDialog(this,"生成中");
                }
                mLoadingDialog.show();

                // The bitmap is built right away on the calling thread. The delayed message only
                // postpones dismissing the dialog and sharing by 1000 ms.
                Bitmap bitmap = getRecyclerItemsToBitmap(this, mRvSchool, mList);
                Message msg = new Message();
                msg.obj = bitmap;
                mHandler.sendMessageDelayed(msg,1000);
                break;
        }
    }

    private LoadingDialog mLoadingDialog;

    /**
     * Created with no looper argument, so it runs on the thread that built the activity. It takes
     * the rendered bitmap from msg.obj, closes the progress dialog, then shares.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bitmap bitmap = (Bitmap) msg.obj;
            if (mLoadingDialog!=null){
                mLoadingDialog.dismiss();
            }
            shareImage(bitmap);
        }
    };

    /**
     * Saves the bitmap to MediaStore images and sends the returned URI via an ACTION_SEND chooser.
     * A null bitmap returns silently; a null path from insertImage shows a failure toast instead.
     */
    private void shareImage(Bitmap share) {
        if (share == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The title is "IMG" plus the current time's string form, so each share gets its own
        // title.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), share, "IMG"
                + Calendar.getInstance().getTime(), null);
        if (path == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        Uri uri = Uri.parse(path);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "title"));
    }

    @Override
    protected void onDestroy() {
        // Drops any pending share message so handleMessage cannot run after destroy, and closes
        // the dialog so its window is not left attached.
        mHandler.removeCallbacksAndMessages(null);
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Packs name, desc and type as extras and starts this activity from the given context.
     */
    public static void start(Context context, String name ,String desc ,int type){
        Intent intent = new Intent(context,SpecialSchoolDetailThreeActivity.class);
        intent.putExtra(ARG_NAME,name);
        intent.putExtra(ARG_DESC,desc);
        intent.putExtra(ARG_TYPE,type);
        context.startActivity(intent);
    }

    /**
     * 将头部及前5个Item的View合成并转换为bitmap
     * @param activity 上下文
     * @param listView 列表View
     * @param list 数据
     * @return 转换后的bitmap
     */
    public Bitmap getRecyclerItemsToBitmap(Activity activity, View listView,List<SpecialSchoolDetailBean.ArrBean> list) {
        Bitmap bitmap;// 根据实际大小创建bitmap
        // Every piece is laid out at a fixed 360dp width, regardless of the on-screen list width.
        int width =ConvertUtils.dp2px(360);
        int height = 0;// 高度为各个item的高度之总和
        List<Bitmap> bitmaps = new ArrayList<>();// 存储所有Item的bitmap

        // 初始化Headerview，在该类型view中加载布局及设置文本数据
        View headerView = activity.getLayoutInflater().inflate(R.layout.share_special_school_top,null);
        TextView viewSpecialName = (TextView)headerView.findViewById(R.id.id_tv_name);
        TextView viewSpecialDesc = (TextView)headerView.findViewById(R.id.id_tv_desc);
        viewSpecialName.setText(mName);
        viewSpecialDesc.setText(mDesc);

        // 调用measure 函数测量 View 占用的宽高
        headerView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
        // Layout gives the view bounds; without it the drawing cache would have nothing to
        // capture.
        headerView.layout(0, 0, width, headerView.getMeasuredHeight());

        // 设置绘图缓存可用
        headerView.setDrawingCacheEnabled(true);
        headerView.buildDrawingCache();

        // 添加bitmap至集合容器中
        bitmaps.add(headerView.getDrawingCache());
        height += headerView.getMeasuredHeight();// 累加item的高度

        //获取数量
        int itemCount= list.size();
        // Caps the rows at five, e.g. 12 items give 5 rows and 3 items give 3.
        if (list.size()>=5){
            itemCount = 5;
        }


        // 生成前5个Item的bitmap
        for (int dex=0;dex<itemCount;dex++){
            SpecialSchoolDetailBean.ArrBean bean = list.get(dex);
            View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_home_school_zk_info_test, null);
            TextView indexView = (TextView) view.findViewById(R.id.id_tv_index);
            TextView viewName = (TextView) view.findViewById(R.id.id_tv_name);
            TextView viewLevel = (TextView) view.findViewById(R.id.id_tv_level);
            TextView viewZy = (TextView) view.findViewById(R.id.id_tv_zy);
            TextView viewProvince = (TextView) view.findViewById(R.id.id_tv_province);

            indexView.setText(""+(dex+1));
            // Uses the same column swap as convert, so the image matches the on-screen list.
            if (mType==1){
                viewName.setText(bean.getName());
                viewZy.setText(bean.getZhuanye());
            }else {
                viewName.setText(bean.getZhuanye());
                viewZy.setText(bean.getName());
            }
            viewLevel.setText(bean.getDangci());
            viewProvince.setText(bean.getProvince());

            // 调用measure 函数测量 View 占用的宽高
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
            view.layout(0, 0, width, view.getMeasuredHeight());

            // 设置绘图缓存可用
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();

            // 添加bitmap至集合容器中
            bitmaps.add(view.getDrawingCache());
            height += view.getMeasuredHeight();// 累加item的高度
        }

        // 生成bitmap
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        // 给canvas设置背景色
        canvas.drawColor(ContextCompat.getColor(activity,R.color.page_bg));

        // 供绘图时使用
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int iHeight = 0;
        // Stacks the pieces top to bottom in list order, header first. iHeight advances by each
        // piece's height so nothing overlaps.
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bmp = bitmaps.get(i);
            canvas.drawBitmap(bmp, 0, iHeight, paint);

            iHeight += bmp.getHeight();

            // 回收bitmap
            bmp.recycle();
        }

        return bitmap;
    }


}
