package com.telvavex.shoppingguide.presenter.fpresenter;

import android.widget.Button;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.telvavex.shoppingguide.ui.fragment.view.NewsArrivalView;
import com.telvavex.shoppingguide.util.FloatButtonScrollListener;

public class NewsArrivalPresenterImpl extends GoodsGridPresenter implements NewsArrivalPresenter {
    private final NewsArrivalView view;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        showGridAgain();
    }

    /**
     * The page has no loading layout and no order view; its to-top also scrolls its view to the top.
     */
    @Override
    public void initList() {
        initGrid(view.getHostActivity(), view.getRecyclerView(), view.getSwipeToLoadLayout(),
                null, view.getErrorReloadLayout(),
                new FloatButtonScrollListener(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                        view.getCurrentNumText(), view.getTotalNumText(), view.getFloatToTopLayout(), 0) {
                    @Override
                    protected void onBackToTop() {
                        view.scrollToTop();
                    }
                },
                "cid", "shangxin");
        initEvents((Button) view.getErrorReloadLayout().findViewById(R.id.btn_error_reload), null);
    }

    /**
     * First load and pull down alike: the refreshing stops after the answer.
     */
    @Override
    public void loadGoodsList() {
        loadGoods(70001);
    }
}
