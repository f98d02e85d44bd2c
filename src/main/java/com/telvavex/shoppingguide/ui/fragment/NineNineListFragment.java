/*
 * Shows one category's goods in a two-column grid, with pull-to-refresh, an error panel with a
 * reload button, a loading panel and a sort bar. The category tag comes from the arguments Bundle
 * in inflateLayout, and initViews sets up the grid, marks the fragment prepared and calls
 * loadData. Requests and list handling sit in a NineNineListPresenterImpl created in
 * initPresenter, which reads the views back through the NineNineListView getters. The
 * floating-button, to-top and counter widgets belong to IndexNineNineFragment and are fetched
 * through its static getters. Becoming visible starts StatAgent page timing, named after the
 * category tag.
 */
package com.telvavex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.telvavex.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.telvavex.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.telvavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.telvavex.shoppingguide.ui.fragment.contract.NineNineListView;
import com.telvavex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.telvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.telvavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.telvavex.shoppingguide.util.SpaceItemDecoration;
import com.telvavex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

public class NineNineListFragment
        extends BaseChildFragment implements OnRefreshListener,
        OnItemClickListener, NineNineListView {
    /**
     * Forms the start of the StatAgent page name built in onVisible.
     */
    private static String logTag = NineNineListFragment.class.getSimpleName();
    /**
     * Stays empty unless the arguments carry a non-empty category_tag. It labels the log lines and
     * the StatAgent page name.
     */
    private String categoryTag = "";
    /**
     * These fields are package-private so the binder in this package can assign them. They are
     * null after onDestroyView unbinds them.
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
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Created in initViews before that method's own loadData call. Once an adapter exists,
     * loadData reads its first visible position.
     */
    private GridLayoutManager layoutManager;
    /**
     * Assigned only in initPresenter. loadData and onRefresh use it without a check, so
     * initPresenter must have run first.
     */
    private NineNineListPresenter presenter;


    public static void prepare() {
    }

    /**
     * The tag travels in the arguments Bundle under category_tag, which Android keeps across
     * fragment re-creation; inflateLayout reads it back.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The logs and StatAgent.onPageEnd() run only while isStatStarted is set.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        //不可见时停止计时
        if (isStatStarted) {
            LogUtil.log("STAT_LOG_TAG-END" + "-isVisible>" + IndexNineNineFragment.isVisibleTab);
            LogUtil.log("STAT_LOG_TAG-onInvisible->" + categoryTag);
            StatAgent.onPageEnd();
        }
    }

    /**
     * This getter and the loading and reload-button getters below hand the bound views to the
     * presenter through the NineNineListView contract.
     */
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
    public void initPresenter() {
        presenter = new NineNineListPresenterImpl(this);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.log("STAT_LOG_TAG-" + "isVisible->" + IndexNineNineFragment.isVisibleTab);
        LogUtil.log("STAT_LOG_TAG-" + "onVisible->" + categoryTag);
        // The page name joins the class name and the tag. For example, tag "7" gives
        // "NineNineListFragment_categoryTag=7", so each category is timed as its own page.
        StatAgent.onPageStart(logTag + "_categoryTag=" + categoryTag);
    }

    @Override
    protected void loadData() {
        // Does nothing until initViews has set isPrepared, and also whenever isVisible is not set.
        if (isVisible && isPrepared) {
            LogUtil.log("STAT_LOG_TAG-" + "->" + categoryTag);
            // On later visits this 1 is overwritten right away with
            // layoutManager.findFirstVisibleItemPosition(), and no request is made.
            presenter.setCurrentIndex(1);
            // The list's adapter is null until one is set on it, so only a visible load with no
            // adapter requests goods. Later visible calls pass the first visible grid position
            // instead, keeping the presenter's index in step with the scroll.
            if (recyclerGoodsList.getAdapter() == null) {
                // Without a host activity nothing is requested and the adapter stays null, so a
                // later visible call tries again.
                if (activity != null) {
                    presenter.prepare();
                    // The first load passes 70002, while pull-to-refresh passes 70001.
                    presenter.requestGoods(70002);
                }
            } else {
                presenter.setCurrentIndex(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // The grid has two columns, so positions 0 and 1 share the first row.
        layoutManager = new GridLayoutManager(
                getActivity(),
                2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
                10006,
                8));

        // Set before loadData, so that call and any later one pass the isPrepared check.
        isPrepared = true;

        loadData();

        // The refresh listener is attached only after the first load has been started.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(
                inflater,
                container,
                savedInstanceState);
        // Binding happens after super.onCreateView because the views exist only inside the root
        // view it returns.
        ButterKnife.bind(
                this,
                view);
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
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    /**
     * These widgets belong to IndexNineNineFragment. They are fetched from its static getters on
     * each call rather than held in this fragment.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNineFragment.getFloatBtnNumLayout();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexNineNineFragment.getToTopLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTotalNumText();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_nine_nine_list,
                container,
                false);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance or otherwise be given arguments. A null or empty tag keeps the default.
        String tag = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001, not the 70002 of the first load.
        presenter.requestGoods(70001);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls all eight view fields, so the view getters
        // return null until the views are bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-" + "onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-" + "onPause->" + categoryTag);
    }
}
