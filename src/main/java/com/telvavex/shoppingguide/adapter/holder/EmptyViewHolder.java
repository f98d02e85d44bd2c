/*
 * Shows or hides a full-size placeholder row in a RecyclerView depending on whether a list is
 * empty. ButterKnife fills relative_empty_base on construction. updateEmptyState then switches
 * both that layout's visibility and the row's own height.
 */
package com.telvavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779150.R;

import java.util.List;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.relative_empty_base)
    RelativeLayout relative_empty_base;
    private Context context;
    private Activity activity;

    public EmptyViewHolder(View itemView, Activity mActivity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        activity = mActivity;
        context = activity.getApplicationContext();
    }


    /**
     * items must be non-null. An empty list makes the row fill the RecyclerView in both directions
     * and shows the placeholder. Any other list sets the row height to 0, so it takes no space,
     * and hides the placeholder.
     */
    public void updateEmptyState(List<?> items) {
        if (items.size() == 0) {
            relative_empty_base.setVisibility(View.VISIBLE);
            // New LayoutParams replace the row's existing ones, so any margins the row had are
            // reset to zero.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(lp);
        } else {
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0);
            itemView.setLayoutParams(lp);
            relative_empty_base.setVisibility(View.GONE);
        }
    }
}
