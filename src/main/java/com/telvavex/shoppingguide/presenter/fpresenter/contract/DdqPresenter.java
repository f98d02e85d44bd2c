package com.telvavex.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads the DDQ tab's rounds.
 */
public interface DdqPresenter {
    void loadData();

    /** Drops the answers still on their way. */
    void cancelRequests();
}
