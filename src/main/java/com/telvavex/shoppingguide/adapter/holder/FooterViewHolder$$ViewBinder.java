/*
 * Connects FooterViewHolder's nine annotated fields to its layout. The views form four footer
 * blocks: loading (layout, progress bar, prompt), error (layout, icon, text), normal end (layout,
 * text) and an every-rush end layout. bind is run by ButterKnife.bind in the holder's constructor,
 * and unbind clears the same fields.
 */
package com.telvavex.shoppingguide.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779150.R;

public class FooterViewHolder$$ViewBinder<T extends FooterViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.linear_foot_view_loading, "field 'linear_foot_view_loading'");
        target.linear_foot_view_loading = finder.castView(view, R.id.linear_foot_view_loading, "field 'linear_foot_view_loading'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.tv_load_prompt, "field 'tv_load_prompt'");
        target.tv_load_prompt = finder.castView(view, R.id.tv_load_prompt, "field 'tv_load_prompt'");
        view = finder.findRequiredView(source, R.id.linear_foot_view_error, "field 'linear_foot_view_error'");
        target.linear_foot_view_error = finder.castView(view, R.id.linear_foot_view_error, "field 'linear_foot_view_error'");
        view = finder.findRequiredView(source, R.id.iv_error_net, "field 'iv_error_net'");
        target.iv_error_net = finder.castView(view, R.id.iv_error_net, "field 'iv_error_net'");
        view = finder.findRequiredView(source, R.id.tv_load_error, "field 'tv_load_error'");
        target.tv_load_error = finder.castView(view, R.id.tv_load_error, "field 'tv_load_error'");
        view = finder.findRequiredView(source, R.id.linear_foot_view_end_normal, "field 'linear_foot_view_end_normal'");
        target.linear_foot_view_end_normal = finder.castView(view, R.id.linear_foot_view_end_normal, "field 'linear_foot_view_end_normal'");
        view = finder.findRequiredView(source, R.id.tv_load_end_normal, "field 'tv_load_end_normal'");
        target.tv_load_end_normal = finder.castView(view, R.id.tv_load_end_normal, "field 'tv_load_end_normal'");
        view = finder.findRequiredView(source, R.id.linear_foot_view_end_every_rush, "field 'linear_foot_view_end_every_rush'");
        target.linear_foot_view_end_every_rush = finder.castView(view, R.id.linear_foot_view_end_every_rush, "field 'linear_foot_view_end_every_rush'");
    }

    @Override
    public void unbind(T target) {
        target.linear_foot_view_loading = null;
        target.progress = null;
        target.tv_load_prompt = null;
        target.linear_foot_view_error = null;
        target.iv_error_net = null;
        target.tv_load_error = null;
        target.linear_foot_view_end_normal = null;
        target.tv_load_end_normal = null;
        target.linear_foot_view_end_every_rush = null;
    }
}
