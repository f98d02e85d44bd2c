/*
 * Exposes the today tab's header and pager views to the code that drives them: the title logo, the
 * hot-search text, the grid, the pager and its tab row, the reload layout, the draggable float
 * with its ad image and the cut-line view. getFragment hands back the page itself as a
 * BaseFragment.
 */
package com.telvavex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.telvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvavex.shoppingguide.ui.widget.DragFloatView;
import com.telvavex.shoppingguide.ui.widget.HackyViewPager;
import com.telvavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The today tab.
 */
public interface TodayNewsView {
    Activity getHostActivity();

    BaseFragment getFragment();

    LinearLayout getTitleLogoLayout();

    ImageView getTitleLogo();

    TextView getHotSearchDesc();

    GridView getDeployGrid();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    DragFloatView getDragFloatView();

    ImageView getFloatAdImage();

    View getCutLineIndicator();
}
