package com.telvavex.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvavex.shoppingguide.util.common.DensityUtil;

/**
 * Spaces the items of a list by spaceDp. 10001 (new arrivals), 10003 (category) and 10006 (9.9)
 * are 2-column grids: half the space on each side of the gap between the columns, and the space
 * above each row. 10010 is a vertical single-column list: the space below each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int listType;
    private int spaceDp;

    public SpaceItemDecoration(int listType, int spaceDp) {
        this.listType = listType;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = DensityUtil.dip2px(parent.getContext(), spaceDp);
        if (listType == 10010) {
            outRect.bottom = space;
            return;
        }
        //网格：左列右侧留半格，右列左侧留半格，每行上方留一格
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanIndex() == 0) {
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
        }
        outRect.top = space;
    }
}
