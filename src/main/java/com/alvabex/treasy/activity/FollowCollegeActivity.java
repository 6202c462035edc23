/*
 * Shows the colleges the user follows, read from the local Realm database, as a list in which a
 * tap opens that college's detail screen. When nothing is followed, an empty-state panel appears,
 * and its link leads to the college finder. initViews builds the adapter over the datas list,
 * initEvents wires the clicks, and onResume refills datas from Realm each time the screen comes
 * forward, so changes made elsewhere appear on return. The Realm instance is opened lazily by the
 * query and closed in onDestroy.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.FollowCollegeRealm;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 关注大学
 */
public class FollowCollegeActivity extends BaseActivity {

    @BindView(R.id.rv_follow_college)
    RecyclerView recyclerView;

    @BindView(R.id.line_no_history)
    LinearLayout linearNodata;

    @BindView(R.id.go_search_school)
    TextView tvGosearch;

    private CommonAdapter<FollowCollegeRealm> commonAdapter;
    /**
     * Opened on the first query and kept for the activity's lifetime; the records read through it
     * come from this instance.
     */
    private Realm mRealm;

    /**
     * This is the same list object passed to the adapter constructor. onResume refills it in place
     * rather than replacing it.
     */
    private List<FollowCollegeRealm> datas = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_college;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void onResume() {
        // Runs on every resume and relies on commonAdapter already existing from initViews.
        // Records are copied out of the RealmResults into datas and then reversed, so the last
        // record returned by findAll is shown first. The empty panel shows only when no records
        // come back.
        datas.clear();
        datas.addAll(queryAllFollowCollege());
        if (datas != null && datas.size() > 0) {
            linearNodata.setVisibility(View.GONE);
            Collections.reverse(datas);
            commonAdapter.notifyDataSetChanged();
        } else {
            linearNodata.setVisibility(View.VISIBLE);
            commonAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    protected void initViews() {

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.reline));
        recyclerView.addItemDecoration(itemDecoration);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commonAdapter = new CommonAdapter<FollowCollegeRealm>(FollowCollegeActivity.this, R.layout.rv_search_school_item, datas) {
            @Override
            protected void convert(ViewHolder holder, FollowCollegeRealm s, int position) {

                // Glide loads the badge from getSchool_badge() into this row's ImageView.
                ImageView imageView = (ImageView) holder.getView(R.id.lineitem_badge);
                Glide.with(FollowCollegeActivity.this).load(s.getSchool_badge()).into(imageView);
                holder.setText(R.id.lineitem_name, s.getUniversityName());
                holder.setText(R.id.lineitem_ranking, "热度排名：" + s.getRanking());

                // Each flag shows when the honor text contains 985 or 211 as a substring, so a
                // single college can show both.
                holder.setVisible(R.id.lineitem_f985, s.getHonor().contains("985"));
                holder.setVisible(R.id.lineitem_f211, s.getHonor().contains("211"));
            }
        };
        recyclerView.setAdapter(commonAdapter);


    }

    @Override
    protected void initEvents() {
        // Routes the empty-state link to this activity's onClick.
        tvGosearch.setOnClickListener(this);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions outside datas are ignored; otherwise the row's sid opens
                // SchoolDetailActivity.
                if (position >= 0 && position < datas.size()) {
                    SchoolDetailActivity.start(FollowCollegeActivity.this, datas.get(position).getSid());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    public void onClick(View v) {

        FindSchoolTypeActivity.start(FollowCollegeActivity.this);
        super.onClick(v);
    }


    /**
     * Returns every FollowCollegeRealm record, with no filter or sort.
     */
    private RealmResults<FollowCollegeRealm> queryAllFollowCollege() {
        if (mRealm == null) {
            mRealm = Realm.getDefaultInstance();
        }
        return mRealm.where(FollowCollegeRealm.class).findAll();
    }

    @Override
    protected void onDestroy() {
        // The instance is closed only if a query has opened it.
        if (mRealm != null) {
            mRealm.close();
        }
        super.onDestroy();
    }
}
