/*
 * Shows one row per goods and then one extra row at the end, so the row count is always the goods
 * count plus one. Each goods row holder gets this adapter and the very list object held here,
 * which is why the list is refilled in place rather than replaced.
 */
package com.telvavex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.adapter.holder.EmptyViewHolder;
import com.telvavex.shoppingguide.adapter.holder.EveryGoodsListVH;
import com.telvavex.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * The every-rush "rushing" list: one EveryGoodsListVH row per goods, then the empty row, which
 * fills the list only when there are no goods.
 */
public class RecEveryGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = -1;
    private Activity activity;
    private List<EveryRushGoodsBean> goodsList;

    public RecEveryGoodsListAdapter(Activity activity, List<EveryRushGoodsBean> goodsList) {
        this.activity = activity;
        // Kept by reference, so setGoodsList later clears and refills this same list and the
        // caller's list changes with it.
        this.goodsList = goodsList;
    }

    /** Copies into the list the rows already hold, so their countdowns keep working on the shown goods. */
    public void setGoodsList(List<EveryRushGoodsBean> goodsList) {
        // Because clear runs first, the argument must be a different list than the held one, or
        // the held list ends up empty.
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the goods is the empty row: with 3 goods, positions 0 to 2 are goods
        // and 3 is empty; with no goods, position 0 is.
        return position == goodsList.size() ? TYPE_EMPTY : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(View.inflate(parent.getContext(), R.layout.layout_empty_view, null), activity);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_half_fare, parent, false);
        return new EveryGoodsListVH(view, activity.getApplicationContext(), activity, this, goodsList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EveryGoodsListVH) {
            ((EveryGoodsListVH) holder).bindGoods(goodsList.get(position), position);
        } else {
            ((EmptyViewHolder) holder).updateEmptyState(goodsList);
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size() + 1;
    }
}
