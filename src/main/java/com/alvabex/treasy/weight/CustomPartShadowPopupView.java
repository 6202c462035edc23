/*
 * Runs a two-level picker inside a partial-shadow popup attached to a MajorToDisciplineActivity. A
 * left list holds top-level categories and a right list holds the entries under the selected
 * category; both are loaded through RetrofitRequest.getMajorList with level 1 or 2. Showing the
 * popup reloads the categories, clicking a category highlights it and loads its entries, and
 * clicking an entry records it and dismisses. On dismiss the current s is sent to the activity's
 * getMajorList when the activity's flag is set. listClass, details, s, allSubjects and
 * popularMajors are shared state written by both the click handlers and the network callbacks.
 */
package com.alvabex.treasy.weight;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.MajorToDisciplineActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.MajorBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.youth.banner.util.LogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomPartShadowPopupView extends PartShadowPopupView {
    private RecyclerView rvMajorClassification;
    private RecyclerView rvMajorDetail;
    private CommonAdapter<String> rvClassAdapter;
    private CommonAdapter<String> rvDetailAdapter;
    private String s;
    /**
     * Remembers the highlighted category row; mCheckId is never changed in this class, so only
     * index 0 is used. Neither onShow nor clearAllData resets it, so the last highlight carries
     * over between shows.
     */
    private int[] parentPosition = {0, 0};
    private List<String> listClass = new ArrayList<>();
    private List<String> details = new ArrayList<>();
    private int mCheckId = 0;
    private MajorToDisciplineActivity context;
    private String batchName;
    private String allSubjects = "";
    private String popularMajors = "";
    private int flagstate = 0;

    public CustomPartShadowPopupView(Context context) {
        super(context);
        this.context = (MajorToDisciplineActivity) context;


    }


    @Override
    protected void onCreate() {
        super.onCreate();
        rvMajorClassification = findViewById(R.id.rv_major_classification);
        rvMajorDetail = findViewById(R.id.rv_major_detail);
        rvMajorClassification.addItemDecoration(new DividerDecoration(getContext(), ContextCompat.getDrawable(getContext(), R.drawable.shape_list_divider), 1));
        rvClassAdapter = new CommonAdapter<String>(getContext(), R.layout.rv_list_major, listClass) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // Highlights the row whose position matches the stored selection and paints every
                // other row white, so a full notifyDataSetChanged is needed whenever the selection
                // moves.
                if (parentPosition[mCheckId] == position) {
                    holder.setBackgroundColor(R.id.tv_text, ContextCompat.getColor(getContext(), R.color.cfafafa));
                    holder.setTextColorRes(R.id.tv_text, R.color.FF313131);
                } else {
                    holder.setBackgroundColor(R.id.tv_text, ContextCompat.getColor(getContext(), android.R.color.white));
                    holder.setTextColorRes(R.id.tv_text, R.color.text_64);
                }
                holder.setText(R.id.tv_text, s);
            }
        };
        rvMajorClassification.setAdapter(rvClassAdapter);
        rvMajorDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMajorDetail.addItemDecoration(new DividerDecoration(getContext(), ContextCompat.getDrawable(getContext(), R.drawable.shape_list_divider), 1));
        rvDetailAdapter = new CommonAdapter<String>(getContext(), R.layout.rv_major_detail, details) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_text_detail, s);
            }
        };
        rvMajorDetail.setAdapter(rvDetailAdapter);
        rvClassAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position >= 0 && position < listClass.size()) {
                    // Stores the selection before refreshing so convert sees the new row, then
                    // loads that category's entries and keeps its name in allSubjects.
                    parentPosition[mCheckId] = position;
                    rvClassAdapter.notifyDataSetChanged();
                    getLevelTwoList(listClass.get(position));
                    allSubjects = listClass.get(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvDetailAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Picking an entry sets both s, which onDismiss sends to the activity, and
                // popularMajors, which callers read through getPopularMajors.
                if (position >= 0 && position < details.size()) {
                    s = details.get(position);
                    popularMajors = details.get(position);
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    //显示弹窗
    @Override
    protected void onShow() {
        super.onShow();
        // Clears the categories before the fetch because the level-one callback appends rather
        // than replaces. details is left as is, and that decides below whether entries are fetched
        // again.
        listClass.clear();
        getLevelOneList();
    }

    //弹窗关闭后刷新专业列表
    @Override
    protected void onDismiss() {
        super.onDismiss();
        // On any dismissal, including one without an entry click, s holds the first entry of the
        // last successful level-two load, or null after a failed one.
        if (context.isFlag()) {
            context.getMajorList(s);
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_part_shadow_popup;
    }

    private void getLevelOneList() {
        // Any batch name other than "本科" falls back to "专科", and the later level-two request
        // reuses this batchName.
        if (context.getBatchName().equals("本科")) {
            batchName = "本科";
        } else {
            batchName = "专科";
        }
        RetrofitRequest.getMajorList(getContext(), batchName, 1, "", new IResponseCallBack<BaseBean<List<MajorBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<MajorBean>> responseObj) {
                LogUtils.e(String.valueOf(responseObj.getData()));
                if (responseObj.getData() != null) {
                    for (int i = 0; i < responseObj.getData().size(); i++) {
                        listClass.add(responseObj.getData().get(i).getSpname1());
                    }
                    rvClassAdapter.notifyDataSetChanged();
                    // Entries are fetched only when none are held, using allSubjects, which is the
                    // last clicked category or its initial empty value; after clearAllData this
                    // fetch always happens.
                    if (details.size() <= 0) {
                        getLevelTwoList(allSubjects);
                    }
                }
            }

            @Override
            public void onFail(OkHttpException reasonObj) {
                rvClassAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The parameter s shadows the field, hence the explicit CustomPartShadowPopupView.this.s in
     * the callbacks.
     */
    private void getLevelTwoList(String s) {
        RetrofitRequest.getMajorList(getContext(), batchName, 2, s, new IResponseCallBack<BaseBean<List<MajorBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<MajorBean>> responseObj) {
                if (responseObj.getData() != null) {
                    // details is cleared here on a non-null response, and in onFail on a failure.
                    details.clear();
                    for (int i = 0; i < responseObj.getData().size(); i++) {
                        details.add(responseObj.getData().get(i).getSpname2());
                    }
                    if (!details.isEmpty()) {
                        // Defaults the selection to the first entry so a dismiss without an entry
                        // click still hands the activity a value; an empty list leaves the
                        // previous s untouched.
                        CustomPartShadowPopupView.this.s = details.get(0);
                    }
                    rvDetailAdapter.notifyDataSetChanged();


                }
            }

            @Override
            public void onFail(OkHttpException reasonObj) {
                details.clear();
                CustomPartShadowPopupView.this.s = null;
                rvDetailAdapter.notifyDataSetChanged();
            }
        });
    }

    public String getAllSubjects() {
        return allSubjects;
    }

    public String getPopularMajors() {
        return popularMajors;
    }

    /**
     * Empties both lists so the next onShow reloads the categories and, since details is then
     * empty, the entries too; it does not notify the adapters.
     */
    public void clearAllData() {
        listClass.clear();
        details.clear();
    }
}
