/*
 * Binds one goods row of a timed-sale list and runs that row's countdown. The holder keeps the
 * goods list and adapter it was built with. bindGoods picks a layout state from the item's count
 * tag, and for the pending-round tag with time left it starts a RushCountDownTimer. Each tick
 * writes the remaining whole seconds back into that list item and redraws the hour, minute and
 * second fields. When the timer ends it rewrites count tags across the list and asks the adapter
 * to redraw every row. The constructor must run before bindGoods, which may be called again for
 * each reuse of the row.
 */
package com.telvavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.adapter.RecEveryGoodsListAdapter;
import com.telvavex.shoppingguide.model.EveryRushGoodsBean;
import com.telvavex.shoppingguide.util.RushCountDownTimer;
import com.telvavex.shoppingguide.util.common.DensityUtil;
import com.telvavex.shoppingguide.util.common.LogUtil;
import com.telvavex.shoppingguide.util.format.NumberFormatter;
import com.telvavex.shoppingguide.util.picload.ImageLoader;

import java.util.List;

public class EveryGoodsListVH extends RecyclerView.ViewHolder {
    public RelativeLayout progressBase, progressOval;
    public View viewLeft, viewMiddle, viewRight, progressBac1, progressBac2, progressBac3;
    public LinearLayout roundBase, countdownBase, countdownHour, countdownMinute, countdownSecond, statusBase, soldVolumeBase;
    public TextView roundTag, roundIng, countRemind, hourText, minuteText, secondText,
            price, soldVolumeText, goodsName, statusText;
    public ImageView rushingIcon, goodsPic, goodsTag1, goodsTag2Icon, statusIcon;
    public LinearLayout goodsTag2Base, goodsTag3Base;
    public TextView goodsTag3Text, goodsTag2Text;
    private Context context;
    private Activity activity;
    private RecEveryGoodsListAdapter adapter;
    /**
     * Holds the list reference passed to the constructor. The timer callbacks change its items by
     * index, so those indices must still match the adapter's order when the callbacks fire.
     */
    List<EveryRushGoodsBean> goodsList;
    /**
     * Set only by startCountdown and null until the first countdown, which is why bindGoods checks
     * for null before cancelling.
     */
    private RushCountDownTimer countDownTimer;

    /**
     * Every view is looked up by id once here, so later binds only change state. mAdapter and
     * goodsBeen are kept for the timer callbacks.
     */
    public EveryGoodsListVH(View itemView, final Context mContext, Activity mActivity, RecEveryGoodsListAdapter mAdapter, List<EveryRushGoodsBean> goodsBeen) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = mContext;
        this.activity = mActivity;
        this.adapter = mAdapter;
        this.goodsList = goodsBeen;

