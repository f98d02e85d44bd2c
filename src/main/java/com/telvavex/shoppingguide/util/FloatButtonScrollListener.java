package com.telvavex.shoppingguide.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The float buttons of a goods list: while the list scrolls the counter shows the last shown
 * goods' position over the total; once it rests past the first rows the to-top button shows, and
 * a tap on it takes the list back to the top.
 */
public class FloatButtonScrollListener extends RecyclerView.OnScrollListener {
    private static final int TOP_ROWS = 4;
    private final RelativeLayout floatLayout;
    private final LinearLayout numLayout;
    private final TextView currentText;
    private final TextView totalText;
    private final LinearLayout toTopLayout;
    private final int headerRows;
    private boolean scrolling;

    /**
     * @param headerRows the list's rows above the goods (a banner); below them is one footer row
     */
    public FloatButtonScrollListener(RelativeLayout floatLayout, LinearLayout numLayout, TextView currentText,
                                     TextView totalText, LinearLayout toTopLayout, int headerRows) {
        this.floatLayout = floatLayout;
        this.numLayout = numLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
        this.headerRows = headerRows;
    }

    /**
     * Listens to the list and hands it the to-top button; called again when a page that shares the
     * buttons is shown again, the buttons then show that list's place.
     */
    public void attach(final RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(this);
        recyclerView.addOnScrollListener(this);
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.stopScroll();
                recyclerView.scrollToPosition(0);
                onBackToTop();
            }
        });
        update(recyclerView);
    }

    /** Runs after a tap on the to-top button took the list back to the top. */
    protected void onBackToTop() {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        update(recyclerView);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        update(recyclerView);
    }

    private void update(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int total = recyclerView.getAdapter().getItemCount() - headerRows - 1;
        currentText.setText(String.valueOf(Math.max(0, Math.min(layoutManager.findLastVisibleItemPosition() + 1 - headerRows, total))));
        totalText.setText(String.valueOf(total));
        boolean pastTop = layoutManager.findFirstVisibleItemPosition() > TOP_ROWS;
        numLayout.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        toTopLayout.setVisibility(!scrolling && pastTop ? View.VISIBLE : View.GONE);
        floatLayout.setVisibility(scrolling || pastTop ? View.VISIBLE : View.GONE);
    }
}
