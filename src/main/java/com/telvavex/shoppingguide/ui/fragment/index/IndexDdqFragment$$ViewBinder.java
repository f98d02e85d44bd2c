/*
 * Connects the five view fields of an IndexDdqFragment to views found by id in the given source,
 * and clears them again. Each field takes two steps. findRequiredView fails when the id is absent,
 * then castView turns the view into the field's declared type. The quoted field text names the
 * field in the error that either step raises.
 */
package com.telvavex.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.ui.widget.HackyViewPager;

public class IndexDdqFragment$$ViewBinder<T extends IndexDdqFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
    target.relativeTabBac = finder.castView(view, R.id.relative_tab_bac, "field 'relativeTabBac'");
    view = finder.findRequiredView(source, R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'");
    target.tvTitleRushBuy = finder.castView(view, R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
  }

  /**
   * Nulls each field that bind set, so the fragment drops its references to the views.
   * ButterKnife.unbind in the fragment's onDestroyView leads here.
   */
  @Override public void unbind(T target) {
    target.viewpager = null;
    target.tab = null;
    target.relativeTabBac = null;
    target.tvTitleRushBuy = null;
    target.linearLoading = null;
  }
}
