/*
 * Binds a vertical list of exam video items to full-page item_tik_tok views. On each bind it
 * queues a preload of the item's video source with PreloadManager, loads the cover with Glide,
 * shows the title and like state, and wires the like, download, share and report buttons. A like
 * tap calls RetrofitRequest.likeVideo, and a non-null reply flips the item's like status and count
 * in the shared list, and also on screen if the holder still shows that item. Download, share and
 * report taps go to the single OnClickBtnListener set from outside. When a page leaves the window,
 * its preload task is cancelled using the same source URL.
 */
package com.alvabex.treasy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ExamVideoBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.util.cache.PreloadManager;
import com.alvabex.treasy.weight.TikTokView;

import java.util.List;

public class Tiktok3Adapter extends RecyclerView.Adapter<Tiktok3Adapter.ViewHolder> {
    private static final String TAG = "Tiktok3Adapter";

    /**
     * Receives download, share and report taps; while it is null those three buttons do nothing.
     */
    private OnClickBtnListener mOnClickBtnListener;

    /**
     * Click handlers read this field when tapped, not when bound, so a listener set after binding
     * still gets taps from views already on screen.
     */
    public void setOnClickBtnListener(OnClickBtnListener onClickBtnListener) {
        mOnClickBtnListener = onClickBtnListener;
    }

    /**
     * Each callback receives the same ExamVideoBean instance that was bound to the tapped page.
     */
    public interface OnClickBtnListener{
        void clickDownload(ExamVideoBean video);
        void clickShare(ExamVideoBean video);
        void clickReport(ExamVideoBean video);
    }

    /**
     * Kept by reference: like handling writes uv_status and zan_count back into these items, so a
     * later rebind of the same position shows the updated values.
     */
    private List<ExamVideoBean> mVideoBeans;

    public Tiktok3Adapter(List<ExamVideoBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent,int viewType) {
        // Passing parent with attachToRoot false gives the view layout params from the
        // RecyclerView without adding it; the RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tik_tok, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int mPosition) {
        final Context context = holder.itemView.getContext();
        final ExamVideoBean item = mVideoBeans.get(mPosition);

        PreloadManager preloadManager = PreloadManager.getInstance(context);
        // Preloading is keyed by the video source URL; onViewDetachedFromWindow cancels it with
        // the same URL.
        preloadManager.addPreloadTask(item.getDsp_src(), mPosition);

        Glide.with(context).load(item.getDspfm_src()).placeholder(android.R.color.white).into(holder.mThumb);
        holder.mTitle.setText(item.getTitle());
        // Records the position this holder currently shows; the like reply checks it because the
        // holder may be recycled for another item before the network call returns.
        holder.mPosition = mPosition;
        // A uv_status of 0 shows the plain love icon; any other value shows the selected icon.
        if(item.getUv_status()==0){
            holder.mIvLove.setBackgroundResource(R.drawable.icon_video_love);
        }else {
            holder.mIvLove.setBackgroundResource(R.drawable.icon_video_love_select);
        }
        holder.mTvNum.setText(GkAppUtils.formatBigNum(item.getZan_count()));

        holder.mLlLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only whether the reply is null is checked; the new state is derived locally by
                // flipping the item's previous uv_status.
                RetrofitRequest.likeVideo(context,item.getVideo_id(),new IResponseCallBack<BaseBean>(){

                    @Override
                    public void onSuccess(BaseBean bean) {
                        if(bean!=null){
                            // False when the holder has been rebound to another position, in which
                            // case only the data item is updated and the recycled views are left
                            // alone.
                            boolean shown = holder.mPosition == mPosition;
                            // Example: uv_status 0 and zan_count "12" shows the selected icon and
                            // formatBigNum("13"), then stores status 1 and count "13".
                            // Integer.parseInt throws if zan_count is not a plain decimal integer.
                            if(item.getUv_status()==0){
                                if(shown) holder.mIvLove.setBackgroundResource(R.drawable.icon_video_love_select);
                                // The text is built from the count before setZan_count runs;
                                // moving it after the model update would add one a second time.
                                if(shown) holder.mTvNum.setText(GkAppUtils.formatBigNum(""+(Integer.parseInt(item.getZan_count())+1)));
                                item.setUv_status(1);
                                item.setZan_count(""+(Integer.parseInt(item.getZan_count())+1));
                            }else {
                                if(shown) holder.mIvLove.setBackgroundResource(R.drawable.icon_video_love);
                                // Example: uv_status 1 and zan_count "13" shows the plain icon and
                                // formatBigNum("12"), then stores status 0 and count "12".
                                if(shown) holder.mTvNum.setText(GkAppUtils.formatBigNum(""+(Integer.parseInt(item.getZan_count())-1)));
                                item.setUv_status(0);
                                item.setZan_count(""+(Integer.parseInt(item.getZan_count())-1));
                            }
                        }else {
                            // A null reply counts as a failure: a short toast appears and neither
                            // the item nor the views change.
                            ToastUtils.showShort("点赞失败");
                        }

                    }

                    @Override
                    public void onFail(OkHttpException e) {
                        // Network or HTTP failures leave the like state as it was and only show
                        // the toast.
                        ToastUtils.showShort("点赞失败");
                    }
                });
            }
        });

        holder.mLlDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickBtnListener!=null){
                    mOnClickBtnListener.clickDownload(item);
                }
            }
        });
        holder.mLlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickBtnListener!=null){
                    mOnClickBtnListener.clickShare(item);
                }
            }
        });
        holder.mLlReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickBtnListener!=null){
                    mOnClickBtnListener.clickReport(item);
                }
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Looks up the item by the position stored at bind time, then cancels that item's preload
        // by its source URL.
        ExamVideoBean video = mVideoBeans.get(holder.mPosition);
        PreloadManager preloadManager = PreloadManager.getInstance(holder.itemView.getContext());
        //取消预加载任务
        preloadManager.removePreloadTask(video.getDsp_src());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so nothing is bound.
        return mVideoBeans != null ? mVideoBeans.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Written on every bind; the like reply compares it against the position captured when
         * that bind ran.
         */
        public int mPosition;
        public TextView mTitle;
        public ImageView mThumb;
        public FrameLayout mPlayerContainer;
        public TikTokView mTikTokView;

        private LinearLayoutCompat mLlLove,mLlReport,mLlDownload,mLlShare;
        private ImageView mIvLove;
        private TextView mTvNum;
        ViewHolder(View itemView) {
            super(itemView);
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            // Title, thumbnail and all button views are looked up inside the TikTokView, so those
            // ids must sit within tiktok_View, not elsewhere in the item layout.
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mLlLove = mTikTokView.findViewById(R.id.id_ll_love);
            mIvLove = mTikTokView.findViewById(R.id.id_iv_love);
            mLlReport = mTikTokView.findViewById(R.id.id_ll_report);
            mTvNum = mTikTokView.findViewById(R.id.id_tv_num);
            mLlDownload = mTikTokView.findViewById(R.id.id_ll_download);
            mLlShare = mTikTokView.findViewById(R.id.id_ll_share);

            // The player container is looked up on the item root, not inside the TikTokView.
            mPlayerContainer = itemView.findViewById(R.id.container);
            // Lets code that holds only the item view get this holder back through getTag().
            itemView.setTag(this);
        }
    }
}
