package com.telvavex.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a category page of the today tab.
 */
public interface TodayCategoryPresenter {
    void setCurrentPosition(int position);

    void initList();

    void initEvents();

    void loadGoodsList(int queryType);
}
