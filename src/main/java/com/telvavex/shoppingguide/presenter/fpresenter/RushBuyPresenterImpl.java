package com.telvavex.shoppingguide.presenter.fpresenter;

import com.telvavex.shoppingguide.presenter.fpresenter.contract.RushBuyPresenter;
import com.telvavex.shoppingguide.ui.fragment.contract.RushBuyListView;

public class RushBuyPresenterImpl implements RushBuyPresenter {
    private final RushBuyListView view;

    public RushBuyPresenterImpl(RushBuyListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentIndex(int index) {
    }

    @Override
    public void prepare() {
    }

    @Override
    public void requestGoods(int queryType) {
    }
}
