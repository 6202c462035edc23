/*
 * Lets the user search schools and majors by keyword and hands a chosen school back to the caller
 * as an activity result. A term can come from the enter key, the search button, a preset or
 * history tag, or a hint row. search() records the term in a comma-joined history string in MMKV,
 * resets paging and calls searchSchool(), which fetches one page and appends it to datas, the list
 * shared with the RecyclerView adapter. Load-more repeats searchSchool() with the saved searchText
 * and the advanced mPage while the last page was full. The EditText's tag marks a text change made
 * by code so the hint popup closes, and mRequestId discards replies to superseded searches.
 */
package com.alvabex.treasy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ComprehensiveBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.DividerGridItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.mmkv.MMKV;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestProbabilitySearchSchoolActivity extends BaseActivity
        implements OnLoadMoreListener, TagView.OnTagClickListener {

    private int mypovinceid, myexamieeid;

    @BindView(R.id.search_smart)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tcl_nowsearch)
    TagContainerLayout tclNowSearch;
    @BindView(R.id.tcl_historical_search)
    TagContainerLayout tclHistoricalSearch;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.rv_list_search)
    RecyclerView rvResult;
    @BindView(R.id.linear_content)
    LinearLayout linearContent;
    @BindView(R.id.line_no_history)
    LinearLayout linearNoData;
    /**
     * Renders datas with one delegate per row kind; the delegate whose isForViewType accepts a
     * bean draws that row.
     */
    private MultiItemTypeAdapter multiItemTypeAdapter;
    /**
     * Shared with multiItemTypeAdapter; search() clears it and each successful page appends to it,
     * so the adapter must be notified after changes.
     */
    private List<ComprehensiveBean> datas;
    private PopupWindow mPopupWindow;
    private CommonAdapter<String> hintAdapter;
    /**
     * Next page number to request; search() resets it to 1 and only a successful reply advances
     * it, so a failed load-more asks for the same page again.
     */
    private int mPage = 1;
    /**
     * Incremented by search, so responses to requests made for an earlier search are ignored.
     */
    private int mRequestId = 0;
    private int pageCount = 1;
    /**
     * Term of the current search, reused by onLoadMore to fetch later pages.
     */
    private String searchText = "";
    /**
     * Backing list of hintAdapter; clicked rows are read from it by position.
     */
    private List<String> hints = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_shcool;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        tclNowSearch.setTags("北京", "南京", "上海", "中国", "山东", "苏州大学", "厦门大学", "电子科技大学", "西南大学");
        // History is one comma-joined string, newest first; an empty value means no history, so
        // tags are set only when something is stored.
        String s = MMKV.defaultMMKV().decodeString("spf_comprehensive_search","");
        if(!TextUtils.isEmpty(s)){
            tclHistoricalSearch.setTags(s.split(","));
        }
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        rvResult.addItemDecoration(new DividerGridItemDecoration(this, R.drawable.shape_list_divider));
        datas = new ArrayList<>();
        multiItemTypeAdapter = new MultiItemTypeAdapter(this, datas);
        multiItemTypeAdapter.addItemViewDelegate(new DefaultItemDelegate());
        multiItemTypeAdapter.addItemViewDelegate(new DefaultMajorItemDelegate());
        rvResult.setAdapter(multiItemTypeAdapter);
        initPopupWindow();
    }

    private class DefaultMajorItemDelegate implements ItemViewDelegate<ComprehensiveBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.rv_search_major_item;
        }

        @Override
        public boolean isForViewType(ComprehensiveBean item, int position) {
            // searchSchool gives each bean either a major or a school, never both, so this
            // delegate and DefaultItemDelegate split the rows between them.
            return item.getMajorBean() != null;
        }

        @Override
        public void convert(ViewHolder holder, ComprehensiveBean comprehensiveBean, int position) {
            holder.setText(R.id.tv_title_item, comprehensiveBean.getMajorBean().getName());
            holder.setText(R.id.tv_ceng_item, "学历层次：" + comprehensiveBean.getMajorBean().getLevel1_name());
        }


    }

    /**
     * 学校
     */
    private class DefaultItemDelegate implements ItemViewDelegate<ComprehensiveBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.rv_search_school_item;
        }

        @Override
        public boolean isForViewType(ComprehensiveBean item, int position) {
            return item.getSchoolBean() != null;
        }

        @Override
        public void convert(ViewHolder holder, ComprehensiveBean comprehensiveBean, int position) {
            holder.setText(R.id.lineitem_name, comprehensiveBean.getSchoolBean().getName());
            ImageView badge = holder.getView(R.id.lineitem_badge);
            Glide.with(TestProbabilitySearchSchoolActivity.this).load(comprehensiveBean.getSchoolBean().getLogo())
                    .into(badge);
            // Each of the 985 and 211 badges shows only when its field is a non-empty string.
            holder.setVisible(R.id.lineitem_f985, !TextUtils.isEmpty(comprehensiveBean.getSchoolBean().getF985()));
            holder.setVisible(R.id.lineitem_f211, !TextUtils.isEmpty(comprehensiveBean.getSchoolBean().getF211()));
        }


    }


    @Override
    public void onTagClick(int position, String text) {
        // Both the preset and history tag containers use this listener, so tapping a tag in either
        // runs a search with its text.
        search(text);
    }

    @Override
    public void onTagLongClick(int position, String text) {

    }

    @Override
    public void onSelectedTagDrag(int position, String text) {

    }

    @Override
    public void onTagCrossClick(int position) {

    }

    @Override
    protected void initEvents() {
        tclNowSearch.setOnTagClickListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half is handled, so one enter press searches once; returning
                // true consumes the event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 监听到回车键事件时的操作
                    search(editSearch.getText().toString().trim());
                    return true;
                } else {
                    return false;
                }
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box, or a non-null tag meaning the text was set by code, closes the
                // hint popup and restores full window opacity.
                if ((TextUtils.isEmpty(s.toString()) || (editSearch.getTag() != null))) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    setWindowAlpha(1f);
                }
            }
        });
        tclHistoricalSearch.setOnTagClickListener(this);
        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Continues only when ButtonDelayUtil.isFastClick() returns true; otherwise the
                // tap is dropped.
                if (!ButtonDelayUtil.isFastClick()) {
                    return;
                } else {
                    // Guards against a position outside datas, such as a stale position after the
                    // list was cleared.
                    if (position >= 0 && position < datas.size()) {
                        if (datas.get(position).getMajorBean() != null) {
                            // Major rows cannot be returned as a choice; only a school row ends
                            // the activity.
                            ToastUtils.showShort("请选择正确的学校");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("schoolName", datas.get(position).getSchoolBean().getName());
                            // The school id is sent as a string and the result code is 200, so the
                            // caller must read the result under that code.
                            intent.putExtra("schoolId", datas.get(position).getSchoolBean().getSid() + "");
                            setResult(200, intent);
                            finish();
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void search(String text) {
        if (!TextUtils.isEmpty(text)) {
            String s = MMKV.defaultMMKV().decodeString("spf_comprehensive_search","");
            // This checks against each stored entry, so a term that is already an entry is not
            // added again.
            if (!Arrays.asList(s.split(",")).contains(text)) {
                // Prepending keeps the newest term first; for example, a stored value of "A,B" and
                // the new term "C" give "C,A,B". With nothing stored the result is "C,", and split
                // drops the trailing empty string, so the only tag is C.
                StringBuilder stringBuilder = new StringBuilder(text);
                stringBuilder.append("," + s);
                MMKV.defaultMMKV().encode("spf_comprehensive_search", stringBuilder.toString());
                tclHistoricalSearch.setTags(stringBuilder.toString().split(","));
            }
            // Setting the tag before setText makes afterTextChanged treat the change as coming
            // from code and close the popup; searchSchool clears the tag once a reply arrives.
            editSearch.setTag(1);
            editSearch.setText(text);
            editSearch.setSelection(text.length());
            linearContent.setVisibility(View.GONE);
            // The page is reset, the request id is bumped and the rows are cleared before the
            // request, so a late reply to the old term is dropped and page 1 of the new term
            // starts from an empty list.
            mPage = 1;
            mRequestId++;
            datas.clear();
            searchSchool(text);
        } else {
            ToastUtils.showShort(R.string.null_search_hint);
        }
    }


    private void initPopupWindow() {
        @SuppressLint("InflateParams") View popView = View.inflate(this, R.layout.popwin_search_hint, null);
        RecyclerView rvHint = popView.findViewById(R.id.rv_hint);
        hintAdapter =
                new CommonAdapter<String>(this, R.layout.rv_item_hint_text, hints) {
                    @Override
                    protected void convert(ViewHolder holder, String o, int position) {
                        holder.setText(R.id.tv_text, o);
                    }
                };

        hintAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped hint is placed in the field with the tag raised and then searched;
                // search() repeats the tag and text steps itself.
                String hint = hints.get(position);
                editSearch.setTag(1);
                editSearch.setText(hint);
                editSearch.setSelection(hint.length());
                search(hint);

                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                setWindowAlpha(1f);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvHint.setAdapter(hintAdapter);

        // The constructor's focusable value of true is overridden just below by
        // setFocusable(false), so the popup does not take input focus from the search field.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
    }

    @OnClick({R.id.id_iv_back, R.id.iv_delete, R.id.tv_search})
    void OnClick(View v) {
        // Uses the same click-rate guard as the result list.
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        } else {
            switch (v.getId()) {
                case R.id.iv_delete:
                    // History is cleared by storing an empty string, which initViews and search()
                    // both read as no history.
                    MMKV.defaultMMKV().encode("spf_comprehensive_search","");
                    tclHistoricalSearch.removeAllTags();
                    break;
                case R.id.id_iv_back:
                    onBackPressed();
                    break;


                case R.id.tv_search:
                    search(editSearch.getText().toString().trim());
                    break;

            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // mCanLoadMore comes from the last successful page; when it is false the footer is closed
        // without sending a request.
        if (mCanLoadMore) {
            searchSchool(searchText);

        } else {
            refreshlayout.finishLoadMore();
        }
    }

    private boolean mCanLoadMore = false;

    private void searchSchool(String schoolName) {
        searchText = schoolName;
        // Captured so both callbacks can compare it with mRequestId and ignore the reply once a
        // newer search has started.
        final int requestId = mRequestId;
        RetrofitRequest.comprehensiveSearch(this, schoolName, mPage,
                new IResponseCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean o) {
                        if (requestId != mRequestId) {
                            return;
                        }
                        try {
                            // The payload is re-serialized with Gson and parsed as a JSONObject;
                            // type 1 means schools are listed under "school", and any other type
                            // means majors are listed under "special".
                            JSONObject jsonObject = new JSONObject(GsonUtils.toJson(o.getData()));
                            if (jsonObject.optInt("type") == 1) {
                                JSONArray array = jsonObject.optJSONArray("school");
                                for (int i = 0; i < array.length(); i++) {
                                    LogUtils.e(array.get(i));
                                    ComprehensiveBean bean = new ComprehensiveBean();
                                    bean.setSchoolBean(GsonUtils.fromJson(array.get(i).toString(),
                                            new TypeToken<ComprehensiveBean.SchoolBean>() {
                                            }.getType()));
                                    datas.add(bean);
                                }
                                // a full page of 10 means more results may follow
                                if (array.length() == 10) {
                                    mCanLoadMore = true;
                                } else {
                                    mCanLoadMore = false;
                                }
                            } else {
                                JSONArray array = jsonObject.optJSONArray("special");
                                for (int i = 0; i < array.length(); i++) {
                                    ComprehensiveBean bean = new ComprehensiveBean();
                                    bean.setMajorBean(GsonUtils.fromJson(array.get(i).toString(),
                                            new TypeToken<ComprehensiveBean.MajorBean>() {
                                            }.getType()));
                                    datas.add(bean);
                                }
                                // Uses the same page-size rule as the school branch: exactly 10
                                // items enables load-more.
                                if (array.length() == 10) {
                                    mCanLoadMore = true;
                                } else {
                                    mCanLoadMore = false;
                                }
                            }
                            // Advanced only here, after the rows are appended, so the page number
                            // always matches data actually received.
                            mPage++;
                            // Clearing the tag lets later typing by the user count as manual input
                            // again.
                            editSearch.setTag(null);
                            if (multiItemTypeAdapter != null) {
                                multiItemTypeAdapter.notifyDataSetChanged();
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                            }
                            if (linearNoData != null && rvResult != null && refreshLayout != null) {
                                // With no rows, the empty-state layout replaces the list and the
                                // refresh layout; for example, a first page with zero items shows
                                // linearNoData.
                                if (datas.size() == 0) {
                                    linearNoData.setVisibility(View.VISIBLE);
                                    rvResult.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.GONE);
                                } else {
                                    linearNoData.setVisibility(View.GONE);
                                    rvResult.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            KeyboardUtils.hideSoftInput(TestProbabilitySearchSchoolActivity.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(OkHttpException e) {
                        LogUtils.e("onFail===");
                        // Stale failures are logged but otherwise ignored, the same as stale
                        // successes.
                        if (requestId != mRequestId) {
                            return;
                        }
                        ToastUtils.showShort(e.getEmsg());
                        if (editSearch != null) {
                            editSearch.setTag(null);
                        }
                        if (refreshLayout != null) {
                            // Closes the footer and marks the load as failed; mPage is unchanged,
                            // so the next load-more retries the same page.
                            refreshLayout.finishLoadMore(false);
                        }
                    }


                });
    }

    /**
     * Changes the whole activity window's opacity; every call here passes 1f, which is fully
     * opaque.
     */
    private void setWindowAlpha(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TestProbabilitySearchSchoolActivity.class);
        context.startActivity(intent);
    }

    private void getSchoolHint(String hint) {
    }

}
