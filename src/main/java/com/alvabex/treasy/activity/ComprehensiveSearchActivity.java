/*
 * Drives a combined school-and-major search screen. A term can come from the text field, a preset
 * or history tag, or a hint row. search() saves the term to a comma-separated history string in
 * MMKV, resets paging and calls searchSchool(), which requests one page and turns its "school" or
 * "special" array into ComprehensiveBean rows in the shared datas list. onLoadMore() repeats the
 * request for the next page while the last page held exactly ten entries, and mSearchSeq tags each
 * request so replies from a superseded search are dropped. Tapping a row opens school details, or
 * for a major first asks the server whether details exist.
 */
package com.alvabex.treasy.activity;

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
import com.alvabex.treasy.bean.HasMajorDetailBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.DividerGridItemDecoration;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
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

public class ComprehensiveSearchActivity extends BaseActivity implements OnLoadMoreListener, TagView.OnTagClickListener {

    private int mypovinceid, myexamieeid;
    /**
     * Next page number to request. search() resets it to 1 and each reply that parses adds one, so
     * it points at the page after the last one loaded.
     */
    private int mPage = 1;
    private int pageCount = 1;
    /**
     * Generation counter for searches. search() increments it and each request captures the
     * current value, so a reply whose captured value no longer matches belongs to an older search
     * and is ignored.
     */
    private int mSearchSeq = 0;
    private MultiItemTypeAdapter multiItemTypeAdapter;
    /**
     * Rows shown by multiItemTypeAdapter. Each entry holds either a school bean or a major bean,
     * and that choice picks its row delegate. search() clears the list and each page appends to
     * it.
     */
    private List<ComprehensiveBean> datas;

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
    LoadingAndRetryManager mLoadingAndRetryManager;

    private PopupWindow mPopupWindow;
    private CommonAdapter<String> hintAdapter;
    private List<String> hints = new ArrayList<>();

