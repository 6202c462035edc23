package com.alvabex.treasy.weight.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ksly.gkzxrj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter bar over a content view. The bar holds one tab per title; tapping a tab drops its view
 * down over the content (with a dimmed mask below it), tapping it again, or the mask, closes it.
 * The open tab is blue with an up arrow, the others grey with a down arrow.
 */
public class DropDownMenu extends LinearLayout {

    private final LinearLayout mTabBar;
    private final FrameLayout mContainer;
    private final List<TextView> mTabs = new ArrayList<>();
    private final List<View> mPopupViews = new ArrayList<>();
    private final Orientation mArrow;
    private View mMask;
    private int mCurrentTab = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mArrow = new Orientation(context);
        mArrow.init(Orientation.right, R.drawable.major_down, R.drawable.major_up);

        mTabBar = new LinearLayout(context);
        mTabBar.setOrientation(HORIZONTAL);
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mContainer = new FrameLayout(context);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Sets up the menu: tabTexts and popupViews are read by the same index, and contentView fills
     * the space under the bar.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        mTabBar.removeAllViews();
        mContainer.removeAllViews();
        mTabs.clear();
        mPopupViews.clear();
        mCurrentTab = -1;

        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            int padding = dp(12);
            tab.setPadding(padding, padding, padding, padding);
            tab.setCompoundDrawablePadding(dp(4));
            final int position = i;
            tab.setOnClickListener(v -> {
                if (position == mCurrentTab) {
                    closeMenu();
                } else {
                    openTab(position);
                }
            });
            mTabs.add(tab);
            mTabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        mContainer.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMask = new View(getContext());
        mMask.setBackgroundColor(0x88888888);
        mMask.setOnClickListener(v -> closeMenu());
        mMask.setVisibility(GONE);
        mContainer.addView(mMask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            mPopupViews.add(popupView);
            mContainer.addView(popupView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        updateTabs();
    }

    /** Sets the title of the open tab, e.g. to the choice just made in its drop-down. */
    public void setTabText(String text) {
        if (mCurrentTab != -1) {
            mTabs.get(mCurrentTab).setText(text);
        }
    }

    /** True while a tab's drop-down is open. */
    public boolean isShowing() {
        return mCurrentTab != -1;
    }

    public void closeMenu() {
        if (mCurrentTab == -1) {
            return;
        }
        mPopupViews.get(mCurrentTab).setVisibility(GONE);
        mMask.setVisibility(GONE);
        mCurrentTab = -1;
        updateTabs();
    }

    private void openTab(int position) {
        for (int i = 0; i < mPopupViews.size(); i++) {
            mPopupViews.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        mMask.setVisibility(VISIBLE);
        mCurrentTab = position;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            boolean open = i == mCurrentTab;
            TextView tab = mTabs.get(i);
            tab.setTextColor(ContextCompat.getColor(getContext(), open ? R.color.c3A8DF7 : R.color.c333333));
            tab.setCompoundDrawablesWithIntrinsicBounds(mArrow.getLeft(open), mArrow.getTop(open),
                    mArrow.getRight(open), mArrow.getBottom(open));
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
