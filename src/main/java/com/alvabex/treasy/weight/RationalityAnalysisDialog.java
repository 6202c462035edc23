/*
 * Shows a dialog that lists analysis entries fetched from the server. onCreate sets the layout,
 * binds the views and attaches a CommonAdapter over the shared mList, then starts the request. The
 * success callback copies only entries whose is_show is 1 into mList and refreshes the adapter. A
 * failure shows the error message and closes the dialog, and both the exit icon and the OK text
 * simply dismiss it.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.VolunteerAnalysisBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RationalityAnalysisDialog extends Dialog {
    private Activity mContext;


    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_iv_exit)
    ImageView idIvExit;
    @BindView(R.id.id_tv_ok)
    TextView idTvOk;
    /**
     * The dialog owns this list and hands it to the adapter by reference, so entries appended in
     * initData appear after notifyDataSetChanged without rebuilding the adapter.
     */
    private List<VolunteerAnalysisBean> mList = new ArrayList<>();
    private CommonAdapter<VolunteerAnalysisBean> adapter;
    private int vipType;
    private int payType;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException
     * here.
     */
    public RationalityAnalysisDialog(Context context, int themeResId) {
        super(context,themeResId);
        this.mContext=(Activity) context;
    }

    public RationalityAnalysisDialog(Context context) {
        this(context, R.style.myDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_rationality_analysis);
        ButterKnife.bind(this);

        adapter = new CommonAdapter<VolunteerAnalysisBean>(mContext, R.layout.item_layout_ationality_dialog, mList) {
            @Override
            protected void convert(ViewHolder holder, VolunteerAnalysisBean bean, int position) {

                TextView id_tv_title = holder.getView(R.id.id_tv_title);
                TextView id_tv_hint = holder.getView(R.id.id_tv_hint);
                TextView id_tv_context = holder.getView(R.id.id_tv_context);
                View id_v_divider = holder.getView(R.id.id_v_divider);

                // The last item has no divider below it
                if (position == mList.size() - 1) {
                    // Visibility is set in both branches because recycled rows keep the state from
                    // their previous position; with three entries, positions 0 and 1 show the
                    // divider and position 2 hides it.
                    id_v_divider.setVisibility(View.GONE);
                } else {
                    id_v_divider.setVisibility(View.VISIBLE);
                }
                // Concatenating with an empty string turns the value into a String for setText,
                // and a null title appears as the text null.
                id_tv_title.setText(bean.getTitle() + "");
                id_tv_context.setText(bean.getDesc() + "");
            }
        };
        idRv.setLayoutManager(new LinearLayoutManager(mContext));
        idRv.setAdapter(adapter);
        initData();
    }

    private void initData() {

        RetrofitRequest.getVolunteerAnalysis(mContext, new IResponseCallBack<BaseBean<List<VolunteerAnalysisBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<VolunteerAnalysisBean>> bean) {
                // A null body, null data or an empty list leaves mList unchanged, so the dialog
                // stays open with nothing listed.
                if (bean!=null&&bean.getData()!=null&&bean.getData().size()>0){
                    List<VolunteerAnalysisBean> data = bean.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getIs_show()==1){
                            mList.add(data.get(i));
                        }
                    }
                    // Appended entries change which row is last, so the full refresh also rebinds
                    // the former last row and restores its divider.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(OkHttpException e) {
                LogUtils.e("错误"+e);
                ToastUtils.showShort(e.getEmsg());
                dismiss();
            }
        });

    }

    @OnClick({R.id.id_iv_exit, R.id.id_tv_ok})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_exit:
                dismiss();
                break;
            case R.id.id_tv_ok:
                dismiss();
                break;
            default:
                break;
        }
    }


}