    /**
     * True when the last page returned exactly ten entries. onLoadMore() only fetches another page
     * while it holds.
     */
    private boolean mCanLoadMore = false;
    /**
     * 搜索的关键字
     */
    private String mSearchText = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_shcool;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        // Wraps the refresh layout so it can switch between loading, content and empty views. The
        // retry hook does nothing.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(refreshLayout, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
            }
        });
        mLoadingAndRetryManager.showContent();

        // Fixed quick-search tags. Clicking one runs search() with its text through onTagClick().
        tclNowSearch.setTags("北京", "南京", "上海", "中国", "山东", "苏州大学", "厦门大学", "电子科技大学", "西南大学");
        // History is one comma-joined string under this key, newest first. An empty string means
        // no history, so no tags are set.
        String spSearch = MMKV.defaultMMKV().decodeString("spf_comprehensive_search", "");
        if (!TextUtils.isEmpty(spSearch)) {
            tclHistoricalSearch.setTags((spSearch.split(",")));
        }
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        rvResult.addItemDecoration(
                new DividerGridItemDecoration(this, R.drawable.shape_list_divider));
        // datas is handed to the adapter and afterwards only changed in place (clear and add),
        // never replaced, so notifyDataSetChanged() shows the current rows.
        datas = new ArrayList<>();
        multiItemTypeAdapter = new MultiItemTypeAdapter<>(this, datas);
        // Two delegates choose the layout per item: a school row when getSchoolBean() is non-null,
        // a major row when getMajorBean() is non-null.
        multiItemTypeAdapter.addItemViewDelegate(new DefaultItemDelegate());
        multiItemTypeAdapter.addItemViewDelegate(new DefaultMajorItemDelegate());
        rvResult.setAdapter(multiItemTypeAdapter);

        initPopupWindow();
    }

    /**
     * Builds the hint popup over the hints list. Picking a hint fills the field and runs search()
     * on it, then closes the popup and restores full window opacity.
     */
    private void initPopupWindow() {
        View contentView = View.inflate(this, R.layout.popwin_search_hint, null);
        RecyclerView rvHint = contentView.findViewById(R.id.rv_hint);
        hintAdapter = new CommonAdapter<String>(this, R.layout.rv_item_hint_text, hints) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_text, s);
            }
        };
        hintAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String hint = hints.get(position);
                // Setting the tag before setText marks the change as made by code, so
                // afterTextChanged() closes the popup. searchSchool() clears the tag after a reply
                // parses.
                editSearch.setTag(1);
                editSearch.setText(hint);
                editSearch.setSelection(hint.length());
                search(hint);
                if (mPopupWindow != null) mPopupWindow.dismiss();
                setWindowAlpha(1.0f);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rvHint.setAdapter(hintAdapter);

        // Focusable is passed as true here, but the later setFocusable(false) takes effect, so the
        // popup is not focusable.
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);


    }

    @Override
    protected void initEvents() {
        tclNowSearch.setOnTagClickListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Enter runs search() on the trimmed field text. Only ACTION_DOWN is handled, so one key
        // press starts one search, and returning true consumes the event.
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //这里添写回车后要做的动作
                    search(editSearch.getText().toString().trim());
                    return true;
                }
                return false;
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
                // The popup closes when the text becomes empty or when the tag marks the change as
                // made by code, as from a hint pick or search().
                if (TextUtils.isEmpty(s.toString()) || editSearch.getTag() != null) {
                    if (mPopupWindow != null) mPopupWindow.dismiss();
                    setWindowAlpha(1.0f);
                }
            }
        });
        tclHistoricalSearch.setOnTagClickListener(this);

        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {

                if (!ButtonDelayUtil.isFastClick()) {// 过滤多次点击
                    return;
                }

                // Guards against a stale position, such as a click that lands after a new search
                // cleared datas.
                if (pos < 0 || pos >= datas.size()) return;


                // A major row first asks the server whether details exist. The detail screen opens
                // only when isset is 1; a value other than 1 and a failed request both show the
                // same toast.
                if (datas.get(pos).getMajorBean() != null) {
                    final String majorId = datas.get(pos).getMajorBean().getId() + "";
                    RetrofitRequest.getHasMajorDetail(ComprehensiveSearchActivity.this, datas.get(pos).getMajorBean().getId() + "", new IResponseCallBack<BaseBean<HasMajorDetailBean>>() {

                        @Override
                        public void onSuccess(BaseBean<HasMajorDetailBean> hasMajorDetailBeanBaseBean) {
                            if (hasMajorDetailBeanBaseBean.getData().getIsset() == 1) {
                                MajorDetailNewActivity.start(ComprehensiveSearchActivity.this, majorId);
                            } else {
                                ToastUtils.showShort("无该专业详细数据");
                            }
                        }

                        @Override
                        public void onFail(OkHttpException reason) {
                            ToastUtils.showShort("无该专业详细数据");
                        }
                    });
                } else {
                    // School rows carry the id as a string, which is parsed to int for the detail
                    // screen. A non-numeric sid would throw NumberFormatException.
                    SchoolDetailActivity.start(ComprehensiveSearchActivity.this,
                            Integer.parseInt(datas.get(pos).getSchoolBean().getSid()));
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
                return false;
            }
        });
    }


    /**
     * Starts a fresh search. An empty term only shows a toast. Otherwise it shows loading, records
     * history, resets paging, bumps mSearchSeq so older replies are ignored, clears rows and
     * requests page 1.
     */
    private void search(String searchStr) {
        if (!TextUtils.isEmpty(searchStr)) {
            // 显示loading
            mLoadingAndRetryManager.showLoading();
            String spSearch = MMKV.defaultMMKV().decodeString("spf_comprehensive_search", "");
            // A term that is already an entry is not added again.
            if (!Arrays.asList(spSearch.split(",")).contains(searchStr)) {
                // New terms go in front. With history "a,b" and term "c", the stored string
                // becomes "c,a,b". With empty history it becomes "c,", and split drops the
                // trailing empty entry, giving the single tag "c".
                StringBuilder strb = new StringBuilder(searchStr);
                strb.append("," + spSearch);
                MMKV.defaultMMKV().encode("spf_comprehensive_search", strb.toString());
                tclHistoricalSearch.setTags(strb.toString().split(","));
            }
            // Tagging before setText keeps afterTextChanged() from treating this text as typing.
            editSearch.setTag(1);
            editSearch.setText(searchStr);
            editSearch.setSelection(searchStr.length());

            linearContent.setVisibility(View.GONE);
            mPage = 1;
            mSearchSeq++;

            // Cleared before the request, so rows from the previous search disappear at the next
            // notifyDataSetChanged().
            datas.clear();
            searchSchool(searchStr);

        } else {
            ToastUtils.showShort(R.string.null_search_hint);
        }
    }

    /**
     * Requests page mPage for searchStr and appends its rows. onLoadMore() calls it with the saved
     * mSearchText, so later pages use the same term.
     */
    private void searchSchool(String searchStr) {

        mSearchText = searchStr;
        // Captured so each callback can tell whether a newer search started while this request was
        // in flight.
        final int searchSeq = mSearchSeq;
        RetrofitRequest.comprehensiveSearch(ComprehensiveSearchActivity.this, searchStr, mPage, new IResponseCallBack<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (searchSeq != mSearchSeq) return;

                try {
                    // The data payload is turned into JSON text with Gson and parsed so its fields
                    // can be read by name. Type 1 carries a "school" array; any other value,
                    // including a missing type, which optInt reads as 0, takes the "special"
                    // branch for majors.
                    JSONObject rootObj = new JSONObject(GsonUtils.toJson(baseBean.getData()));
                    LogUtils.e(rootObj.toString());
                    if (rootObj.optInt("type") == 1) {
                        JSONArray jsonAry = rootObj.optJSONArray("school");
                        for (int i = 0; i < jsonAry.length(); i++) {
                            LogUtils.e(jsonAry.get(i));
                            ComprehensiveBean comprehensiveBean = new ComprehensiveBean();
                            // Each element's JSON text is parsed into a SchoolBean. Only the
                            // school side of the row is set, so DefaultItemDelegate draws it.
                            comprehensiveBean.setSchoolBean((GsonUtils.fromJson(jsonAry.get(i).toString(), new TypeToken<ComprehensiveBean.SchoolBean>() {
                            }.getType())));

                            datas.add(comprehensiveBean);
                        }
                        // A page of exactly ten keeps load-more enabled. Nine or fewer ends paging
                        // for this term.
                        if (jsonAry.length() == 10) {
                            mCanLoadMore = true;
                        } else {
                            mCanLoadMore = false;
                        }

                    } else {
                        JSONArray jsonAry = rootObj.optJSONArray("special");
                        for (int i = 0; i < jsonAry.length(); i++) {
                            ComprehensiveBean comprehensiveBean = new ComprehensiveBean();
                            comprehensiveBean.setMajorBean((GsonUtils.fromJson(jsonAry.get(i).toString(), new TypeToken<ComprehensiveBean.MajorBean>() {
                            }.getType())));
                            datas.add(comprehensiveBean);
                        }
                        if (jsonAry.length() == 10) {
                            mCanLoadMore = true;
                        } else {
                            mCanLoadMore = false;
                        }
                    }

                    // Advanced only after a page parses. A failed page leaves mPage unchanged, so
                    // the next load-more asks for the same page number again.
                    mPage++;


                    // Clears the code-change marker so later typing is handled as user input
                    // again.
                    editSearch.setTag(null);
                    if (multiItemTypeAdapter != null)
                        multiItemTypeAdapter.notifyDataSetChanged();
                    showLoadedRows();

                    KeyboardUtils.hideSoftInput(ComprehensiveSearchActivity.this);

                } catch (JSONException e) {
                    // A parse error still refreshes the list and closes the footer. Rows appended
                    // before the error stay in datas.
                    e.printStackTrace();
                    if (multiItemTypeAdapter != null)
                        multiItemTypeAdapter.notifyDataSetChanged();
                    showLoadedRows();
                }
            }

            @Override
            public void onFail(OkHttpException reason) {
                LogUtils.e("onFail===" + reason.getEcode());
                // Logging runs before the staleness check, so failures of superseded searches are
                // still logged.
                if (searchSeq != mSearchSeq) return;
                // A failed request shows the empty view only when no rows are loaded.
                showLoadedRows();
            }
        });

    }

    /**
     * Stops the load-more footer and shows the rows, or the empty view when no rows exist across
     * all loaded pages.
     */
    private void showLoadedRows() {
        if (refreshLayout != null) refreshLayout.finishLoadMore();
        if (datas.size() == 0) {
            mLoadingAndRetryManager.showEmpty();
        } else {
            mLoadingAndRetryManager.showContent();
        }
    }

    /**
     * 正常的布局展示
     */
    private class DefaultItemDelegate implements ItemViewDelegate<ComprehensiveBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.rv_search_school_item;
        }

        @Override
        public boolean isForViewType(ComprehensiveBean item, int position) {
            // Matches rows filled from the "school" array. searchSchool() sets only one bean per
            // row, so exactly one delegate matches each row.
            return item.getSchoolBean() != null;
        }

        @Override
        public void convert(ViewHolder holder, ComprehensiveBean bean, int position) {
            holder.setText(R.id.lineitem_name, bean.getSchoolBean().getName());
           ImageView imageView= (ImageView) holder.getView(R.id.lineitem_badge);
            // Glide loads the logo into the badge asynchronously, tied to this activity's
            // lifecycle.
            Glide.with(ComprehensiveSearchActivity.this).load(bean.getSchoolBean().getLogo()).into(imageView);
            // The 985 and 211 badges show only when their fields are non-empty.
            // TextUtils.isEmpty() also treats null as empty.
            holder.setVisible(R.id.lineitem_f985, !TextUtils.isEmpty(bean.getSchoolBean().getF985()));
            holder.setVisible(R.id.lineitem_f211, !TextUtils.isEmpty(bean.getSchoolBean().getF211()));
        }
    }

    /**
     * 专业布局展示
     */
    private class DefaultMajorItemDelegate implements ItemViewDelegate<ComprehensiveBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.rv_search_major_item;
        }

        @Override
        public boolean isForViewType(ComprehensiveBean item, int position) {
            // Matches rows filled from the "special" array.
            return item.getMajorBean() != null;
        }

        @Override
        public void convert(ViewHolder holder, ComprehensiveBean bean, int position) {
            holder.setText(R.id.tv_title_item, bean.getMajorBean().getName());
            holder.setText(R.id.tv_ceng_item, "学历层次：" + bean.getMajorBean().getLevel1_name());
        }
    }


    @Override
    public void onTagClick(int position, String text) {
        // Both the preset and history tag containers route here, so any tag click runs a full new
        // search with the tag text.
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

    public static void start(Context context) {
        Intent starter = new Intent(context, ComprehensiveSearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When the last page was short, the footer closes at once and no request is made.
        if (mCanLoadMore) {
            searchSchool(mSearchText);
        } else {
            refreshLayout.finishLoadMore();
        }

    }

    /**
     * Handles the bound back, clear-history and search buttons. Only id_iv_back reaches the
     * default branch, which goes back.
     */
    @OnClick({R.id.id_iv_back, R.id.iv_delete, R.id.tv_search})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Stores an empty string, which initViews() treats as no history.
                MMKV.defaultMMKV().encode("spf_comprehensive_search", "");
                tclHistoricalSearch.removeAllTags();
                break;
            case R.id.tv_search:
                search(editSearch.getText().toString().trim());
                break;
            default:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * Sets the opacity of the whole window. Callers pass 1.0f to restore full opacity when the
     * hint popup closes.
     */
    private void setWindowAlpha(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}
