package com.telvavex.shoppingguide.presenter.fpresenter;

import com.telvavex.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.telvavex.shoppingguide.ui.fragment.contract.NineNineListView;

public class NineNineListPresenterImpl implements NineNineListPresenter {
    private final NineNineListView view;

    public NineNineListPresenterImpl(NineNineListView view) {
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
