/*
 * Holds a horizontal row of tab TextViews inside a scroll view and links it to one pager at a
 * time. setViewPager rebuilds the row from a list of TabEntity and registers a page listener. A
 * page change and the initial setup both go through selectTab, which recolours the tabs and
 * scrolls the chosen one toward the middle. A tab tap only moves the pager, and the pager's
 * callback then does the selecting.
 */
package com.telvavex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavex.shoppingguide.util.common.DensityUtil;

import java.util.List;

/**
 * A scrolling row of tabs, one per TabEntity, bound to a ViewPager: tapping a tab shows its page,
 * and the tab of the current page shows selected.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_SELECTED = 0xFFE8342E;

    private LinearLayout tabContainer;
    private ViewPager viewPager;
    /**
     * A single listener instance is kept so it can be removed from one pager before it is added to
     * the next.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport lets the row stretch to the full width when the tabs are narrower than the
        // view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager, List<TabEntity> tabs) {
        // Unhooks the previous pager so its page changes stop moving these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(pageListener);
        // The old tabs are dropped, so repeated calls replace the row instead of appending to it.
        tabContainer.removeAllViews();
        int padding = DensityUtil.dip2px(getContext(), 12);
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TabEntity tab = tabs.get(i);
            TextView text = new TextView(getContext());
            // An empty or null name shows the title alone; otherwise the name sits on one line and
            // the title below it.
            text.setText(TextUtils.isEmpty(tab.getName()) ? tab.getTitle() : tab.getName() + "\n" + tab.getTitle());
            text.setGravity(Gravity.CENTER);
            text.setPadding(padding, 0, padding, 0);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap only moves the pager; the recolouring comes from the page listener's
                    // onPageSelected.
                    viewPager.setCurrentItem(position);
                }
            });
            // Weight 1 on a wrap-content width shares out any spare width when the row fills the
            // viewport.
            tabContainer.addView(text, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Paints the pager's current page as selected right away, since no page-change callback
        // has fired yet.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView text = (TextView) tabContainer.getChildAt(i);
            text.setSelected(i == position);
            text.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // getChildAt gives null for a position with no tab, and the scroll is then skipped.
        View current = tabContainer.getChildAt(position);
        if (current != null) {
            // Scrolls so the tab sits centred: a tab at left 600 and 200 wide in a 1080-wide view
            // gives 600 minus 440, a scroll to 160.
            smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0);
        }
    }
}
