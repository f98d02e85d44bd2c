/*
 * Shows one round of the DDQ tab. requestGoods fetches ddq/goods for the round named by the view's
 * indicator and stamps each item with its countdown, state and round label. It then fetches
 * ddq/banner, and both are drawn only when that second call ends. A goods failure shows the error
 * page instead, while a banner failure still draws the goods with the banners held before.
 * goodsList and banners are replaced rather than filled and reach the adapter through setData, so
 * prepare must run before any request, because showGoods uses the adapter that prepare creates.
 */
package com.telvavex.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.telvavex.shoppingguide.adapter.RecEveryRushingGoodsListAdapter;
import com.telvavex.shoppingguide.model.DdqBannerBean;
import com.telvavex.shoppingguide.model.EveryRushGoodsBean;
import com.telvavex.shoppingguide.model.response.ResponseDdqBanner;
import com.telvavex.shoppingguide.model.response.ResponseEveryRush;
import com.telvavex.shoppingguide.net.RequestSigner;
import com.telvavex.shoppingguide.net.RushApi;
import com.telvavex.shoppingguide.presenter.fpresenter.contract.RushBuyPresenter;
import com.telvavex.shoppingguide.ui.fragment.contract.RushBuyListView;
import com.telvavex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.telvavex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.telvavex.shoppingguide.util.FloatButtonScrollListener;
import com.telvavex.shoppingguide.util.time.TimeUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 咚咚抢一个场次的列表: ddq/goods 的商品和 ddq/banner 的广告图。70004 首次加载(显示加载页), 70001 下拉刷新
 */
public class RushBuyPresenterImpl implements RushBuyPresenter {
    private final RushBuyListView view;
    private RecEveryRushingGoodsListAdapter adapter;
    private FloatButtonScrollListener scrollListener;
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    private List<DdqBannerBean> banners = new ArrayList<>();
    private final CompositeSubscription requests = new CompositeSubscription();

    public RushBuyPresenterImpl(RushBuyListView view) {
        this.view = view;
    }

    /**
     * 页面重新可见时: 悬浮按钮是各场次共用的, 换成本页列表的位置和回到顶部
     */
    @Override
    public void setCurrentIndex(int index) {
        // This is null before prepare; the index is unused, and the listener is simply pointed at
        // this page's list.
        if (scrollListener != null) {
            scrollListener.attach(view.getRecyclerGoodsList());
        }
    }

    /**
     * 设置列表、悬浮按钮和错误页的重新加载
     */
    @Override
    public void prepare() {
        adapter = new RecEveryRushingGoodsListAdapter(view.getHostActivity(), banners, goodsList);
        view.getRecyclerGoodsList().setAdapter(adapter);
        scrollListener = new FloatButtonScrollListener(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                view.getCurrentNumText(), view.getTotalNumText(), view.getToTopLayout(), 1);
        // Attaches the new listener at once, through the same path that runs when the page becomes
        // visible again.
        setCurrentIndex(0);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload uses the first-load type, so the loading page appears again while the
                // request runs.
                requestGoods(70004);
            }
        });
    }

    @Override
    public void requestGoods(final int queryType) {
        if (queryType == 70004) {
            view.getLoadingContainer().setVisibility(View.VISIBLE);
        }
        // Each attempt first hides any earlier error page; a pull-down refresh leaves the loading
        // page hidden, because only 70004 shows it.
        view.getErrorContainer().setVisibility(View.GONE);

        Map<String, String> map = new HashMap<>();
        map.put("r", RequestSigner.encodeParam("ddq/goods"));
        map.put("round", RequestSigner.encodeParam(view.getIndicator().getName()));

        requests.add(RushApi.create(RushApi.BASE_URL).getDdqGoods(RequestSigner.sign(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseEveryRush>() {
                            @Override
                            public void call(ResponseEveryRush response) {
                                if (response != null && response.getStatus() == 0) {
                                    setGoods(response.getData());
                                    // Banners are fetched only after the goods succeed, so
                                    // showGoods draws both answers together.
                                    requestBanners();
                                } else {
                                    showError();
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                error.printStackTrace();
                                showError();
                            }
                        }
                ));
    }

    /**
     * 每个商品的轮次、倒计时和状态都来自本场次: 已开始为售卖中, 计到本场结束 (已结束的不剩时间); 否则即将开始, 计到开始
     */
    private void setGoods(List<EveryRushGoodsBean> response) {
        for (EveryRushGoodsBean row : response) {
            // Time from the item's server time to the round's start. With a 10:00 start and a
            // server time of 09:30, the value is positive, so the item counts down to the start
            // and gets 10000003. With a 10:00 start, a server time of 11:00 and a next round at
            // 12:00, the value is negative, so the item counts the hour left until 12:00 and gets
            // 10000002. Past 12:00, that remaining time is clamped to 0.
            long countTime = TimeUtil.toTimestamp(row.getStart_time()) - row.getServer_time();
            row.setCountTime(countTime > 0 ? countTime : Math.max(roundEnd(row.getStart_time()) - row.getServer_time(), 0));
            row.setCountTag(countTime > 0 ? 10000003 : 10000002);
            row.setRushRoundTag(view.getIndicator().getName() + " 场");
        }
        goodsList = response;
    }

    /**
     * 本场结束的时间戳 (秒): 今天的下一场 (IndexDdqFragment 的场次标签) 开始时, 最后一场到午夜
     */
    public static long roundEnd(String startTime) {
        String end = "24:00"; // 宽松解析: 当天 24:00 即次日零点
        List<TabEntity> rounds = IndexDdqFragment.tabItems;
        // The loop stops one short of the last round, because a match needs a following round; a
        // start time that matches the last round, or no round at all, keeps 24:00. With rounds at
        // 10:00, 12:00 and 15:00, a start at 12:00 ends at 15:00.
        for (int i = 0; i + 1 < rounds.size(); i++) {
            // Characters 11 to 15 of the start time are its hour and minute, which are compared
            // with the round labels.
            if (startTime.substring(11, 16).equals(rounds.get(i).getName())) {
                end = rounds.get(i + 1).getName();
            }
        }
        // Keeps the first 11 characters (the day part and its separator), then appends the end
        // time and zero seconds.
        return TimeUtil.toTimestamp(startTime.substring(0, 11) + end + ":00");
    }

    private void requestBanners() {
        Map<String, String> map = new HashMap<>();
        map.put("r", RequestSigner.encodeParam("ddq/banner"));

        requests.add(RushApi.create(RushApi.BASE_URL).getDdqBanners(RequestSigner.sign(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseDdqBanner>() {
                            @Override
                            public void call(ResponseDdqBanner response) {
                                if (response != null && response.getStatus() == 0) {
                                    banners = response.getData();
                                }
                                // This runs on success and on failure alike, so a banner problem
                                // never holds back the goods.
                                showGoods();
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                error.printStackTrace();
                                showGoods();
                            }
                        }
                ));
    }

    @Override
    public void cancelRequests() {
        requests.clear();
    }

    private void showGoods() {
        view.getSwipeLayout().setRefreshing(false);
        view.getLoadingContainer().setVisibility(View.GONE);
        // Only the goods decide the empty view; banners alone still leave it shown.
        view.getEmptyView().setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setData(banners, goodsList);
    }

    private void showError() {
        view.getSwipeLayout().setRefreshing(false);
        view.getLoadingContainer().setVisibility(View.GONE);
        view.getErrorContainer().setVisibility(View.VISIBLE);
    }
}
