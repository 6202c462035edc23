/*
 * Shows a single-column list of strings in a partial-shadow popup attached to a SchoolTabActivity,
 * and hands the picked string back to that activity. The constructors and notifyAllData fill
 * tempList3 and set type. onCreate binds that list to an adapter once. A row click calls the
 * activity's getYxlxData with the chosen value and the current type, then closes the popup.
 * Because tempList3 is only cleared and refilled, never reassigned, later refills reach the same
 * list object the adapter was built with.
 */
package com.alvabex.treasy.weight;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.SchoolTabActivity;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommonPopupWindow extends PartShadowPopupView {
    private RecyclerView rvMajorClassification;
    private CommonAdapter<String> rvClassAdapter;
    private CommonAdapter<String> rvDetailAdapter;
    private String s;
    private int[] parentPosition = {0, 0};
    private List<String> details = new ArrayList<>();
    private int mCheckId = 0;
    private SchoolTabActivity context;
    private String batchName;
    private String mCareer = "";
    private String mMajor = "";
    private String allSubjects = "";
    private String popularMajors = "";
    private int flagstate = 0;
    private int type = 0;
    private List<String> tempList3 = new ArrayList<>();

    //constructor
    public CommonPopupWindow(Context context, int type) {
        super(context);
        // The context must be a SchoolTabActivity, because it is cast here and the click handler
        // calls back into that activity.
        this.context = (SchoolTabActivity) context;
        this.type = type;

    }

    public CommonPopupWindow(Context context, int type, List<String> temp) {
        super(context);
        this.context = (SchoolTabActivity) context;
        this.type = type;
        // Copies the caller's items instead of keeping the caller's list, so later changes the
        // caller makes to temp do not show up here.
        tempList3.clear();
        tempList3.addAll(temp);
        Log.e("sa======", "====CommonPopupWindow" + tempList3.size());
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        rvMajorClassification = findViewById(R.id.rv_major_classification);


        Log.e("sa======", "====onCreate" + tempList3.size());
        rvMajorClassification.addItemDecoration(new DividerDecoration(getContext(), ContextCompat.getDrawable(getContext(), R.drawable.shape_list_divider), 1));
        rvClassAdapter = new CommonAdapter<String>(getContext(), R.layout.rv_list_fl, tempList3) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_text, s);
            }
        };
        rvMajorClassification.setAdapter(rvClassAdapter);
        rvClassAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The range check guards against a stale position after the list has been
                // refilled; the popup is dismissed below whether or not a row matched.
                if (position >= 0 && position < tempList3.size()) {
                    s = tempList3.get(position);
                    // A row of "全部" is replaced by the activity's current mMajor when type is 4
                    // and by its mCareer when type is 6; for any other type or row, the row text
                    // itself is sent. For example, clicking "全部" with type 6 passes
                    // context.mCareer, not the literal.
                    if (s.equals("全部") && 4 == type) {
                        context.getYxlxData(context.mMajor, type);

                    } else if (s.equals("全部") && 6 == type) {
                        context.getYxlxData(context.mCareer, type);
                    } else {
                        context.getYxlxData(s, type);
                    }
                }
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();

        Log.e("sa=======", "===show" + tempList3.size());
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }


    public String getPopularMajors() {
        return popularMajors;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_popup_list;
    }

    /**
     * Swaps in a new type and item list so the same popup can be reused; it must run after
     * onCreate, since rvClassAdapter is null until then.
     */
    public void notifyAllData(int types, List<String> temp) {
        Log.e("sa=======", "===notifyAllData");
        type = types;
        tempList3.clear();
        tempList3.addAll(temp);
        rvClassAdapter.notifyDataSetChanged();
    }
}
