package com.telvavex.shoppingguide.presenter.fpresenter;

import com.telvavex.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.telvavex.shoppingguide.ui.fragment.view.NewsArrivalView;

public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {
    private final NewsArrivalView view;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void initList() {
    }

    @Override
    public void loadGoodsList() {
    }
}
