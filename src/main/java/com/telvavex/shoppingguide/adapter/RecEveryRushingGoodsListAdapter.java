/*
 * Lays out a header at position 0, the goods at positions 1 to n and a footer at n+1, so a goods
 * index is its position minus one. setData swaps the banners by reference, but copies the goods
 * into the one list that every row holder got when it was created.
 */
package com.telvavex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.adapter.holder.DdqListHeaderVH;
import com.telvavex.shoppingguide.adapter.holder.EveryRushingGoodsListVH;
import com.telvavex.shoppingguide.adapter.holder.FooterViewHolder;
import com.telvavex.shoppingguide.model.DdqBannerBean;
import com.telvavex.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * A DDQ round's list: the banner header, one EveryRushingGoodsListVH row per goods, then the
 * footer telling that the round is fully loaded.
 */
public class RecEveryRushingGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private Activity activity;
    private List<DdqBannerBean> banners;
    private List<EveryRushGoodsBean> goodsList;

    public RecEveryRushingGoodsListAdapter(Activity activity, List<DdqBannerBean> banners, List<EveryRushGoodsBean> goodsList) {
        this.activity = activity;
        this.banners = banners;
        // The list passed here becomes the shared list, and setData later clears and refills it,
        // so the caller's list changes too.
        this.goodsList = goodsList;
    }

    public void setData(List<DdqBannerBean> banners, List<EveryRushGoodsBean> goodsList) {
        this.banners = banners;
        // One list for the rows, whose countdowns change its goods.
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // With 3 goods, 0 is the header, 1 to 3 are goods and 4 is the footer; any position in
        // between is a goods row.
        return position == goodsList.size() + 1 ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // View.inflate is given a null root, so the header view gets no layout params from the
            // RecyclerView when it is inflated.
            return new DdqListHeaderVH(View.inflate(parent.getContext(), R.layout.item_ddq_list_header, null), activity);
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null), activity);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_half_fare, parent, false);
        return new EveryRushingGoodsListVH(view, activity.getApplicationContext(), activity, this, goodsList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding picks the case by holder class, so each view type must keep its own holder
        // class; the footer gets the same fixed state on every bind.
        if (holder instanceof DdqListHeaderVH) {
            ((DdqListHeaderVH) holder).setBanners(banners);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateState(7, "");
        } else {
            ((EveryRushingGoodsListVH) holder).bindData(goodsList.get(position - 1), position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // The header and footer add two rows, so an empty round still shows both.
        return goodsList.size() + 2;
    }
}
