package com.telvavex.shoppingguide.presenter.fpresenter;

import com.telvavex.shoppingguide.ui.fragment.contract.TodayNewsView;

public class TodayNewsPresenter {
    private final TodayNewsView view;

    public TodayNewsPresenter(TodayNewsView view) {
        this.view = view;
    }

    public void loadBlockList() {
    }

    public void loadCategoryList() {
    }

    public void loadGlobalConfig() {
    }

    public void initList() {
    }

    public void hideShareLayout() {
    }

    public void initDeployGrid() {
    }

    public void toSearch() {
    }
}
