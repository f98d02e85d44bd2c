/*
 * Exposes one category page of the today tab to the code that drives it. getCid names which
 * category the page lists, and getOrderView gives the sort bar whose choice reorders it. The rest
 * are the grid list, refresh layout, float buttons, and the error, loading and reload views.
 */
package com.telvavex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.telvavex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * Category page of the today tab.
 */
public interface TodayCategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCid();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    View getNewsView();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();
}
