/*
 * Shows a grid of goods cards with one trailing footer row that spans the full width. setGoodsList
 * swaps the list reference outright, because the card holders, unlike the rush list rows, keep no
 * reference to the list.
 */
package com.telvavex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.adapter.holder.FixFooterViewHolder;
import com.telvavex.shoppingguide.adapter.holder.GoodsGridVH;
import com.telvavex.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * The goods grids (9.9, new arrivals, category): one GoodsGridVH card per goods, then the
 * FixFooterViewHolder row.
 */
public class RecGoodsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -1;
    private Activity activity;
    private List<EveryRushGoodsBean> goodsList;

    public RecGoodsGridAdapter(Activity activity, List<EveryRushGoodsBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    public void setGoodsList(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * The footer row spans both columns, or the grid would stretch it to the height of its row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast means the RecyclerView must already hold a GridLayoutManager when the adapter
        // is set, since setAdapter triggers this call.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 2, each card takes one column and the footer takes both.
                return getItemViewType(position) == TYPE_FOOTER ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the goods count is the footer, so with an empty list the footer is
        // the only row.
        return position == goodsList.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // This holder is never bound, so it keeps whatever state its constructor gave it.
            return new FixFooterViewHolder(View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null), activity);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_goods_grid, parent, false);
        return new GoodsGridVH(view, activity.getApplicationContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsGridVH) {
            ((GoodsGridVH) holder).bindGoods(goodsList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // One row more than the goods, for the footer.
        return goodsList.size() + 1;
    }
}
