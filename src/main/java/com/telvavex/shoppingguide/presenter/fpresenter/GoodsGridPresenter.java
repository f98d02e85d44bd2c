package com.telvavex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvavex.shoppingguide.adapter.RecGoodsGridAdapter;
import com.telvavex.shoppingguide.model.EveryRushGoodsBean;
import com.telvavex.shoppingguide.model.response.ResponseEveryRush;
import com.telvavex.shoppingguide.net.RequestSigner;
import com.telvavex.shoppingguide.net.RushApi;
import com.telvavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.telvavex.shoppingguide.util.FloatButtonScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The work of the goods grids' presenters (9.9, new arrivals, category): each hands over its
 * page's views, then goods/list is asked with the page's key (tag or cid) and sort, and its goods
 * are shown as cards. Query type 70002 (first load, reload, new sort) shows the loading layout
 * until the answer; 70001 (pull down) stops the refreshing after it. A failed load shows the
 * error layout.
 */
public class GoodsGridPresenter {
    private Activity activity;
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private LinearLayout loadingLayout;
    private LinearLayout errorLayout;
    private FloatButtonScrollListener floatListener;
    private RecGoodsGridAdapter adapter;
    private String key;
    private String value;
    private int sort = 0;

    /**
     * Takes the page's views (loadingLayout may be null) and sets the grid's adapter, so that the
     * page sees it as loaded from now on.
     */
    protected void initGrid(Activity activity, RecyclerView recyclerView, SwipeToLoadLayout swipeLayout,
                            LinearLayout loadingLayout, LinearLayout errorLayout,
                            FloatButtonScrollListener floatListener, String key, String value) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.floatListener = floatListener;
        this.key = key;
        this.value = value;
        adapter = new RecGoodsGridAdapter(activity, new ArrayList<EveryRushGoodsBean>());
        recyclerView.setAdapter(adapter);
        floatListener.attach(recyclerView);
    }

    /**
     * The error layout's reload button and the order view (null where the page has none) ask again.
     */
    protected void initEvents(Button reloadButton, GoodsListOrderByView orderView) {
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods(70002);
            }
        });
        if (orderView != null) {
            orderView.setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
                @Override
                public void onOrderChanged(int newSort) {
                    sort = newSort;
                    loadGoods(70002);
                }
            });
        }
    }

    /**
     * The page is shown again: the float buttons, shared with the other pages, go back to its grid.
     */
    protected void showGridAgain() {
        if (recyclerView != null) {
            floatListener.attach(recyclerView);
        }
    }

    protected void loadGoods(int queryType) {
        errorLayout.setVisibility(View.GONE);
        if (queryType == 70002 && loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        Map<String, String> map = new HashMap<>();
        map.put("r", RequestSigner.encodeParam("goods/list"));
        map.put(key, RequestSigner.encodeParam(value));
        map.put("sort", RequestSigner.encodeParam(sort + ""));

        RushApi.create(RushApi.BASE_URL).getGoodsList(RequestSigner.sign(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseEveryRush>() {
                            @Override
                            public void call(ResponseEveryRush response) {
                                boolean succeeded = response != null && response.getStatus() == 0;
                                showAnswer(succeeded);
                                if (succeeded) {
                                    adapter.setGoodsList(response.getData());
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                error.printStackTrace();
                                showAnswer(false);
                            }
                        }
                );
    }

    private void showAnswer(boolean succeeded) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        swipeLayout.setRefreshing(false);
        errorLayout.setVisibility(succeeded ? View.GONE : View.VISIBLE);
    }
}
