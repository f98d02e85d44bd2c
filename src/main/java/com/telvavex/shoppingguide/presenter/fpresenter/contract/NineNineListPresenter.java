package com.telvavex.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a page of the 9.9 tab.
 */
public interface NineNineListPresenter {
    void setCurrentIndex(int index);

    void prepare();

    void requestGoods(int queryType);
}
