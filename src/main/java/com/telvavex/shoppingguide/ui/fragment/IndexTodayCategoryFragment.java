/*
 * Shows one goods category as a two-column grid with pull-to-refresh, and serves as the
 * TodayCategoryView that TodayCategoryPresenter drives through the getters below. inflateLayout
 * reads the category id from the arguments, and onCreateView binds the widgets. initViews then
 * sets up the grid, sets prepared and calls loadData. loadData does work only once the page is
 * both visible and prepared. The first time, it builds the list and loads it; after that, it only
 * passes the presenter the current scroll position. The floating buttons and news view belong to
 * IndexTodayNewsFragment and are fetched through its static getters. Page visibility is reported
 * to StatAgent.
 */
package com.telvavex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.presenter.fpresenter.TodayCategoryPresenterImpl;
import com.telvavex.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.telvavex.shoppingguide.ui.fragment.view.TodayCategoryView;
import com.telvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.telvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.telvavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.telvavex.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, TodayCategoryView {

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    /**
     * Created in initPresenter. loadData and onRefresh dereference it, so initPresenter must run
     * before either one.
     */
    private TodayCategoryPresenter presenter;

    /**
     * Starts as an empty string and is replaced only by a non-empty "cid" argument. It is passed
     * to the presenter through getCid and also appears in the statistics page name.
     */
    private String cid = "";
    /**
     * Built in initViews. loadData reads its first visible position to restore the list, so it
     * must exist before a repeat load.
     */
    private GridLayoutManager layoutManager;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Only cid is stored, under the "cid" key that inflateLayout reads back. tabName is not put
     * into the arguments.
     */
    public static IndexTodayCategoryFragment newInstance(String tabName, String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page name joins the class's simple name and cid, so cid "5" gives
     * "IndexTodayCategoryFragment_cid=5".
     */
    @Override
    protected void onPageVisible() {
        super.onPageVisible();

        // report the page start to the statistics SDK
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=" + cid);
    }

    @Override
    protected void onPageInvisible() {
        super.onPageInvisible();

        // pageStatEnabled comes from BaseFragment, and onPageEnd is reported only while it is set.
        if (pageStatEnabled) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void loadData() {
        // visibleToUser alone is not enough. prepared becomes true only in initViews, so a
        // visibility change that comes before the views exist does nothing here.
        if (visibleToUser && prepared) {
            // The position is reset to 1 first. The else branch overwrites it when a list already
            // exists.
            presenter.setCurrentPosition(1);
            // A null adapter marks the first load. The presenter builds the list and its events,
            // then loads with the first-load query type. On later calls the data is kept, and only
            // the top row is reported; for example, if item 14 is first on screen, the presenter
            // gets 14.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initList();
                presenter.initEvents();
                // query type of the first load
                presenter.loadGoodsList(70002);
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    /**
     * Item clicks are ignored here.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // The grid has two goods per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // This must be set before loadData. Otherwise the guard would fail, and the first load
        // would wait for the next visibility change.
        prepared = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment so it can call back through the view getters.
        presenter = new TodayCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // mActivity is the host activity as held by BaseFragment.
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The news getters return the today tab's float views, which IndexTodayNewsFragment keeps in
     * static fields shared by all its pages.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexTodayNewsFragment.getFloatToTopLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding has to follow super.onCreateView, because it searches the view that call
        // returns. ButterKnife.bind fills the @Bind fields through the generated ViewBinder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getNewsView() {
        // Like the float getters, this returns IndexTodayNewsFragment's shared view, not a view of
        // this fragment.
        return IndexTodayNewsFragment.getFloatView();
    }

    /**
     * Only defers to the superclass; the arguments are read later, in inflateLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached to container, and rootView is the BaseFragment field that
        // holds it.
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

        // This assumes arguments were set, as newInstance does; a fragment created without them
        // fails on this call.
        String cidKey = getArguments().getString("cid");
        if (!TextUtils.isEmpty(cidKey)) {
            cid = cidKey;
        }
        Log.e("tabName------------>>>", "cid" + cid);
    }

    /**
     * Registered in initViews. The pull-to-refresh query type differs from the one loadData uses
     * for the first load.
     */
    @Override
    public void onRefresh() {
        // query type of a pull-to-refresh load
        presenter.loadGoodsList(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown and nulls every bound field, so view getters return
        // null from this point on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
