package com.telvavex.shoppingguide.presenter.fpresenter.contract;

/**
 * Drives the personal tab.
 */
public interface IIndexPersonalPresenter {
    void loadData();

    void openPage(int code);

    void openOrderPage(int code);

    void clearCache();

    void share();

    void checkUpdate();

    /** Drops the answers still on their way. */
    void cancelRequests();
}
