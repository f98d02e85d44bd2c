package com.telvavex.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * Drives the editor-say tab's web page.
 */
public interface EditorSayPresenter {
    void initWebView();

    void loadPage();

    void refresh();

    boolean onKeyDown(int keyCode, KeyEvent event);
}
