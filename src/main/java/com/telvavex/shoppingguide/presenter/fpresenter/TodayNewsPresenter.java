/*
 * Drives the today tab's header. loadBlockList fills in the title logo and the hot-search text and
 * keeps the search address for toSearch. loadCategoryList builds one pager page and one tab per
 * category, and loadGlobalConfig shows or hides the floating ad. The three requests are
 * independent, and each joins the CompositeSubscription that cancelRequests clears. initList must
 * run before the categories arrive, because showCategories hands the pages to the adapter that
 * initList creates, and only the category request can show the error page.
 */
package com.telvavex.shoppingguide.presenter.fpresenter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.adapter.BaseFragmentAdapter;
import com.telvavex.shoppingguide.model.CategoryBean;
import com.telvavex.shoppingguide.model.DdqBannerBean;
import com.telvavex.shoppingguide.model.IndexBlockBean;
import com.telvavex.shoppingguide.model.response.ResponseCategory;
import com.telvavex.shoppingguide.model.response.ResponseIndexBlock;
import com.telvavex.shoppingguide.model.response.ResponseIndexConfig;
import com.telvavex.shoppingguide.net.RequestSigner;
import com.telvavex.shoppingguide.net.RushApi;
import com.telvavex.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.telvavex.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.telvavex.shoppingguide.ui.fragment.contract.TodayNewsView;
import com.telvavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.telvavex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.telvavex.shoppingguide.util.picload.ImageLoader;
import com.telvavex.shoppingguide.util.web.UrlOpener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 今日特惠: 标题栏 (index/block), 栏目页 (index/category), 浮动广告 (index/config)
 */
public class TodayNewsPresenter {
    private final TodayNewsView view;
    private BaseFragmentAdapter adapter;
    /**
     * This list is replaced, not appended to, each time categories are shown.
     */
    private List<String> categoryNames = new ArrayList<>();
    /**
     * Null until index/block answers with status 0; toSearch passes on whatever it holds.
     */
    private String searchUrl;
    private final CompositeSubscription requests = new CompositeSubscription();

    public TodayNewsPresenter(TodayNewsView view) {
        this.view = view;
    }

    /**
     * Every request here carries only the encoded route under "r" before it is signed.
     */
    private static Map<String, String> params(String route) {
        Map<String, String> map = new HashMap<>();
        map.put("r", RequestSigner.encodeParam(route));
        return map;
    }

    /**
     * With a null view, a failure is only logged; loadCategoryList passes its error page so that a
     * network failure shows it.
     */
    private static Action1<Throwable> onError(final View errorView) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                error.printStackTrace();
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /** Drops the answers still on their way. */
    public void cancelRequests() {
        requests.clear();
    }

    public void loadBlockList() {
        requests.add(RushApi.create(RushApi.BASE_URL).getIndexBlock(RequestSigner.sign(params("index/block"), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseIndexBlock>() {
                    @Override
                    public void call(ResponseIndexBlock response) {
                        if (response != null && response.getStatus() == 0) {
                            IndexBlockBean block = response.getData();
                            ImageLoader.loadImage(view.getHostActivity(), block.getLogo(), view.getTitleLogo());
                            view.getHotSearchDesc().setText(block.getHot_search());
                            // A failed block answer leaves the earlier logo, text and search
                            // address in place.
                            searchUrl = block.getSearch_url();
                        }
                    }
                }, onError(null)));
    }

    public void loadCategoryList() {
        requests.add(RushApi.create(RushApi.BASE_URL).getCategories(RequestSigner.sign(params("index/category"), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategory>() {
                    @Override
                    public void call(ResponseCategory response) {
                        // A null or non-zero-status answer shows the reload page and keeps the old
                        // pages; success hides that page before rebuilding.
                        if (response == null || response.getStatus() != 0) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                            return;
                        }
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        showCategories(response.getData());
                    }
                }, onError(view.getErrorReloadLayout())));
    }

    /**
     * 上新 (cid shangxin) 用新品页, 其余栏目各一个分类页; 栏目名即标签和展开面板的格子
     */
    private void showCategories(List<CategoryBean> categories) {
        List<String> names = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        List<TabEntity> tabs = new ArrayList<>();
        for (CategoryBean category : categories) {
            names.add(category.getName());
            // Only the category whose cid is shangxin gets the new-arrival page, which receives
            // the host fragment; every other category gets a category page built from its name and
            // cid.
            if ("shangxin".equals(category.getCid())) {
                fragments.add(IndexTodayNewsArrivalFragment.newInstance(category.getName(), view.getFragment()));
            } else {
                fragments.add(IndexTodayCategoryFragment.newInstance(category.getName(), category.getCid()));
            }
            TabEntity tab = new TabEntity();
            tab.setTitle(category.getName());
            tabs.add(tab);
        }
        // Names, pages and tab titles are built in the same order, so tab i, page i and grid cell
        // i all refer to the same category.
        categoryNames = names;
        adapter.setFragments(names, fragments);
        // This runs after the adapter has the new pages, so the tab layout binds to a pager that
        // already holds them.
        view.getTabLayout().setViewPager(view.getViewPager(), tabs);
    }

    public void loadGlobalConfig() {
        requests.add(RushApi.create(RushApi.BASE_URL).getIndexConfig(RequestSigner.sign(params("index/config"), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseIndexConfig>() {
                    @Override
                    public void call(ResponseIndexConfig response) {
                        // A failed answer or one without a float ad hides the floating view; a
                        // request error leaves the view as it was, because onError gets null.
                        if (response == null || response.getStatus() != 0 || response.getData().getFloat_ad() == null) {
                            hideShareLayout();
                            return;
                        }
                        final DdqBannerBean ad = response.getData().getFloat_ad();
                        ImageLoader.loadImage(view.getHostActivity(), ad.getImage(), view.getFloatAdImage());
                        // The ad is captured as final, so the click opens this answer's ad
                        // address, passing code 20002 to UrlOpener.
                        view.getDragFloatView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlOpener.open(view.getHostActivity(), ad.getUrl(), 20002);
                            }
                        });
                        view.getDragFloatView().setVisibility(View.VISIBLE);
                    }
                }, onError(null)));
    }

    /**
     * 栏目页的 ViewPager 和加载失败时的重新加载
     */
    public void initList() {
        // Uses the child fragment manager, so the pages belong to the tab's fragment and not to
        // the activity.
        adapter = new BaseFragmentAdapter(view.getFragment().getChildFragmentManager(), view.getHostActivity());
        view.getViewPager().setAdapter(adapter);
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload goes through the fragment's static reloadNews rather than calling
                // loadCategoryList here.
                IndexTodayNewsFragment.reloadNews();
            }
        });
    }

    public void hideShareLayout() {
        view.getDragFloatView().setVisibility(View.GONE);
    }

    public void initDeployGrid() {
        // The adapter gets the list held at call time, and showCategories swaps in a new list
        // instead of filling this one, so the grid shows the categories that were loaded before
        // this call.
        view.getDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, categoryNames));
    }

    public void toSearch() {
        // Passes code 20001 with the address from the last successful block answer.
        UrlOpener.open(view.getHostActivity(), searchUrl, 20001);
    }
}
