/*
 * Builds one equal-width TextView per option and keeps the chosen index as the current sort code.
 * A tap on another option repaints the row and tells the listener the new index. A tap on the
 * option already chosen does nothing.
 */
package com.telvavex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavex.shoppingguide.util.common.DensityUtil;

/**
 * The sort bar of a goods list: 综合 (0), 销量 (1), 价格 (2), the sort codes of goods/list.
 */
public class GoodsListOrderByView extends LinearLayout {

    /**
     * An option's index in this array is the sort code passed to the listener.
     */
    private static final String[] OPTIONS = {"综合", "销量", "价格"};
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_SELECTED = 0xFFE8342E;

    public interface OnOrderChangeListener {
        void onOrderChanged(int sort);
    }

    private OnOrderChangeListener listener;
    /**
     * The bar starts on option 0, and the constructor paints it selected without notifying anyone.
     */
    private int sort = 0;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < OPTIONS.length; i++) {
            final int option = i;
            TextView text = new TextView(context);
            text.setText(OPTIONS[i]);
            text.setGravity(Gravity.CENTER);
            int padding = DensityUtil.dip2px(context, 8);
            text.setPadding(0, padding, 0, padding);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener fires only on a real change, never for the option already
                    // chosen.
                    if (option == sort) {
                        return;
                    }
                    // The row is repainted before the listener runs, so the listener sees the new
                    // selection already shown.
                    select(option);
                    if (listener != null) {
                        listener.onOrderChanged(option);
                    }
                }
            });
            // Zero width with weight 1 splits the bar's width into three equal parts.
            addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(sort);
    }

    private void select(int option) {
        sort = option;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because the children are the TextViews the constructor added.
            TextView text = (TextView) getChildAt(i);
            text.setSelected(i == option);
            text.setTextColor(i == option ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }
}
