/*
 * Binds the layout views of a NineNineListFragment into its package-private fields, and clears
 * those fields again in unbind. bind looks up each view id in source, casts the view to the
 * field's type and assigns it. ButterKnife.bind(this, view) in the fragment's onCreateView reaches
 * bind, and ButterKnife.unbind(this) in onDestroyView reaches unbind.
 */
package com.telvavex.shoppingguide.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.telvavex.shoppingguide.ui.widget.GoodsListOrderByView;

public class NineNineListFragment$$ViewBinder<T extends NineNineListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch slot is reused for every lookup. Each pair of lines finds a view by id and
        // then casts it. The quoted string only names the field in the error ButterKnife raises
        // when the id is absent from source or the view has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        // The recycler field reads the swipe_target id, not an id named after the field.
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

        //排序控件
        view = finder.findRequiredView(source, R.id.order_view_nine_nine_list, "field 'orderView'");
        // The view is cast to GoodsListOrderByView, so a view of another type at this id fails
        // here at bind time rather than on first use.
        target.orderView = finder.castView(view, R.id.order_view_nine_nine_list, "field 'orderView'");


        // The loading panel is bound last. The order of lookups does not matter, because each one
        // is independent of the others.
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    }

    /**
     * Clears exactly the fields set in bind, so the fragment holds no view references after
     * onDestroyView(). Keep this list in step with bind.
     */
    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;

        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;

        target.orderView = null;

        target.linearLoading = null;
    }
}
