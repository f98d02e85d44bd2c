/*
 * Exposes the DDQ tab's pager, loading layout and tab background to the code that drives it, along
 * with the hosting activity and the page as a BaseFragment.
 */
package com.telvavex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.telvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvavex.shoppingguide.ui.widget.HackyViewPager;

/**
 * The DDQ tab.
 */
public interface DdqFragmentView {
    Activity getHostActivity();

    HackyViewPager getViewPager();

    BaseFragment getFragment();

    LinearLayout getLoadingLayout();

    RelativeLayout getTabBackground();
}
