/*
 * Footer row holder for a list whose footer should take no space. ButterKnife binds the progress
 * bar and prompt text. The constructor then gives the row full width and zero height.
 */
package com.telvavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.util.common.DensityUtil;

public class FixFooterViewHolder extends RecyclerView.ViewHolder{

    public static int footerType = 1;

    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.tv_load_prompt)
    TextView tv_load_prompt;

    private Activity activity;
    private Context context;

    public FixFooterViewHolder(View layout, Activity activity) {
        super(layout);
        ButterKnife.bind(this, layout);
        this.activity = activity;
        // Uses the activity's application context, so activity must not be null here.
        context = this.activity.getApplicationContext();
        //设置布局参数，高度为0
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.0)));
    }

}
