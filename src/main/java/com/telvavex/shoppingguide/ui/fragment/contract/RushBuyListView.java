/*
 * Exposes one round's goods list to the code that drives it: the recycler with a linear manager,
 * the round's TabEntity, and the pull-to-refresh layout. It also covers the float counter and
 * to-top buttons, plus the empty, error, loading and reload views. Unlike the 9.9 page contract it
 * carries an empty view and a tab entity instead of a sort bar and a category tag.
 */
package com.telvavex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.telvavex.shoppingguide.ui.widget.tablayout.TabEntity;

/**
 * A round's list of the DDQ tab.
 */
public interface RushBuyListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    TabEntity getIndicator();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getToTopLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyView();

    LinearLayout getErrorContainer();

    LinearLayout getLoadingContainer();

    Button getErrorReloadButton();
}
