/*
 * Footer row of a paged list that shows one of four blocks: loading, error, normal end or
 * every-rush end. The constructor binds the views and makes the row full width and as high as its
 * content. updateState maps a numeric load state to one of three private show methods. Each show
 * method makes its own block visible, hides the others and sets the text.
 */
package com.telvavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779150.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.linear_foot_view_loading)
    LinearLayout linear_foot_view_loading;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.tv_load_prompt)
    TextView tv_load_prompt;

    @Bind(R.id.linear_foot_view_error)
    LinearLayout linear_foot_view_error;
    @Bind(R.id.iv_error_net)
    ImageView iv_error_net;
    @Bind(R.id.tv_load_error)
    TextView tv_load_error;

    @Bind(R.id.linear_foot_view_end_normal)
    LinearLayout linear_foot_view_end_normal;
    @Bind(R.id.tv_load_end_normal)
    TextView tv_load_end_normal;

    @Bind(R.id.linear_foot_view_end_every_rush)
    LinearLayout linear_foot_view_end_every_rush;

    private Activity activity;
    private Context context;

    public FooterViewHolder(View layout, Activity activity) {
        super(layout);
        ButterKnife.bind(this, layout);
        this.activity = activity;
        context = this.activity.getApplicationContext();
        //设置布局参数
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 根据加载状态切换底部布局，并且设置提示文字
     *
     * @param state 加载的状态，不同的状态显示不同的界面
     */
    public void updateState(int state, String errorMSg) {
        // States -1, 0 and 1 show the visible loading block. States 3, 5 and 6 use status 101,
        // which keeps the block's space but hides it. States 2, 7, 8 and 9 show the normal end
        // with their own text, 4 shows the error block, and 10 shows the every-rush end. errorMSg
        // is not read.
        switch (state) {
            case -1:
                showLoadingState(100,"正在加载...");
                break;
            case 0: //LOADING
                showLoadingState(100,"正在加载...");
                break;
            case 1:  //上拉加载更多
                showLoadingState(100,"上拉加载更多..");
                break;
            case 2: //全部加载完毕
                showEndState(200,"— 已全部加载 —");
                break;
            case 3:
                showLoadingState(101,"正在加载...");
                break;
            case 4: //加载失败
                showErrorState();
                break;
            case 5:
                showLoadingState(101,"正在加载...");
                break;
            case 6:
                showLoadingState(101,"正在加载...");
                break;
            case 7: //加载完毕，本场次加载完毕
                showEndState(200,"本场次商品已经加载完毕啦 ￣O￣)ノ");
                break;
            case 8: //加载完毕，请重新刷新
                showEndState(200,"请重新刷新~");
                break;
            case 9: //加载完毕，没有更多推荐了
                showEndState(200,"没有更多推荐了，明天不见不散哦(๑╹◡╹)ﾉ\"\"\"");
                break;
            case 10:
                //全部加载完毕，没有提示文字
                showEndState(201,"");
                break;
            // Any other state changes nothing, so the footer keeps whatever the previous call
            // showed.
            default:
                break;
        }
    }

    /**
     * 上拉加载更多，正在加载更多
     */
    private void showLoadingState(int status,String msg) {

        // Status 101 uses INVISIBLE rather than GONE, so the loading row keeps its height and the
        // footer does not jump; any other status shows it.
        if (status == 101) {
            linear_foot_view_loading.setVisibility(View.INVISIBLE);
            tv_load_prompt.setVisibility(View.INVISIBLE);
        } else {
            linear_foot_view_loading.setVisibility(View.VISIBLE);
            tv_load_prompt.setVisibility(View.VISIBLE);
        }

        linear_foot_view_error.setVisibility(View.GONE);
        linear_foot_view_end_normal.setVisibility(View.GONE);
        linear_foot_view_end_every_rush.setVisibility(View.GONE);

        // The prompt text is set even when hidden, so it is already right when a later state 100
        // shows it.
        tv_load_prompt.setText(msg);
    }

    /**
     * 加载到底的布局
     */
    private void showEndState(int status,String msg) {

        // Status 200 shows the normal end block with msg as its text. Status 201 shows only the
        // every-rush end and leaves the normal end text untouched. Any other status changes
        // nothing.
        if(status == 200){
            linear_foot_view_end_normal.setVisibility(View.VISIBLE);

            linear_foot_view_loading.setVisibility(View.GONE);
            linear_foot_view_error.setVisibility(View.GONE);
            linear_foot_view_end_every_rush.setVisibility(View.GONE);

            tv_load_end_normal.setText(msg);
        }else if(status == 201){
            linear_foot_view_end_normal.setVisibility(View.GONE);

            linear_foot_view_loading.setVisibility(View.GONE);
            linear_foot_view_error.setVisibility(View.GONE);
            linear_foot_view_end_every_rush.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 通讯错误
     */
    private void showErrorState() {
        // The error block replaces all three others, and its message is fixed here rather than
        // taken from the caller.
        linear_foot_view_error.setVisibility(View.VISIBLE);

        linear_foot_view_loading.setVisibility(View.GONE);
        linear_foot_view_end_every_rush.setVisibility(View.GONE);
        linear_foot_view_end_normal.setVisibility(View.GONE);

        iv_error_net.setVisibility(View.VISIBLE);
        tv_load_error.setText("网络似乎不太顺畅,请检查网络");
    }
}
