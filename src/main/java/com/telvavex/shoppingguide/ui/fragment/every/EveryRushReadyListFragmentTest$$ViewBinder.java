/*
 * Butter Knife binder that attaches the list fragment's three layout views to its fields and later
 * detaches them. bind runs while the fragment's view exists, and unbind nulls the same three
 * fields.
 */
package com.telvavex.shoppingguide.ui.fragment.every;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.ui.widget.BetterRecyclerView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class EveryRushReadyListFragmentTest$$ViewBinder<T extends EveryRushReadyListFragmentTest> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by ID in source and cast to the field's type. The quoted field name is
   * what Butter Knife reports if a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerGoodsList = (BetterRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.linear_float_rush_to_top = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'"), R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'");
  }

  /**
   * Nulling the fields drops the fragment's references to views of a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.linear_float_rush_to_top = null;
  }
}
