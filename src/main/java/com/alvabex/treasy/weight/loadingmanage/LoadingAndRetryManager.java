package com.alvabex.treasy.weight.loadingmanage;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches a piece of a screen between its content, a loading view and an empty view.
 *
 * For a view, the view is put into a new FrameLayout that takes its place (same index and layout
 * params) in its parent. For a fragment, its own root view is the holder and all the root's
 * children are the content, because the root itself belongs to the fragment's container and must
 * stay there. A state view is shown in place of the content: the content views are hidden while
 * it shows and get their earlier visibility back with showContent.
 */
public class LoadingAndRetryManager {

    private final ViewGroup mHolder;
    private final List<View> mContentViews = new ArrayList<>();
    private final List<Integer> mContentVisibility = new ArrayList<>();
    private final View mLoadingView;
    private final View mEmptyView;
    private boolean mContentShown = true;

    private LoadingAndRetryManager(Object target, OnLoadingAndRetryListener listener) {
        if (target instanceof Fragment) {
            mHolder = (ViewGroup) ((Fragment) target).getView();
            for (int i = 0; i < mHolder.getChildCount(); i++) {
                mContentViews.add(mHolder.getChildAt(i));
            }
        } else {
            View content = (View) target;
            ViewGroup parent = (ViewGroup) content.getParent();
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeViewAt(index);
            FrameLayout holder = new FrameLayout(content.getContext());
            holder.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(holder, index, params);
            mHolder = holder;
            mContentViews.add(content);
        }
        Context context = mHolder.getContext();
        mLoadingView = createStateView(context, "加载中…", true);
        mEmptyView = createStateView(context, "暂无数据", false);
        mHolder.addView(mLoadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mHolder.addView(mEmptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * target is a View that has a parent, or a Fragment whose view has been created (a
     * ViewGroup). The content shows until a show method is called.
     */
    public static LoadingAndRetryManager generate(Object target, OnLoadingAndRetryListener listener) {
        return new LoadingAndRetryManager(target, listener);
    }

    public void showLoading() {
        showState(mLoadingView);
    }

    public void showEmpty() {
        showState(mEmptyView);
    }

    public void showContent() {
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        if (!mContentShown) {
            for (int i = 0; i < mContentViews.size(); i++) {
                mContentViews.get(i).setVisibility(mContentVisibility.get(i));
            }
            mContentShown = true;
        }
    }

    private void showState(View stateView) {
        if (mContentShown) {
            mContentVisibility.clear();
            for (View view : mContentViews) {
                mContentVisibility.add(view.getVisibility());
                view.setVisibility(View.GONE);
            }
            mContentShown = false;
        }
        mLoadingView.setVisibility(stateView == mLoadingView ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(stateView == mEmptyView ? View.VISIBLE : View.GONE);
    }

    private static View createStateView(Context context, String text, boolean withProgress) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        if (withProgress) {
            layout.addView(new ProgressBar(context));
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        layout.setVisibility(View.GONE);
        return layout;
    }
}
