/*
 * Shows the timed rush-buy screen: a title, a custom tab strip inflated into a frame, a view pager
 * and a loading layout. A DdqPresenter loads the data and reaches these views through the
 * DdqFragmentView getters. onCreateContentView inflates the root view and copies the
 * floating-button views into static fields, which static getters hand to other classes.
 * initPresenter must run before initView, which sets the title, adds the tab strip and starts
 * loading. onDestroyView cancels pending requests, clears the static views and unbinds the bound
 * fields.
 */
package com.telvavex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.presenter.fpresenter.DdqPresenterImpl;
import com.telvavex.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.telvavex.shoppingguide.ui.fragment.view.DdqFragmentView;
import com.telvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvavex.shoppingguide.ui.widget.HackyViewPager;
import com.telvavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.telvavex.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment
        implements DdqFragmentView {
    /**
     * One list shared by every instance and by other classes, created once when the class loads.
     */
    public static List<TabEntity> tabItems = new ArrayList<>();
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    /**
     * Static so getCustomTabLayout works without an instance. It is set in initView, so it holds
     * the tab layout of the most recently initialised instance until its view is destroyed.
     */
    static CustomTabLayout customTabLayout;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;


    /**
     * Returns null until initView has run and after the view is destroyed.
     */
    public static CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    /**
     * Created in initPresenter. initView and onDestroyView call it without a null check, so both
     * throw a NullPointerException if initPresenter has not run.
     */
    private DdqPresenter presenter;
    private String titleText = "Title";
    /**
     * These static views come from the root view of the instance whose onCreateContentView ran
     * last. They stay null until then and after onDestroyView.
     */
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout toTopLayout;
    private static RelativeLayout floatBtnLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /**
     * Returns false only for the back key and true for every other code. The event is not read, so
     * KEYCODE_BACK gives false whatever its action, and KEYCODE_MENU gives true.
     */
    public static boolean shouldConsumeKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * The tag goes into the arguments bundle under "tag", which the framework keeps when it
     * recreates the fragment.
     */
    public static IndexDdqFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqFragment indexDdqFragment = new IndexDdqFragment();
        indexDdqFragment.setArguments(args);
        return indexDdqFragment;
    }

    /**
     * Left empty, because loading starts in initView instead.
     */
    @Override
    protected void lazyLoad() {

    }


    @Override
    protected void initView() {
        titleText = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(titleText);
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_rush_hour, tab, false));
        // The lookup searches inside tab, so it has to follow the addView above; before it, the id
        // would not be found and null would be stored.
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab_rush_hour);
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new DdqPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }


    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container does not get the view here. The
        // lookups below return null for any id the layout lacks.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    /** Answers on their way are dropped and the static views let go with the view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancelRequests();
        // Clearing the static fields stops them holding views of the destroyed hierarchy after
        // this instance's view is gone.
        customTabLayout = null;
        floatBtnNumLayout = toTopLayout = null;
        floatBtnLayout = null;
        currentNumText = totalNumText = null;
        ButterKnife.unbind(this);
    }

}
