package com.telvavex.shoppingguide.presenter.fpresenter;

import com.telvavex.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.telvavex.shoppingguide.ui.fragment.view.EditorSayFragmentView;

public class EditorSayPresenterImpl implements EditorSayPresenter {
    private final EditorSayFragmentView view;

    public EditorSayPresenterImpl(EditorSayFragmentView view) {
        this.view = view;
    }

    @Override
    public void initWebView() {
    }

    @Override
    public void loadPage() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        return false;
    }
}
