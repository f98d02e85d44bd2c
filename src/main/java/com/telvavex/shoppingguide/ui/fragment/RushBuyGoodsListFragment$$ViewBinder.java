/*
 * Binds the goods list, swipe layout, error panel, loading panel and empty-state container of a
 * RushBuyGoodsListFragment into its fields, and nulls them again in unbind. Each view is looked up
 * by id and then cast to the field's type. The quoted field name appears in the error raised when
 * a view is missing or has the wrong type.
 */
package com.telvavex.shoppingguide.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.ui.widget.BetterRecyclerView;

public class RushBuyGoodsListFragment$$ViewBinder<T extends RushBuyGoodsListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The recycler field reads the swipe_target id, as in the nine-nine list binder.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");

        //错误页面相关
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");

        //空页面相关
        view = finder.findRequiredView(source, R.id.relative_empty_base, "field 'relativeEmptyBase'");
        // There is no sort bar here. Instead, the empty-state container is bound, and it must be a
        // RelativeLayout to match the field.
        target.relativeEmptyBase = finder.castView(view, R.id.relative_empty_base, "field 'relativeEmptyBase'");
    }

    /**
     * Clears the same eight fields that bind sets, so after onDestroyView the fragment holds no
     * view references.
     */
    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;

        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.relativeEmptyBase = null;
    }
}
