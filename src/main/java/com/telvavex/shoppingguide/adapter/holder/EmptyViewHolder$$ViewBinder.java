/*
 * Binds and releases the relative_empty_base field of an EmptyViewHolder. bind looks up the
 * required view by id, failing with the quoted field name if it is absent, then casts and stores
 * it. unbind clears the field.
 */
package com.telvavex.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779150.R;

public class EmptyViewHolder$$ViewBinder<T extends EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.relative_empty_base, "field 'relative_empty_base'");
        target.relative_empty_base = finder.castView(view, R.id.relative_empty_base, "field 'relative_empty_base'");
    }

    @Override
    public void unbind(T target) {
        target.relative_empty_base = null;
    }
}
