/*
 * Exposes the views of one goods-list page to the code that drives it: the recycler with its grid
 * manager, the sort bar, the pull-to-refresh layout, the float counter and to-top buttons, and the
 * error, loading and reload views. Every member is a getter, so the page holds the views and
 * callers read them through it.
 */
package com.telvavex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.telvavex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * A page of the 9.9 tab.
 */
public interface NineNineListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getToTopLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    GridLayoutManager getLayoutManager();

    LinearLayout getErrorContainer();

    LinearLayout getLoadingContainer();

    Button getErrorReloadButton();
}
