package com.telvavex.shoppingguide.presenter.fpresenter;

import com.telvavex.shoppingguide.presenter.fpresenter.contract.IIndexPersonalPresenter;
import com.telvavex.shoppingguide.ui.fragment.view.IIndexPersonalView;

public class IndexPersonalPresenter implements IIndexPersonalPresenter {
    private final IIndexPersonalView view;

    public IndexPersonalPresenter(IIndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void openPage(int code) {
    }

    @Override
    public void openOrderPage(int code) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void share() {
    }

    @Override
    public void checkUpdate() {
    }
}
