/*
 * Tab-tap callback for CommonTabLayout and SlidingTabLayout; their setCurrentTab calls never reach
 * it.
 */
package com.alvabex.treasy.weight.tablayout.listener;

public interface OnTabSelectListener {
    /**
     * Called after a tap on a tab other than the selected one.
     */
    void onTabSelect(int position);

    /**
     * Called instead of onTabSelect when the selected tab is tapped again.
     */
    void onTabReselect(int position);
}
