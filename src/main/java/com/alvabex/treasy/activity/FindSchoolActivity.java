/*
 * Lists schools in a RecyclerView, one row per entry of mList, and each row holds its own
 * horizontal list of feature labels. initParams fills mList with eight default SchoolInfoBean
 * objects, and the adapter built in initViews works over that list. The row convert ignores the
 * bean and gives every row the same five labels.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.SchoolInfoBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FindSchoolActivity extends BaseActivity {

    public static final String ARG_PROVINCE = "arg_province";
    @BindView(R.id.id_rv_school)
    RecyclerView mRvSchool;
    List<SchoolInfoBean> mList = new ArrayList<>();
    private CommonAdapter mSchoolAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_school;
    }

    @Override
    protected void initParams() {
        // Eight beans yield eight identical rows, since convert reads nothing from them.
        mList.add(new SchoolInfoBean());
        mList.add(new SchoolInfoBean());
        mList.add(new SchoolInfoBean());
        mList.add(new SchoolInfoBean());
        mList.add(new SchoolInfoBean());
        mList.add(new SchoolInfoBean());
        mList.add(new SchoolInfoBean());
        mList.add(new SchoolInfoBean());
    }

    @Override
    protected void initViews() {

        mSchoolAdapter = new CommonAdapter<SchoolInfoBean>(this, R.layout.rv_item_find_college, mList) {

            // Each bound row gets a new horizontal layout manager and a new label adapter, so
            // scrolling back to a row rebuilds its inner list.
            @Override
            protected void convert(ViewHolder holder, SchoolInfoBean schoolInfoBean, int position) {

                // 院校特色rv
                RecyclerView schoolTypeRv = holder.getView(R.id.id_rv_types);
                LinearLayoutManager manager = new LinearLayoutManager(FindSchoolActivity.this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                schoolTypeRv.setLayoutManager(manager);

                // The labels are the same five fixed strings for every school, in this order.
                List<String> typeList = new ArrayList<>();
                typeList.add("985");
                typeList.add("211");
                typeList.add("双一流");
                typeList.add("综合");
                typeList.add("本科");

                // Inner adapter that writes each label string into id_tv_content of a
                // rv_item_find_school_type item.
                CommonAdapter typeAdapter = new CommonAdapter<String>(mContext, R.layout.rv_item_find_school_type, typeList) {

                    @Override
                    protected void convert(ViewHolder holder, String s, int position) {
                        holder.setText(R.id.id_tv_content, s);
                    }
                };
                schoolTypeRv.setAdapter(typeAdapter);

            }
        };

        mRvSchool.setAdapter(mSchoolAdapter);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Marks mToolbar as the immersion bar's title bar and applies it.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Opens the school list without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FindSchoolActivity.class);

        context.startActivity(intent);
    }
}