        progressBase = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        progressOval = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
        progressBac1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        progressBac2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        progressBac3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);

        viewLeft = itemView.findViewById(R.id.item_view_left);
        viewMiddle = itemView.findViewById(R.id.item_view_middle);
        viewRight = itemView.findViewById(R.id.item_view_right);

        roundBase = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
        roundTag = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
        roundIng = (TextView) itemView.findViewById(R.id.item_tv_round_ing);

        countdownBase = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        countRemind = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
        countdownHour = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
        hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
        countdownMinute = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
        minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
        countdownSecond = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
        secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);

        goodsPic = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        goodsTag1 = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        goodsName = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        goodsTag2Base = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        goodsTag2Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        goodsTag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        goodsTag3Base = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        goodsTag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
        price = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        soldVolumeBase = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
        statusBase = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        statusIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);
    }

    private void showCountdown(long millisUntilFinished) {
        RushCountDownTimer.showTimeLeft(millisUntilFinished, countdownHour, hourText, minuteText, secondText);
    }

    /**
     * Switches the row to the countdown layout and then starts the timer. The in-progress markers
     * and right connector are hidden, the middle connector and countdown block are shown, and the
     * round tag gets a " 场" suffix. It is called only from bindGoods, for the pending tag when
     * count time is positive.
     */
    private void showCountdownView(EveryRushGoodsBean goodsBean, final int position) {
        progressBac3.setVisibility(View.GONE);
        rushingIcon.setVisibility(View.GONE);
        roundIng.setVisibility(View.GONE);
        roundTag.setText(goodsBean.getRushRoundTag() + " 场");
        viewRight.setVisibility(View.GONE);
        viewMiddle.setVisibility(View.VISIBLE);
        countdownBase.setVisibility(View.VISIBLE);

        startCountdown(goodsBean, position);
    }

    private void startCountdown(EveryRushGoodsBean goodsBean, final int position) {
        // Count time is held in seconds, so it is scaled to milliseconds; for example 90 gives
        // 90000.
        long countTime = 1000L * goodsBean.getCountTime();
        countDownTimer = new RushCountDownTimer(countTime, 10) {
            @Override
            public void onFinish() {

                // Every item before this row's position gets tag 10000001, which bindGoods draws
                // with the buy status and no countdown. For example, position 3 marks items 0, 1
                // and 2.
                for (int i = 0; i < position; i++) {
                    goodsList.get(i).setCountTag(10000001);
                }

                // This is the start time of the row whose countdown ended. Every item sharing it,
                // this row included, gets 10000002, which bindGoods draws as running. Later items
                // with another start time keep their tag. Each item's start time must be non-null,
                // because equals is called on it.
                String hour = goodsList.get(position).getStart_time();


                for (int j = 0; j < goodsList.size(); j++) {
                    if (goodsList.get(j).getStart_time().equals(hour)) {

                        goodsList.get(j).setCountTag(10000002);
                    }
                }

                // Redraws all rows, because items anywhere in the list may have changed, not only
                // this one.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining whole seconds are stored back in the item, truncated; for example
                // 4999 ms becomes 4. A later bind of the same position restarts from this stored
                // value, and a value of 0 (under 1000 ms left) starts no countdown.
                long countTime = millisUntilFinished / 1000;
                goodsList.get(position).setCountTime(countTime);
                showCountdown(millisUntilFinished);
            }
        };
        countDownTimer.start();
    }

    /**
     * Resets the row from goodsBean in this order: layout state by count tag, progress markers by
     * round tag, then image, activity badge, promo lines, price and sold count. position must
     * index the same item in the shared list, because a countdown started here reads and writes
     * goodsList at that index. A count tag other than the three handled leaves the round area as
     * the previous bind set it.
     */
    public void bindGoods(EveryRushGoodsBean goodsBean, final int position) {
        LogUtil.log("every_rush--roundTag-->" + goodsBean.getRushRoundTag());
        LogUtil.log("every_rush--progress_ScreenWidth-->" + DensityUtil.getScreenWidth(context));
        LogUtil.log("every_rush--progress_width-->" + progressBac1.getMeasuredWidth());
        LogUtil.log("every_rush--progress_height-->" + progressBac1.getMeasuredHeight());
        // A rebound row stops the countdown of the goods it showed before.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //判断Over,隐藏待开始
        if (goodsBean.getCountTag() == 10000001) {
            progressBac3.setVisibility(View.GONE);
            viewRight.setVisibility(View.VISIBLE);
            viewMiddle.setVisibility(View.GONE);
            countdownBase.setVisibility(View.GONE);
            rushingIcon.setVisibility(View.GONE);
            roundTag.setText(goodsBean.getRushRoundTag() + " 场");
            roundIng.setVisibility(View.GONE);
            roundBase.setVisibility(View.VISIBLE);
            statusBase.setBackgroundResource(R.drawable.shape_radius_every_started);
            statusText.setText("去购买");
            statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
            statusIcon.setVisibility(View.GONE);
        } else if (goodsBean.getCountTag() == 10000002) {
            progressBac3.setVisibility(View.VISIBLE);
            viewRight.setVisibility(View.GONE);
            viewMiddle.setVisibility(View.GONE);
            rushingIcon.setVisibility(View.VISIBLE);
            roundIng.setVisibility(View.VISIBLE);
            countdownBase.setVisibility(View.GONE);
            roundBase.setVisibility(View.VISIBLE);
            roundTag.setText(goodsBean.getRushRoundTag());
            statusBase.setBackgroundResource(R.drawable.shape_radius_every_ing);
            statusText.setText("现在抢");
            statusText.setTextColor(context.getResources().getColor(R.color.color_white));
            statusIcon.setVisibility(View.VISIBLE);
        } else if (goodsBean.getCountTag() == 10000003) {
            progressBac3.setVisibility(View.GONE);
            viewRight.setVisibility(View.GONE);
            viewMiddle.setVisibility(View.VISIBLE);
            roundTag.setText(goodsBean.getRushRoundTag());
            countdownBase.setVisibility(View.VISIBLE);
            countRemind.setText("距开始还有");
            statusBase.setBackgroundResource(R.drawable.shape_radius_every_not_start);
            statusText.setText("即将开始");
            roundBase.setVisibility(View.VISIBLE);
            roundTag.setText("距开始还有");
            statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
            statusIcon.setVisibility(View.GONE);
            if (goodsBean.getCountTime() > 0) {
                showCountdownView(goodsBean, position);
            }
        }

        // Progress markers need a round tag that is non-null, non-empty and not the literal string
        // "null". The promo texts below use the same three-way check.
        if (goodsBean.getRushRoundTag() != null && !goodsBean.getRushRoundTag().equals("") && !goodsBean.getRushRoundTag().equals("null")) {
            progressBase.setVisibility(View.VISIBLE);
            progressOval.setVisibility(View.VISIBLE);
        } else {
            progressBase.setVisibility(View.GONE);
            progressOval.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(context, goodsBean.getPic_url(), goodsPic);
        // getActivity_type must be non-null. The values "3" and "2" each pick a badge icon, and
        // any other value hides the badge.
        if (goodsBean.getActivity_type().equals("3")) {
            goodsTag1.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.icon_ju).into(goodsTag1);
        } else if (goodsBean.getActivity_type().equals("2")) {
            goodsTag1.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.icon_qiang).into(goodsTag1);
        } else {
            goodsTag1.setVisibility(View.GONE);
        }

        //商品标题
        goodsName.setText(goodsBean.getName());

        // The second promo line needs usable text and an Hd_leixing of "1", "2" or "3", each
        // choosing its own icon. Any other type hides the line even when text is present, and a
        // null type throws when the text is usable.
        if (null == goodsBean.getYijuhua() || goodsBean.getYijuhua().equals("") || goodsBean.getYijuhua().equals("null")) {
            goodsTag2Base.setVisibility(View.GONE);
        } else {
            if (goodsBean.getHd_leixing().equals("1")) {
                goodsTag2Base.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_every_item_time).into(goodsTag2Icon);
                goodsTag2Text.setText(goodsBean.getYijuhua());
            } else if (goodsBean.getHd_leixing().equals("2")) {
                goodsTag2Base.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_every_item_cart).into(goodsTag2Icon);
                goodsTag2Text.setText(goodsBean.getYijuhua());
            } else if (goodsBean.getHd_leixing().equals("3")) {
                goodsTag2Base.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_every_item_gift).into(goodsTag2Icon);
                goodsTag2Text.setText(goodsBean.getYijuhua());
            } else {
                goodsTag2Base.setVisibility(View.GONE);
            }
        }
        if (null == goodsBean.getSubstract() || goodsBean.getSubstract().equals("") || goodsBean.getSubstract().equals("null")) {
            goodsTag3Base.setVisibility(View.GONE);
        } else {
            goodsTag3Base.setVisibility(View.VISIBLE);
            goodsTag3Text.setText(goodsBean.getSubstract());
        }
        price.setText(NumberFormatter.formatNumber(goodsBean.getSale_price()));
        soldVolumeText.setText(NumberFormatter.formatNumber(goodsBean.getItem_sold_num()));
    }
}
