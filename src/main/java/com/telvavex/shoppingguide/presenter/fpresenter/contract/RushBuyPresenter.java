package com.telvavex.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a round's list of the DDQ tab.
 */
public interface RushBuyPresenter {
    void setCurrentIndex(int index);

    void prepare();

    void requestGoods(int queryType);

    /** Drops the answers still on their way. */
    void cancelRequests();
}
