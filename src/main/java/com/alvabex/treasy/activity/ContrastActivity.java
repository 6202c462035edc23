/*
 * Builds a comparison table of the schools stored in Realm with status 1. initViews reads those
 * schools and sends one detail request per school. Each answer, success or failure, is filed in
 * mDetails under the school's sid and then calls showTableWhenComplete. That method builds the
 * table only once the map holds as many entries as there are schools. Clearing deletes the stored
 * schools in an asynchronous Realm transaction; its success callback empties both collections and
 * shows the empty text. mRealm stays open for the life of the screen, and onDestroy closes it
 * after cancelling any clear still running.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.TextView;

import com.evrencoskun.tableview.TableView;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.adapter.ContrastTableViewAdapter;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ContrastCollegeRealm;
import com.alvabex.treasy.bean.SchoolDetailBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 院校对比: the schools added from their detail screens (Realm ContrastCollegeRealm, status 1),
 * one column each in the order they were added, against one row per fact (location, nature, type,
 * level, authority, founding year, 985, 211, master and doctor programmes), read from each school's
 * detail. 清空 empties the list.
 */
public class ContrastActivity extends BaseActivity {

    /**
     * The index in this array is the row argument that cell switches on, so adding or reordering
     * labels needs a matching case there.
     */
    private static final String[] ROWS = {"所在地", "办学性质", "院校类型", "办学层次", "隶属", "创建时间", "985", "211", "硕士点", "博士点"};

    private TableView mTableView;
    private TextView mTvEmpty;
    private TextView mTvClear;
    /**
     * Opened in initViews and kept open because mColleges holds objects read through it; onDestroy
     * closes it.
     */
    private Realm mRealm;
    /**
     * Handle of a clear in progress, kept so that onDestroy can cancel it.
     */
    private RealmAsyncTask mClearTask;
    /**
     * Created on the first complete set of answers and reused by later builds, which only replace
     * its items.
     */
    private ContrastTableViewAdapter mAdapter;

    /** The schools compared, and the details that have arrived (a failed one maps to null). */
    private final List<ContrastCollegeRealm> mColleges = new ArrayList<>();
    /**
     * A null value still adds to the map's size, which is how a failed request counts as answered.
     */
    private final Map<Integer, SchoolDetailBean> mDetails = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contrast;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initViews() {
        mTableView = findViewById(R.id.tableview);
        mTvEmpty = findViewById(R.id.id_tv_empty);
        mTvClear = findViewById(R.id.id_tv_clear);
        // Only the icon is set here; BaseActivity already finishes the screen on a navigation
        // click.
        mToolbar.setNavigationIcon(R.drawable.black_arrow_back);
        setTitle("院校对比");

        mRealm = Realm.getDefaultInstance();
        RealmResults<ContrastCollegeRealm> colleges = mRealm.where(ContrastCollegeRealm.class).equalTo("status", 1).findAll();
        mColleges.addAll(colleges);
        // With no stored schools, no requests go out and the screen stays on the empty text.
        if (mColleges.isEmpty()) {
            showEmpty();
            return;
        }
        for (ContrastCollegeRealm college : mColleges) {
            // The sid is captured as a final local so that each callback files its answer under
            // its own school.
            final int sid = college.getSid();
            RetrofitRequest.getSchoolDetailById(this, sid + "", new IResponseCallBack<BaseBean<SchoolDetailBean>>() {
                @Override
                public void onSuccess(BaseBean<SchoolDetailBean> response) {
                    // getData() may be null; cell shows a null detail as "-".
                    mDetails.put(sid, response.getData());
                    showTableWhenComplete();
                }

                @Override
                public void onFail(OkHttpException e) {
                    // Storing null makes a failure count as an answer, so the table still appears,
                    // with "-" in this school's cells.
                    mDetails.put(sid, null);
                    showTableWhenComplete();
                }
            });
        }
    }

    @Override
    protected void initEvents() {
        // The clear text uses this screen's onClick below.
        mTvClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_tv_clear) {
            // The transaction runs on a background thread and deletes every ContrastCollegeRealm,
            // whatever its status; the success callback runs back on this thread.
            mClearTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(ContrastCollegeRealm.class).findAll().deleteAllFromRealm();
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    // The deleted objects are no longer valid, so mColleges must be emptied before
                    // anything reads a name or sid from them.
                    mColleges.clear();
                    mDetails.clear();
                    showEmpty();
                }
            }, null);
        }
        // super still closes the screen for a click on the shared back view.
        super.onClick(view);
    }

    /** Builds the table once every school's detail has answered. */
    private void showTableWhenComplete() {
        // Each answer adds one entry, so with three schools the first two calls return here and
        // the third builds the table.
        if (mDetails.size() < mColleges.size()) {
            return;
        }
        List<String> columnHeaders = new ArrayList<>();
        for (ContrastCollegeRealm college : mColleges) {
            columnHeaders.add(college.getName());
        }
        List<String> rowHeaders = new ArrayList<>();
        List<List<Object>> cells = new ArrayList<>();
        // The cells are stored row by row: cells.get(row).get(column), with columns in mColleges
        // order, the same order as columnHeaders.
        for (int row = 0; row < ROWS.length; row++) {
            rowHeaders.add(ROWS[row]);
            List<Object> line = new ArrayList<>();
            for (ContrastCollegeRealm college : mColleges) {
                line.add(cell(mDetails.get(college.getSid()), row));
            }
            cells.add(line);
        }
        if (mAdapter == null) {
            mAdapter = new ContrastTableViewAdapter();
            mTableView.setAdapter(mAdapter);
        }
        mAdapter.setAllItems(columnHeaders, rowHeaders, cells);
        mTableView.setVisibility(View.VISIBLE);
        mTvClear.setVisibility(View.VISIBLE);
        mTvEmpty.setVisibility(View.GONE);
    }

    /** The value of row (an index of ROWS) for one school: text, or a Boolean for 985 and 211. */
    private static Object cell(SchoolDetailBean school, int row) {
        // A failed or empty detail gives "-" in every row for that school, the 985 and 211 rows
        // included.
        if (school == null) {
            return "-";
        }
        switch (row) {
            case 0:
                return orDash(school.getProvince());
            case 1:
                return orDash(school.getNature_name());
            case 2:
                return orDash(school.getType_name());
            case 3:
                return orDash(school.getLevel_name());
            case 4:
                return orDash(school.getBelong());
            case 5:
                return orDash(school.getCreate_time());
            case 6:
                // 985 and 211 are Booleans: true when the field is non-empty, false for null or
                // "".
                return school.getF985() != null && !school.getF985().isEmpty();
            case 7:
                return school.getF211() != null && !school.getF211().isEmpty();
            case 8:
                // Counts get 个 appended, e.g. 12 gives "12个".
                return school.getNum_master() + "个";
            // The default case serves row 9, 博士点.
            default:
                return school.getNum_doctor() + "个";
        }
    }

    private void showEmpty() {
        mTableView.setVisibility(View.GONE);
        mTvClear.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    private static String orDash(String s) {
        // null and "" both show as "-".
        return s == null || s.isEmpty() ? "-" : s;
    }

    @Override
    protected void onDestroy() {
        // A clear still running is cancelled before the Realm it started from is closed.
        if (mClearTask != null && !mClearTask.isCancelled()) {
            mClearTask.cancel();
        }
        // This closes the instance opened in initViews; Realm counts instances from
        // getDefaultInstance, and each one needs its own close.
        if (mRealm != null) {
            mRealm.close();
        }
        super.onDestroy();
    }
}
