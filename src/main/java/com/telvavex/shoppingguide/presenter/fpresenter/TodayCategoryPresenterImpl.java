package com.telvavex.shoppingguide.presenter.fpresenter;

import com.telvavex.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.telvavex.shoppingguide.ui.fragment.view.TodayCategoryView;

public class TodayCategoryPresenterImpl implements TodayCategoryPresenter {
    private final TodayCategoryView view;

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void initList() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void loadGoodsList(int queryType) {
    }
}
