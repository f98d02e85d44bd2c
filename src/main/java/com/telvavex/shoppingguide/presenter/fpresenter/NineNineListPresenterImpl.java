/*
 * Sets up and loads one page of the 9.9 tab on top of GoodsGridPresenter. prepare passes the
 * view's list, refresh, loading, error and floating-button widgets to initGrid, with the filter
 * key "tag" and this page's category tag, then wires the reload button and the order view;
 * requestGoods hands its query type to loadGoods unchanged.
 */
package com.telvavex.shoppingguide.presenter.fpresenter;

import com.telvavex.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.telvavex.shoppingguide.ui.fragment.contract.NineNineListView;
import com.telvavex.shoppingguide.util.FloatButtonScrollListener;

public class NineNineListPresenterImpl extends GoodsGridPresenter implements NineNineListPresenter {
    private final NineNineListView view;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentIndex(int index) {
        showGridAgain();
    }

    @Override
    public void prepare() {
        initGrid(view.getHostActivity(), view.getRecyclerGoodsList(), view.getSwipeLayout(),
                view.getLoadingContainer(), view.getErrorContainer(),
                new FloatButtonScrollListener(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                        view.getCurrentNumText(), view.getTotalNumText(), view.getToTopLayout(), 0),
                "tag", view.getCategoryTag());
        initEvents(view.getErrorReloadButton(), view.getOrderView());
    }

    @Override
    public void requestGoods(int queryType) {
        loadGoods(queryType);
    }
}
