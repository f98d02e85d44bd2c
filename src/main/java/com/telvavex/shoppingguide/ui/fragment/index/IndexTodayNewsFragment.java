/*
 * A home-screen tab fragment hosts a ViewPager of categories, a drop-down grid panel for jumping
 * to a page, a search entry, an error and reload area, and a draggable floating ad. It hands these
 * views to a TodayNewsPresenter through the TodayNewsView getters, and the presenter does the
 * loading. inflateViews stores most views in static fields, and ButterKnife fills the @Bind fields
 * in onCreateView. The static fields let other classes call refreshNews, reloadNews,
 * onBackKeyPressed and the static getters without an instance. initPresenter must set the
 * presenter before initViews or any click handler runs, because they all call it directly.
 */
package com.telvavex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.telvavex.shoppingguide.ui.fragment.contract.TodayNewsView;
import com.telvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvavex.shoppingguide.ui.widget.DragFloatView;
import com.telvavex.shoppingguide.ui.widget.HackyViewPager;
import com.telvavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.telvavex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 今日特惠Fragment
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, TodayNewsView {

    /**
     * All static views are shared by every instance; a second instance's inflateViews overwrites
     * them, and onDestroyView sets them to null.
     */
    public static HackyViewPager viewPager;
    /**
     * Holds 0 while the deploy panel is closed and 1 while it is open; toggleDeployPanel writes it
     * and initViews resets it.
     */
    private static int deployState;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static View cutLine;
    private static Animation deployRotateAnim;
    private static Animation popDismissAnim;
    private static Animation popAnim;
    private static TextView chosenTypeText;
    private static LinearLayout popLayout;
    private static ImageView deployImage;
    private static GridView deployGrid;
    private static View popCloseView;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout titleTodayNewLayout;
    /**
     * Created in initPresenter and cleared in onDestroy; while it is null, refreshNews and
     * reloadNews throw NullPointerException.
     */
    private static TodayNewsPresenter presenter;
    /**
     * Found inside the custom tab layout that initViews adds to tab, so it stays null until
     * initViews runs.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    /**
     * Receives true from onVisible and false from onInvisible, and only when it is non-null.
     */
    private VisibilityListener visibilityListener;

    /**
     * Returns null until inflateViews has run and after the view is destroyed.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    /**
     * Returns the view_cut_line view, not a floating button.
     */
    public static View getFloatView() {
        return cutLine;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * 动态刷新栏目列表
     */
    public static void refreshNews() {
        // Reloads only the category list; reloadNews also reloads the block list and the global
        // config.
        presenter.loadCategoryList();
    }

    /**
     * 重新加载栏目列表
     */
    public static void reloadNews() {
        presenter.loadBlockList();
        presenter.loadCategoryList();
        presenter.loadGlobalConfig();
    }

    /**
     * Closes the panel first, then scrolls smoothly to the page whose index matches the grid
     * position.
     */
    private void selectPage(int position) {
        toggleDeployPanel(false);
        viewPager.setCurrentItem(position, true);
    }


    /**
     * Returns true when the key counts as handled here. A back key with the panel shown closes the
     * panel and returns true, a back key with the panel hidden returns false, and any other key
     * returns true. popLayout is read, so this needs the view to exist.
     */
    public static boolean onBackKeyPressed(int keyCode, KeyEvent event) {
        boolean isFragmentProcess = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popLayout.isShown()) {
                toggleDeployPanel(false);
            } else {
                isFragmentProcess = false;
            }
        }
        return isFragmentProcess;
    }

    /**
     * GridView子项点击事件
     */
    private void setupDeployGrid() {
        // Runs on every open from the deploy click, so the grid is set up again and the item
        // listener is replaced each time.
        presenter.initDeployGrid();
        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // The floating button layout is hidden after a jump, because the target page
                // starts from its own position.
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }


    private void onSearchClicked() {
        // Records a search-entry event for statistics before the panel is closed and the presenter
        // starts the search.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleDeployPanel(false);
        presenter.toSearch();
    }

    /**
     * The tag is stored in the arguments under the key "tag".
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 下拉菜单的显示与隐藏
     *
     * @param isDeploy true：展开栏目选择，旋转箭头向上
     *                 false:收缩栏目选择，旋转箭头向下
     */
    private static void toggleDeployPanel(boolean isDeploy) {
        // Opening always runs, while closing runs only when popLayout is shown. A close request on
        // a hidden panel therefore does nothing and leaves deployState unchanged. Each branch
        // starts a fresh arrow rotation, 0 to 180 degrees to open or 180 to 360 to close, after
        // resetting the previous one. This reset needs deployRotateAnim to be already set.
        if (isDeploy) {
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(deployRotateAnim);
            popLayout.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(popAnim);
            chosenTypeText.setVisibility(View.VISIBLE);
            deployState = 1;
        } else if (popLayout.isShown()) {
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
            deployImage.startAnimation(deployRotateAnim);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
            deployGrid.startAnimation(popAnim);
            popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
            // popLayout is hidden only when the grid's dismiss animation ends, so the grid is seen
            // sliding out before the panel goes away.
            popAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    chosenTypeText.setVisibility(View.GONE);//栏目显示文本区域隐藏
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //阻止点击事件
                    popCloseView.setClickable(true);
                    popLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The state becomes 0 at once, before the dismiss animation ends, so a deploy tap
            // during that animation opens the panel again.
            deployState = 0;
        }
    }

    public IndexTodayNewsFragment() {
        // Required empty public constructor
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }

        if (statEnabled) {
            LogUtil.logMessage("STAT_LOG_TAG-END->tab_today");
        }
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    protected void initViews() {
        // The tab view is inflated without attaching it and then added by hand; the findViewById
        // for the tab layout works only after this addView.
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        presenter.loadBlockList();
        presenter.loadCategoryList();
        presenter.initList();
        presenter.hideShareLayout();
        linearTitleTodayRec.setOnClickListener(this);
        // Reset because the static state can still hold 1 from an earlier view of this fragment.
        deployState = 0;
        //点击遮罩收起下拉布局
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeployPanel(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 0-to-180 animation is set on the arrow without being started. This gives
                // toggleDeployPanel a non-null deployRotateAnim to reset on the first open.
                deployRotateAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(deployRotateAnim);
                // State 0 builds the grid and opens the panel, state 1 closes it and makes the
                // pager non-focusable, and any other value does nothing.
                if (deployState == 0) {
                    setupDeployGrid();
                    toggleDeployPanel(true);
                } else if (deployState == 1) {
                    toggleDeployPanel(false);
                    viewPager.setFocusable(false);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        // Replaces any presenter held in the static field, including one created by another
        // instance.
        presenter = new TodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields through the generated ViewBinder; a missing id makes this call
        // throw.
        ButterKnife.bind(this, rootView);
        LogUtil.logTagMessage("Frag_status------->", "onCreateView");
        return rootView;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public TextView getHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the base class field that the root view is kept in; the layout is inflated
        // without attaching it to container.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        popLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        deployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        deployGrid = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        titleTodayNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getTitleLogo() {
        return imageTitleTodayLogo;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // The start log is written without the statEnabled check that onInvisible uses.
        LogUtil.logMessage("STAT_LOG_TAG-START->tab_today");

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Answers on their way are dropped and the static views from inflateViews let go with the view,
     * and the presenter with the fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before the views are cleared, so late answers do not
        // arrive at views that are being dropped.
        presenter.cancelRequests();
        viewPager = null;
        floatBtnLayout = null;
        floatBtnNumLayout = floatToTopLayout = popLayout = titleTodayNewLayout = null;
        cutLine = popCloseView = null;
        chosenTypeText = currentNumText = totalNumText = null;
        deployImage = null;
        deployGrid = null;
        // Runs the generated unbind, which nulls all fourteen @Bind fields.
        ButterKnife.unbind(this);
        LogUtil.logTagMessage("Frag_status------->", "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is dropped only here, so between onDestroyView and onDestroy it still
        // exists but has no views.
        presenter = null;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getDeployGrid() {
        return deployGrid;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public ImageView getFloatAdImage() {
        return imageFloatIndexAd;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public void onClick(View v) {
        // Only the search row is registered with this listener, in initViews; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logTagMessage("Frag_status------->", "onResume");
    }


    /**
     * Tells a listener when this fragment becomes visible (true) or invisible (false).
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

}
