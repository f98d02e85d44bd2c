/*
 * Shows newly arrived goods as a two-column grid with pull-to-refresh, and serves as the
 * NewsArrivalView that NewsArrivalPresenter drives through the getters. initViews sets up the
 * grid, sets prepared and calls loadData. loadData does work only once the page is both visible
 * and prepared. The first time, it builds and loads the list; after that, it only reports the
 * scroll position. Refresh and scroll-to-top also act on IndexTodayNewsFragment through its static
 * methods, and the floating views come from that class too. Three boolean flags record page state
 * and appear in the lifecycle log lines. Visibility is reported to StatAgent under a fixed page
 * name.
 */
package com.telvavex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;
import com.telvavex.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.telvavex.shoppingguide.ui.fragment.view.NewsArrivalView;
import com.telvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.telvavex.shoppingguide.util.SpaceItemDecoration;
import com.telvavex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, OnRefreshListener, NewsArrivalView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Created in initPresenter. loadData and onRefresh dereference it, so initPresenter must run
     * before either one.
     */
    private NewsArrivalPresenter presenter;

    /**
     * Built in initViews and read by loadData to restore the scroll position.
     */
    private GridLayoutManager layoutManager;
    /**
     * Set to true in loadData and not reset in this class; it is read only by the log lines.
     */
    private boolean otherBuyTimerStarted = false;
    /**
     * True while the page is shown: onPageVisible and loadData set it, and onPageInvisible clears
     * it.
     */
    private boolean isShowTop = false;
    /**
     * Set to true by the first loadData that passes the guard, and never cleared here.
     */
    private boolean dataRequested = false;

    /**
     * tabName is stored under "tag", which inflateLayout does not read; the passed fragment is not
     * kept.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tabName, BaseFragment fragment) {
        Bundle args = new Bundle();
        args.putString("tag", tabName);
        IndexTodayNewsArrivalFragment arrivalFragment = new IndexTodayNewsArrivalFragment();
        arrivalFragment.setArguments(args);
        return arrivalFragment;
    }

    @Override
    protected void onPageVisible() {
        super.onPageVisible();
        // Logged before isShowTop changes, so the log shows the state from before the page became
        // visible.
        LogUtil.log("page_status--->onVisible\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + otherBuyTimerStarted);
        isShowTop = true;

        // report the page start to the statistics SDK
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=shangxin");
    }

    @Override
    protected void onPageInvisible() {
        // Logs the flags before the superclass handles the page becoming hidden.
        LogUtil.log("page_status--->onInvisible\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + otherBuyTimerStarted);
        super.onPageInvisible();
        isShowTop = false;
        // End of page is reported only while BaseFragment's pageStatEnabled is set.
        if (pageStatEnabled) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void loadData() {
        // Both flags are needed: prepared is set only in initViews, so an early visibility change
        // does nothing.
        if (visibleToUser && prepared) {
            presenter.setCurrentPosition(1);
            otherBuyTimerStarted = true;
            dataRequested = true;
            isShowTop = true;
            // A null adapter marks the first load, which builds the list and loads goods; unlike
            // the category page, no events are set up. Later calls keep the data, and the position
            // 1 set above is replaced by the first visible item.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.initList();
                presenter.loadGoodsList();
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        // The decoration is added once here, so rebuilding views later would not stack a second
        // one on this RecyclerView.
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
        // prepared must be true before loadData, or its guard skips the first load. The refresh
        // listener is registered only after that load is started.
        prepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment so it can call back through the view getters.
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * The float widgets are IndexTodayNewsFragment's shared static views, not views of this
     * fragment.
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
    public View getNewsView() {
        return IndexTodayNewsFragment.getFloatView();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding searches the view returned by the superclass, so it must come after that
        // call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The item-click and ViewPager page callbacks below all have empty bodies.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Scrolls nothing itself; it hands off to IndexTodayNewsFragment.reloadNews.
     */
    @Override
    public void scrollToTop() {
        IndexTodayNewsFragment.reloadNews();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No arguments are read, and the page name in StatAgent is fixed.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onRefresh() {
        // The shared news is refreshed first, and then the goods list is reloaded.
        IndexTodayNewsFragment.refreshNews();
        presenter.loadGoodsList();
    }

    @Override
    public void onDestroyView() {
        // After the superclass teardown, unbind nulls all six bound fields.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs the page flags after the superclass resume.
        LogUtil.log("page_status--->onResume\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + otherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only logs the page flags after the superclass pause.
        LogUtil.log("page_status--->onPause\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + otherBuyTimerStarted);
    }
}
