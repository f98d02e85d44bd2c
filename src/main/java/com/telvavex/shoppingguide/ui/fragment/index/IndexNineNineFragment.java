/*
 * Shows a tabbed page of two list fragments, one per tab name from a string array, inside a view
 * pager driven by a custom tab strip. Like the rush-buy fragment, it copies the floating-button
 * views of its root view into static fields with static getters. onShowFragment and onHideFragment
 * switch the public isVisibleTab flag and write start and end statistics lines to the log, and the
 * other lifecycle methods log too. This fragment binds its own fields in onCreateView and unbinds
 * them in onDestroyView.
 */
package com.telvavex.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import com.telvavex.shoppingguide.adapter.BaseFragmentAdapter;
import com.telvavex.shoppingguide.ui.fragment.NineNineListFragment;
import com.telvavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.telvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.telvavex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.telvavex.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener  {
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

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

    private List<TabEntity> tabEntities = new ArrayList<>();
    private String[] tabNames;
    private BaseFragmentAdapter adapter;
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    private CustomTabLayout tabLayout;
    /**
     * Set true in onShowFragment and false in onHideFragment once the fragment has been shown, so
     * other classes can read whether this tab is on screen.
     */
    public static boolean isVisibleTab=false;


    @Override
    protected void onHideFragment() {
        super.onHideFragment();
        // Runs only after a show, so hiding a fragment that was never shown writes no end line and
        // leaves the flag as it is.
        if (hasShown) {
            //统计
            LogUtil.log("STAT_LOG_TAG-END->tab_nine");
            isVisibleTab=false;
        }

    }

    @Override
    protected void lazyLoad() {

    }



    @Override
    protected void initView() {
        // The tab strip is added to the frame first, since the lookup below searches inside it.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // Only the first two names get a fragment, so the array must hold at least two entries, or
        // this throws ArrayIndexOutOfBoundsException.
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        adapter = new BaseFragmentAdapter(getChildFragmentManager(), activity);
        List<String> tabList = Arrays.asList(tabNames);
        adapter.setFragments(tabList, childFragments);
        viewpager.setAdapter(adapter);
        // Builds one tab entity per name, titled with that name, in array order.
        for (String tabName : tabList) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(tabName);
            tabEntities.add(tabEntity);
        }
        tabLayout.setViewPager(viewpager, tabEntities);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so both list
        // fragments are kept once created.
        viewpager.setOffscreenPageLimit(2);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view that super returns, before handing that view
        // back.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);

        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        isVisibleTab=true;
        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
        // Called on every show, after the flag is set to true.
        NineNineListFragment.prepare();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->tab_nine");
    }

}
