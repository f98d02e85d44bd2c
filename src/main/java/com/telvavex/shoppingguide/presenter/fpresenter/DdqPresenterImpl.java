package com.telvavex.shoppingguide.presenter.fpresenter;

import com.telvavex.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.telvavex.shoppingguide.ui.fragment.view.DdqFragmentView;

public class DdqPresenterImpl implements DdqPresenter {
    private final DdqFragmentView view;

    public DdqPresenterImpl(DdqFragmentView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }
}
