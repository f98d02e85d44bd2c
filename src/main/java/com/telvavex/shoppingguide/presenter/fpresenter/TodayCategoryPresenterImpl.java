/*
 * Sets up and loads one category page of the today tab on top of GoodsGridPresenter. It passes the
 * view's widgets, including a loading layout, to initGrid with the filter key "cid" and this
 * page's cid. Event wiring is a separate initEvents step, and loadGoodsList passes its query type
 * to loadGoods unchanged.
 */
package com.telvavex.shoppingguide.presenter.fpresenter;

import com.telvavex.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.telvavex.shoppingguide.ui.fragment.view.TodayCategoryView;
import com.telvavex.shoppingguide.util.FloatButtonScrollListener;

public class TodayCategoryPresenterImpl extends GoodsGridPresenter implements TodayCategoryPresenter {
    private final TodayCategoryView view;

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // The position is unused; any change simply asks the base grid to show itself again.
        showGridAgain();
    }

    @Override
    public void initList() {
        initGrid(view.getHostActivity(), view.getRecyclerView(), view.getSwipeToLoadLayout(),
                view.getLoadingLayout(), view.getErrorReloadLayout(),
                new FloatButtonScrollListener(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                        view.getCurrentNumText(), view.getTotalNumText(), view.getFloatToTopLayout(), 0),
                "cid", view.getCid());
    }

    @Override
    public void initEvents() {
        initEvents(view.getErrorReloadButton(), view.getOrderView());
    }

    @Override
    public void loadGoodsList(int queryType) {
        loadGoods(queryType);
    }
}
