/*
 * Shows the rushing list of the every tab by reusing the ready list's loading and only swapping in
 * its own adapter. Goods reach it through the onGoodsReady override, which refreshes each bean's
 * count tag before handing the whole list to the adapter.
 */
package com.telvavex.shoppingguide.ui.fragment.every;

import android.os.Bundle;

import com.telvavex.shoppingguide.adapter.RecEveryGoodsListAdapter;
import com.telvavex.shoppingguide.adapter.RecEveryRushListAdapterTest;
import com.telvavex.shoppingguide.model.EveryRushGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在疯抢列表: 加载、刷新和轮次同即将开抢列表, 各行由 EveryGoodsListVH 显示并自己倒计时
 */
public class EveryRushingListFragmentTest extends EveryRushReadyListFragmentTest {
    private RecEveryGoodsListAdapter goodsAdapter;

    public static EveryRushingListFragmentTest newInstance(String typeString) {
        Bundle bundle = new Bundle();
        // The type string is stored under the key "typeString" in the arguments, so it survives
        // the fragment being recreated.
        bundle.putString("typeString", typeString);
        EveryRushingListFragmentTest fragment = new EveryRushingListFragmentTest();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter starts with an empty list; rows appear only once onGoodsReady passes goods
        // in.
        goodsAdapter = new RecEveryGoodsListAdapter(getActivity(), new ArrayList<EveryRushGoodsBean>());
        recyclerGoodsList.setAdapter(goodsAdapter);
    }

    @Override
    protected void onGoodsReady(List<EveryRushGoodsBean> goods) {
        for (EveryRushGoodsBean goodsBean : goods) {
            // Tags are updated on the beans themselves before setGoodsList, so the adapter
            // receives beans whose count tags are already set.
            RecEveryRushListAdapterTest.updateCountTag(goodsBean);
        }
        goodsAdapter.setGoodsList(goods);
    }
}
