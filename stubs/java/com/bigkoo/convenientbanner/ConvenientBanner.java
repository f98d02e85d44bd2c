/*
 * Stand-in for the ConvenientBanner library, which no registry here serves: a RelativeLayout that
 * pages through the views its holders make (a ViewPager, one Holder per page), loops when asked,
 * and shows one indicator dot per page, the current page's dot selected.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, this stub never turns pages by itself and offers no way to set an item click
 * listener.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    /** 循环时适配器的页数是真实页数的这么多倍,从中间开始 */
    private static final int LOOP_TIMES = 300;

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL(RelativeLayout.CENTER_HORIZONTAL);

        final int rule;

        PageIndicatorAlign(int rule) {
            this.rule = rule;
        }
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();
    private int[] indicatorIds;
    /**
     * Starts false here and is read only when setPages runs, so it has effect only if set before
     * setPages; the library's banner loops by default.
     */
    private boolean canLoop;
    private List<T> data = new ArrayList<>();

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.addRule(align.rule);
        indicator.setLayoutParams(params);
        return this;
    }

    /** ids[0] 未选中的点,ids[1] 选中的点 */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        indicatorIds = ids;
        buildDots();
        return this;
    }

    public ConvenientBanner<T> setPages(final CBViewHolderCreator creator, final List<T> data) {
        this.data = data;
        final boolean loop = canLoop;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return loop ? data.size() * LOOP_TIMES : data.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int page = position % data.size();
                @SuppressWarnings("unchecked")
                Holder<T> holder = (Holder<T>) creator.createHolder();
                View view = holder.createView(container.getContext());
                holder.UpdateUI(container.getContext(), page, data.get(page));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // 循环时从中间的第一页开始,两个方向都能翻
        viewPager.setCurrentItem(loop ? data.size() * (LOOP_TIMES / 2) : 0, false);
        buildDots();
        return this;
    }

    private void buildDots() {
        indicator.removeAllViews();
        dots.clear();
        if (indicatorIds == null) {
            return;
        }
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            indicator.addView(dot, params);
            dots.add(dot);
        }
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(indicatorIds[i == position % dots.size() ? 1 : 0]);
        }
    }
}
