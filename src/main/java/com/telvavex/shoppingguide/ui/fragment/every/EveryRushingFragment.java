/*
 * Builds the daily rush page: a banner image above two header tabs, and a ViewPager holding two
 * list fragments created with types 1 and 2. Clicking a tab calls switchTab, which moves the pager
 * and restyles the tabs; swiping reaches the same styling through onPageSelected, so header and
 * page stay in step. The pager is kept in a static field, set in createContentView and cleared in
 * onDestroyView, which lets setCurrentPage change the page from outside while a view exists.
 * onShow and onHiddenChanged update the static isShowing flag and write log lines.
 */
package com.telvavex.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.adapter.BaseFragmentAdapter;
import com.telvavex.shoppingguide.ui.fragment.NineNineListFragment;
import com.telvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvavex.shoppingguide.util.common.DensityUtil;
import com.telvavex.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 每日疯抢
 */

public class EveryRushingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set to true in onShow and back to false in onHiddenChanged. It is static, so every instance
     * shares it.
     */
    public static boolean isShowing = false;
    /**
     * Tab titles from a string array resource, handed to the pager adapter together with the two
     * fragments.
     */
    private String[] tabNames;
    private BaseFragmentAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<>();
    private String bannerUrl;
    /**
     * Static so setCurrentPage can reach it. It is null before createContentView and after
     * onDestroyView, and calls made in those windows throw.
     */
    static ViewPager viewPager;
    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;
    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;
    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;


    /**
     * Styles the header for page 1: the ready tab gets the selected background, icon, text color
     * and the larger height of 40 passed to dip2px, while the rushing tab gets the normal look and
     * 35. selectRushingTab is its mirror image, so a change to one should be made in both.
     */
    private void selectReadyTab() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        linearParams.height = DensityUtil.dip2px(context.getApplicationContext(), 35);
        linear_rushing_base.setLayoutParams(linearParams);

        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        linearParams2.height = DensityUtil.dip2px(context.getApplicationContext(), 40);
        linear_to_rush_base.setLayoutParams(linearParams2);

        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    /**
     * Both values travel in the arguments, and createContentView reads banner back as the image
     * URL.
     */
    public static EveryRushingFragment newInstance(String tag, String banner) {
        Bundle bundle = new Bundle();

        bundle.putString("tag", tag);
        bundle.putString("banner", banner);

        EveryRushingFragment fragment = new EveryRushingFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void selectRushingTab() {
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        linearParams.height = DensityUtil.dip2px(context.getApplicationContext(), 40);
        linear_rushing_base.setLayoutParams(linearParams);

        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        linearParams2.height = DensityUtil.dip2px(context.getApplicationContext(), 35);
        linear_to_rush_base.setLayoutParams(linearParams2);

        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /**
     * Only moves the pager; the header follows through onPageSelected when the page actually
     * changes.
     */
    public static void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Styles the header directly as well as moving the pager, so the header is right even when the
     * page does not change. One such case is the first call from initViews, when the pager is
     * already on page 0.
     */
    private void switchTab(int index) {
        viewPager.setCurrentItem(index);
        if (index == 0){
            selectRushingTab();
        }else {
            selectReadyTab();
        }
    }

    @Override
    protected void onHiddenChanged() {
        super.onHiddenChanged();
        if (isVisibleToUser) {
            LogUtil.debug("STAT_LOG_TAG-END->tab_nine");
            isShowing = false;
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        fragments.add(EveryRushingListFragmentTest.newInstance("1"));
        fragments.add(EveryRushReadyListFragmentTest.newInstance("2"));


        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), context);

        List<String> titles = Arrays.asList(tabNames);
        // Titles and fragments are paired by index, so tab 0 is the rushing list and tab 1 the
        // ready list.
        pagerAdapter.setFragments(titles, fragments);

        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so the pager keeps the unseen page instead of tearing it
        // down on a switch.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {

                // Swipes and programmatic page changes both arrive here: index 0 gets the rushing
                // style and any other index the ready style.
                if (index == 0) {
                    selectRushingTab();
                } else {
                    selectReadyTab();
                }

            }
        });

        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(1);
            }
        });

        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(0);
            }
        });


        //TAB切换
        switchTab(0);



        //加载顶部banner图
        Glide
                .with(getActivity())
                .load(bannerUrl)
                .into(iv_every_rushing_banner)
        ;


    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing, parent, false);

        // The pager is looked up directly rather than bound, and stored in the static field.
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);

        // Read here and loaded into the banner image in initViews.
        bannerUrl = getArguments().getString("banner");





    }

    @Override
    protected void onShow() {
        super.onShow();

        isShowing = true;
        LogUtil.debug("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.prepare();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.debug("STAT_LOG_TAG-onStart->tab_nine");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static pager keeps it from holding the destroyed view. setCurrentPage must
        // not be called after this point.
        viewPager = null;
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("STAT_LOG_TAG-onPause->tab_nine");
    }
}
