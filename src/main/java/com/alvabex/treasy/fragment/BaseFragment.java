/*
 * Base for fragments that inflate a layout chosen by the subclass and bind its views with
 * ButterKnife once the view exists. It then calls initParams, initViews and initDatas in that
 * order. The binding is released in onDestroyView. The context saved at attach is the fallback for
 * getContext when the framework returns none.
 */
package com.alvabex.treasy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {


    /**
     * Binding made in onViewCreated; null before it and again after onDestroyView, so unbind is
     * called at most once per view.
     */
    private Unbinder unbinder;
    protected Context mContext;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                              Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }


    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the init hooks so subclasses already see their @BindView fields
        // set.
        unbinder = ButterKnife.bind(this, view);
        initParams();
        initViews();
        initDatas();
    }

    /**
     * 获取布局ID
     */
    public abstract int getLayoutId();


    /**
     * 初始化参数
     */
    protected abstract void initParams();

    /**
     * 初始化view
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initDatas();

    @Override
    public void onAttach( Context context) {
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    @Override
    public Context getContext() {
        if (super.getContext() != null) {
            return super.getContext();
        } else {
            return mContext;
        }

    }
}
