package com.telvavex.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads the new-arrival page of the today tab.
 */
public interface NewsArrivalPresenter {
    void setCurrentPosition(int position);

    void initList();

    void loadGoodsList();
}
