/*
 * Loads today's rounds from ddq/round. Each round becomes a tab entity in IndexDdqFragment's
 * static list and a page fragment in a new pager adapter; the shared custom tab layout is then
 * bound to the pager. A failed answer or one with a non-zero status shows the error layout, whose
 * reload button calls loadData again. Pending requests are held so that cancelRequests can drop
 * them.
 */
package com.telvavex.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.adapter.BaseFragmentAdapter;
import com.telvavex.shoppingguide.model.DdqRoundBean;
import com.telvavex.shoppingguide.model.response.ResponseDdqRound;
import com.telvavex.shoppingguide.net.RequestSigner;
import com.telvavex.shoppingguide.net.RushApi;
import com.telvavex.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.telvavex.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.telvavex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.telvavex.shoppingguide.ui.fragment.view.DdqFragmentView;
import com.telvavex.shoppingguide.ui.widget.tablayout.TabEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 咚咚抢: 今日场次做成页签, 每个场次一页 RushBuyGoodsListFragment, 选中正在抢购的场次
 */
public class DdqPresenterImpl implements DdqPresenter {
    private final DdqFragmentView view;
    /**
     * Holds each round request so that cancelRequests can drop any that is still unanswered.
     */
    private final CompositeSubscription requests = new CompositeSubscription();

    public DdqPresenterImpl(DdqFragmentView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        // The error layout is looked up in the fragment's view, so loadData needs that view to
        // exist; hiding the layout here clears an earlier failure before the retry.
        view.getFragment().getView().findViewById(R.id.linear_ddq_error_reload).setVisibility(View.GONE);

        Map<String, String> map = new HashMap<>();
        map.put("r", RequestSigner.encodeParam("ddq/round"));

        // The request runs on the IO scheduler and the callbacks run on the main thread, because
        // both callbacks change views.
        requests.add(RushApi.create(RushApi.BASE_URL).getDdqRounds(RequestSigner.sign(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseDdqRound>() {
                            @Override
                            public void call(ResponseDdqRound response) {
                                // A null response or any non-zero status is handled the same way
                                // as a network error.
                                if (response != null && response.getStatus() == 0) {
                                    showRounds(response.getData());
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

    @Override
    public void cancelRequests() {
        // clear unsubscribes and removes pending requests, but unlike unsubscribe it leaves the
        // composite usable for a later loadData.
        requests.clear();
    }

    private void showRounds(List<DdqRoundBean> rounds) {
        List<TabEntity> tabItems = IndexDdqFragment.tabItems;
        // This static list is shared with IndexDdqFragment, so it is emptied and refilled in place
        // rather than replaced.
        tabItems.clear();
        List<String> titles = new ArrayList<>();
        List<RushBuyGoodsListFragment> fragments = new ArrayList<>();
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setName(rounds.get(i).getName());
            tabEntity.setTitle(rounds.get(i).getTitle());
            tabItems.add(tabEntity);
            titles.add(tabEntity.getName());
            fragments.add(RushBuyGoodsListFragment.newInstance(tabEntity));
            //正在抢购的场次
            if ("抢购中".equals(tabEntity.getTitle())) {
                // A later match overwrites an earlier one: with titles A, 抢购中, B, 抢购中 the pager
                // opens on index 3; with no match it stays on 0.
                current = i;
            }
        }
        // A new adapter is built on every load, so a retry creates fresh pages instead of reusing
        // the earlier ones.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(view.getFragment().getChildFragmentManager(), view.getHostActivity());
        adapter.setFragments(titles, fragments);
        view.getViewPager().setAdapter(adapter);
        // 各场次页都留着, 切换时不丢列表
        view.getViewPager().setOffscreenPageLimit(fragments.size());
        view.getViewPager().setCurrentItem(current);
        // Bound after the pager has its adapter and current item, and after the shared list has
        // been refilled.
        IndexDdqFragment.getCustomTabLayout().setViewPager(view.getViewPager(), tabItems);
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    /**
     * 场次加载失败: 显示错误页, 点重新加载再请求
     */
    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        View errorLayout = view.getFragment().getView().findViewById(R.id.linear_ddq_error_reload);
        errorLayout.setVisibility(View.VISIBLE);
        // Each failure sets the listener again, replacing the previous one, so repeated failures
        // never stack reloads.
        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
}
