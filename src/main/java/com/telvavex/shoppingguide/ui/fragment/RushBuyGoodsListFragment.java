/*
 * Shows the goods for one tab indicator in a single vertical column, with pull-to-refresh and
 * error, loading and empty panels. The TabEntity arrives through the arguments Bundle and is read
 * back in inflateLayout. It names the StatAgent page that is timed from onVisible to onInvisible.
 * A RushBuyPresenterImpl created in initPresenter makes the requests and reads the views through
 * the RushBuyListView getters. onDestroyView cancels the presenter's requests before the views are
 * unbound, and onResume and onPause record the lifecycle in the static resumeState.
 */
package com.telvavex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.telvavex.shoppingguide.presenter.fpresenter.RushBuyPresenterImpl;
import com.telvavex.shoppingguide.presenter.fpresenter.contract.RushBuyPresenter;
import com.telvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvavex.shoppingguide.ui.fragment.contract.RushBuyListView;
import com.telvavex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.telvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.telvavex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.telvavex.shoppingguide.util.SpaceItemDecoration;
import com.telvavex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * Single-column vertical list of goods for one tab indicator. Its floating and counter widgets
 * come from IndexDdqFragment's static getters.
 */
public class RushBuyGoodsListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, RushBuyListView {
    /**
     * Static, so it is shared by every instance. It is 0 after any instance runs onResume() and 1
     * after onPause(), so it reflects whichever instance ran last.
     */
    public static int resumeState = 0;
    /**
     * These fields are package-private so the binder in this package can assign them. They are
     * null after onDestroyView.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * Created in initViews. Once an adapter exists, loadData reads its first visible position.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Assigned only in initPresenter. loadData, onRefresh and onDestroyView use it without a
     * check.
     */
    private RushBuyPresenter presenter;
    /**
     * Starts as an empty TabEntity and is replaced in inflateLayout by the one passed to
     * newInstance.
     */
    private TabEntity indicator = new TabEntity();
    private int pageIndex = 0;

    /**
     * The indicator is stored under "indicator" as a Serializable, and inflateLayout casts it back
     * to TabEntity.
     */
    public static RushBuyGoodsListFragment newInstance(TabEntity indicator) {
        Bundle args = new Bundle();
        args.putSerializable("indicator", indicator);
        RushBuyGoodsListFragment fragment = new RushBuyGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * StatAgent.onPageEnd() runs only while isStatStarted is set.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        //不可见时停止计时
        if (isStatStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // The layout is vertical and not reversed, so position 0 sits at the top.
        layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL,
                false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
                10010,
                0));
        // Set before loadData so that call passes the isPrepared check.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new RushBuyPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public TabEntity getIndicator() {
        return indicator;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqFragment.getFloatBtnNumLayout();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexDdqFragment.getToTopLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexDdqFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexDdqFragment.getTotalNumText();
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Hands the empty-state container to the presenter. The nine-nine list has no such view.
     */
    @Override
    public RelativeLayout getEmptyView() {
        return relativeEmptyBase;
    }

    @Override
    protected void loadData() {
        LogUtil.log("isVisible-->" + isVisible);
        // Does nothing until initViews has set isPrepared, and also whenever isVisible is not set.
        if (isVisible && isPrepared) {
            // When an adapter already exists, this 1 is overwritten with
            // layoutManager.findFirstVisibleItemPosition() and no request is made.
            presenter.setCurrentIndex(1);
            // Goods are requested only while the list has no adapter and a host activity exists.
            // With no activity the adapter stays null, so a later visible call retries.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.prepare();
                    // This list's first load passes 70004, while pull-to-refresh passes 70001.
                    presenter.requestGoods(70004);
                }
            } else {
                presenter.setCurrentIndex(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(
                inflater,
                container,
                savedInstanceState);
        // The views exist only in the root returned by super.onCreateView, so binding must follow
        // it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getErrorContainer() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingContainer() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_ddq_goods_list,
                container,
                false);
        // The cast relies on newInstance having stored a TabEntity under "indicator".
        indicator = (TabEntity) getArguments().getSerializable("indicator");
    }

    @Override
    public void onRefresh() {
        presenter.requestGoods(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // For this class, an indicator named "A" gives the page name "RushBuyGoodsListFragment_A".
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + indicator.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cancelled before ButterKnife.unbind nulls the view fields that the
        // presenter reads through the getters.
        presenter.cancelRequests();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 1;
    }
}
