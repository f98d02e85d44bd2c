package com.telvavex.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app779150.R;

import com.telvavex.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 正在疯抢列表
 */
public class EveryRushingListFragmentTest extends BaseFragment {

    public static EveryRushingListFragmentTest newInstance(String typeString) {
        Bundle bundle = new Bundle();
        bundle.putString("typeString", typeString);
        EveryRushingListFragmentTest fragment = new EveryRushingListFragmentTest();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, parent, false);
    }
}
