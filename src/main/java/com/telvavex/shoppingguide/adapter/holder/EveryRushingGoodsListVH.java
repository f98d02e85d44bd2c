/*
 * Binds one row of the daily rush-sale goods list. The row has a round header with progress
 * pieces, a countdown, and the goods' picture, tags, price and sales count. The constructor looks
 * up every view once. bindData then chooses the header state from the goods' count tag (on sale or
 * not yet started) and fills in the goods fields. For either state with time left, startCountdown
 * runs a timer that writes the remaining seconds back into the goods bean. When the timer ends, it
 * changes matching rows in the list shared with the adapter and asks the adapter to redraw.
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
import com.telvavex.shoppingguide.adapter.RecEveryRushingGoodsListAdapter;
import com.telvavex.shoppingguide.model.EveryRushGoodsBean;
import com.telvavex.shoppingguide.presenter.fpresenter.RushBuyPresenterImpl;
import com.telvavex.shoppingguide.util.RushCountDownTimer;
import com.telvavex.shoppingguide.util.common.DensityUtil;
import com.telvavex.shoppingguide.util.common.LogUtil;
import com.telvavex.shoppingguide.util.format.NumberFormatter;
import com.telvavex.shoppingguide.util.picload.ImageLoader;
import com.telvavex.shoppingguide.util.time.TimeUtil;

import java.util.List;

public class EveryRushingGoodsListVH extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;
    private RecEveryRushingGoodsListAdapter adapter;
    /**
     * The adapter's goods list, stored by reference; onFinish edits rows in it and then redraws,
     * so it must be the same list the adapter binds from.
     */
    List<EveryRushGoodsBean> rushGoodsList;
    /**
     * At most one timer per holder; null until the first countdown, replaced by each
     * startCountdown and cancelled at the start of every bindData.
     */
    private RushCountDownTimer countDownTimer;

    //每日一抢
    //进度条
    public RelativeLayout progressBaseLayout;
    public RelativeLayout ovalLayout;
    public View progressBar1;
    public View progressBar2;
    public View progressBar3;
    public View leftView;
    public View middleView;
    public View rightView;
    //轮数和轮期
    public LinearLayout roundBaseLayout;
    public ImageView rushingIcon;
    public TextView roundTagText;
    public TextView roundIngText;
    //倒计时
    public LinearLayout countdownBaseLayout;
    public TextView countRemindText;
    public LinearLayout countdownHourLayout;
    public TextView countdownHourText;
    public LinearLayout countdownMinuteLayout;
    public TextView countdownMinuteText;
    public LinearLayout countdownSecondLayout;
    public TextView countdownSecondText;
    //商品
    public ImageView goodsPicImage;             //图片
    public ImageView goodsTag1Image;            //图片标签
    public TextView goodsNameText;              //名称
    public LinearLayout goodsTag2Layout;        //标签2
    public ImageView goodsTag2Image;            //图片
    public TextView goodsTag2Text;              //文字
    public LinearLayout goodsTag3Layout;        //标签3
    public TextView goodsTag3Text;              //文字
    public TextView priceText;                  //价格
    public LinearLayout soldVolumeLayout;       //销量
    public TextView soldVolumeText;             //文字
    public LinearLayout statusLayout;
    public TextView statusText;
    public ImageView statusImage;

    /**
     * ButterKnife.bind runs first, then each view field is set by its own findViewById on
     * itemView; every id must be in the row layout, or that field is null when bindData uses it.
     */
    public EveryRushingGoodsListVH(View itemView,Context context,Activity activity, RecEveryRushingGoodsListAdapter adapter,List<EveryRushGoodsBean> list) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.activity = activity;
        this.adapter = adapter;
        rushGoodsList = list;
        //每日一抢模块
        //进度条
        progressBaseLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
        progressBar1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        progressBar2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        progressBar3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
        leftView = itemView.findViewById(R.id.item_view_left);
        middleView = itemView.findViewById(R.id.item_view_middle);
        rightView = itemView.findViewById(R.id.item_view_right);
        //轮数和轮期
        roundBaseLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
        roundTagText = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
        roundIngText = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
        //倒计时
        countdownBaseLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        countRemindText = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
        countdownHourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
        countdownHourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
        countdownMinuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
        countdownMinuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
        countdownSecondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
        countdownSecondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);
        //商品图片和名称
        goodsPicImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        goodsTag1Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        goodsNameText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        //商品标签2
        goodsTag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        goodsTag2Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        goodsTag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        //商品标签3
        goodsTag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        goodsTag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
        //商品价格
        priceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        //商品销量
        soldVolumeLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
        //商品状态
        statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        statusImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);
    }

    /**
     * Counts the goods' seconds left down, keeping what is left in the goods. At the end the rows of
     * its round still in the timer's state take the next: a round to come goes on sale and counts to
     * its own end, the round on sale has no time left. The adapter then redraws.
     */
    private void startCountdown(final EveryRushGoodsBean goods) {
        // Tag and start time are captured as finals, so onFinish can later find every row of this
        // same round in the shared list.
        final int tag = goods.getCountTag();
        final String start = goods.getStart_time();
        // Only a round still to come (tag 10000003) gets time for its selling period,
        // roundEnd(start) minus the start timestamp. A round already on sale gets 0, so its rows
        // end with no time, and bindData starts no timer for them.
        final long left = tag == 10000003 ? RushBuyPresenterImpl.roundEnd(start) - TimeUtil.toTimestamp(start) : 0;
        // The bean holds count time in seconds, and the timer takes milliseconds: a count time of
        // 90 starts a 90000 ms timer.
        countDownTimer = new RushCountDownTimer(1000L * goods.getCountTime(), 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are written back to the bean (45999 ms gives 45), so a rebind
                // after scrolling or a redraw resumes from the current time rather than the first
                // value.
                goods.setCountTime(millisUntilFinished / 1000);
                RushCountDownTimer.showTimeLeft(millisUntilFinished, countdownHourLayout,
                        countdownHourText, countdownMinuteText, countdownSecondText);
            }

            @Override
            public void onFinish() {
                // Every row with the same tag and start time is switched, not only this holder's
                // goods, so all goods of one round change state together.
                for (EveryRushGoodsBean row : rushGoodsList) {
                    if (row.getCountTag() == tag && row.getStart_time().equals(start)) {
                        row.setCountTag(10000002);
                        row.setCountTime(left);
                    }
                }
                // Rebinding all rows applies the new tags: rows that were to come now draw the
                // on-sale layout and, if left is above 0, start their own timers.
                adapter.notifyDataSetChanged();
            }
        };
        countDownTimer.start();
    }

    public void bindData(EveryRushGoodsBean rushGoodsBean, int position) {

        // Debug logs only; measured sizes read 0 if the row has not been measured yet.
        LogUtil.log("every_rush--roundTag-->" + rushGoodsBean.getRushRoundTag());
        LogUtil.log("every_rush--progress_ScreenWidth-->" + DensityUtil.getScreenWidth(context));
        LogUtil.log("every_rush--progress_width-->" + progressBar1.getMeasuredWidth());
        LogUtil.log("every_rush--progress_height-->" + progressBar1.getMeasuredHeight());

        // A recycled row shows only its own goods' time: its earlier timer stops.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The stored time is drawn once before any timer starts, so a row with no time left, or
        // with another tag, still shows a fixed value.
        RushCountDownTimer.showTimeLeft(1000L * rushGoodsBean.getCountTime(), countdownHourLayout,
                countdownHourText, countdownMinuteText, countdownSecondText);

        //本轮售卖中
        if (rushGoodsBean.getCountTag() == 10000002) {
            LogUtil.log("every_rush--CountTime-->" + rushGoodsBean.getCountTime());

            if (rushGoodsBean.getCountTime() > 0) {
                startCountdown(rushGoodsBean);
            }

            // On sale, the right end piece shows and the middle one hides; progress pieces 1 and 3
            // show, 2 hides, and the countdown replaces the round block.
            rightView.setVisibility(View.VISIBLE);
            middleView.setVisibility(View.GONE);
            //每日一抢模块
            //轮数icon
            rushingIcon.setVisibility(View.VISIBLE);
            roundIngText.setVisibility(View.VISIBLE);
            //进度条
            progressBar1.setVisibility(View.VISIBLE);
            progressBar2.setVisibility(View.GONE);
            progressBar3.setVisibility(View.VISIBLE);
            //轮期倒计时
            countdownBaseLayout.setVisibility(View.VISIBLE);
            roundBaseLayout.setVisibility(View.GONE);
            //距离福利还剩
            countRemindText.setText("距福利结束还剩");
            roundTagText.setText(rushGoodsBean.getRushRoundTag());
            //现在抢模块
            statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
            statusText.setText("现在抢");
            statusText.setTextColor(context.getResources().getColor(R.color.color_white));
            statusImage.setVisibility(View.VISIBLE);

            //本轮未开始
        } else if (rushGoodsBean.getCountTag() == 10000003) {
            LogUtil.log("every_rush--CountTime-->" + rushGoodsBean.getCountTime());

            if (rushGoodsBean.getCountTime() > 0) {
                startCountdown(rushGoodsBean);
            }

            progressBar2.setVisibility(View.VISIBLE);
            progressBar3.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            middleView.setVisibility(View.VISIBLE);
            //每日一抢模块
            //轮数和轮期
            roundBaseLayout.setVisibility(View.VISIBLE);
            rushingIcon.setVisibility(View.GONE);
            roundIngText.setVisibility(View.GONE);
            //距开始还有
            countRemindText.setText("距开始还有");
            //轮期倒计时
            countdownBaseLayout.setVisibility(View.VISIBLE);
            roundTagText.setText(rushGoodsBean.getRushRoundTag());
            //即将开始
            statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
            statusText.setText("即将开始");
            statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
            statusImage.setVisibility(View.GONE);
        }
        //----进度条----
        progressBaseLayout.setVisibility(View.VISIBLE);
        ovalLayout.setVisibility(View.VISIBLE);

        //----设置商品信息----
        //商品图片
        ImageLoader.loadImage(context, rushGoodsBean.getPic_url(), goodsPicImage);
        //商品标签1
        if (rushGoodsBean.getActivity_type().equals("3")) {
            goodsTag1Image.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.icon_ju)
                    .into(goodsTag1Image);
        } else if (rushGoodsBean.getActivity_type().equals("2")) {
            goodsTag1Image.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.icon_qiang)
                    .into(goodsTag1Image);
        } else if (rushGoodsBean.getActivity_type().equals("1")) {
            goodsTag1Image.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.icon_qiang)
                    .into(goodsTag1Image);
        } else {
            goodsTag1Image.setVisibility(View.GONE);
        }
        //商品名称
        goodsNameText.setText(rushGoodsBean.getName());
        //商品标签2
        if (rushGoodsBean.getYijuhua() == null || rushGoodsBean.getYijuhua().equals("") || rushGoodsBean.getYijuhua().equals("null")) {
            goodsTag2Layout.setVisibility(View.GONE);
        } else {
            if (rushGoodsBean.getHd_leixing().equals("1")) {
                goodsTag2Layout.setVisibility(View.VISIBLE);
                //限时购
                Glide.with(context)
                        .load(R.drawable.icon_every_item_time)
                        .into(goodsTag2Image);
                goodsTag2Text.setText(rushGoodsBean.getYijuhua());
            } else if (rushGoodsBean.getHd_leixing().equals("2")) {
                goodsTag2Layout.setVisibility(View.VISIBLE);
                //囤货购
                Glide.with(context)
                        .load(R.drawable.icon_every_item_cart)
                        .into(goodsTag2Image);
                goodsTag2Text.setText(rushGoodsBean.getYijuhua());
            } else if (rushGoodsBean.getHd_leixing().equals("3")) {
                goodsTag2Layout.setVisibility(View.VISIBLE);
                //赠品
                Glide.with(context)
                        .load(R.drawable.icon_every_item_gift)
                        .into(goodsTag2Image);
                goodsTag2Text.setText(rushGoodsBean.getYijuhua());
            } else {
                goodsTag2Layout.setVisibility(View.GONE);
            }
        }
        //商品标签3
        if (rushGoodsBean.getSubstract() == null || rushGoodsBean.getSubstract().equals("") || rushGoodsBean.getSubstract().equals("null")) {
            goodsTag3Layout.setVisibility(View.GONE);
        } else {
            goodsTag3Layout.setVisibility(View.VISIBLE);
            goodsTag3Text.setText(rushGoodsBean.getSubstract());
        }
        //商品价格
        priceText.setText(NumberFormatter.formatNumber(rushGoodsBean.getSale_price()));

        //商品销量
        soldVolumeText.setText(NumberFormatter.formatNumber(rushGoodsBean.getItem_sold_num()));

    }

}
