/*
 * Feeds a RecyclerView with a banner header at position 0, one row per goods bean, and a loading
 * footer at the last position, so the item count is the goods list size plus two. For each goods
 * row, binding first sorts the bean into one of three rush states from its remaining seconds
 * through updateCountTag. It then shows or hides the progress, round, countdown and status views
 * to match. Every bound goods holder is remembered in mHolders with its list index, and
 * refreshCountdowns walks that list to rewrite the hour, minute and second digits in place without
 * rebinding. RecyclerView calls getItemViewType before binding a row, and that call sets the
 * one-row offset used to map adapter positions to list indices.
 */
package com.telvavex.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.telvavex.shoppingguide.adapter.holder.FooterViewHolder;
import com.telvavex.shoppingguide.model.DdqBannerBean;
import com.telvavex.shoppingguide.model.EveryRushGoodsBean;
import com.telvavex.shoppingguide.util.format.NumberFormatter;
import com.telvavex.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks on goods rows report the adapter position, which counts the header row; getGoodsAt turns
 * it back into a goods-list index.
 */
public class RecEveryRushListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Application context, used for the goods-row inflater, Glide, ImageLoader and color lookups;
     * the header and footer inflate from the parent's context instead.
     */
    private Context mContext;
    private Activity mActivity;
    private List<EveryRushGoodsBean> mGoodsList;
    private List<DdqBannerBean> mBanners = new ArrayList<>();
    /**
     * Goods holders bound so far, each added once. Nothing here clears it, so it keeps holders
     * across setGoodsList calls, and it is the list refreshCountdowns iterates.
     */
    public List<EveryRushGoodsViewHolder> mHolders = new ArrayList<>();
    private OnItemClickListener mListener;
    /**
     * Both start at zero and are set to 1 only inside getItemViewType. mItemOffset becomes 1 only
     * once a goods position has been queried, so before that getGoodsAt subtracts nothing.
     */
    private int mHeaderCount = 0;
    private int mItemOffset = 0;

    public RecEveryRushListAdapterTest(Activity activity, List<DdqBannerBean> banners, List<EveryRushGoodsBean> goodsList) {
        mContext = activity.getApplicationContext();
        mActivity = activity;
        // The passed banner list replaces the empty default and is handed to the header on every
        // header bind.
        mBanners = banners;
        mGoodsList = goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // -1 and -2 are the header and footer types from getItemViewType; any other value is a
        // goods row, whose type equals its adapter position.
        if (viewType == -1) {/*HEADER*/
            // Inflated without a parent, so the layout_* attributes on the layout's root are not
            // applied as they are for goods rows.
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, mActivity);
        } else if (viewType == -2) {/*FOOTER*/
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view,mActivity);
        } else {
            // Inflated against the parent with attachToRoot false, so its layout params come from
            // the RecyclerView while RecyclerView does the attaching itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_half_fare, parent, false);
            holder = new EveryRushGoodsViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EveryRushGoodsViewHolder) {
            EveryRushGoodsViewHolder goodsHolder = (EveryRushGoodsViewHolder) holder;
            // Stores the goods-list index, which is the adapter position minus the header offset:
            // adapter position 3 becomes index 2. refreshCountdowns reads it later.
            goodsHolder.setPosition(position - mItemOffset);
            // A holder rebound for another position is still listed only once, with its stored
            // index updated by the line above.
            if (!mHolders.contains(holder)) {
                mHolders.add(goodsHolder);
            }
            EveryRushGoodsBean bean = mGoodsList.get(position - mItemOffset);
            /*轮次*/
            if (bean.getRushRoundTag() != null && !bean.getRushRoundTag().equals("") && !bean.getRushRoundTag().equals("null")) {
                // Progress views show only when the round tag is non-null, non-empty and not the
                // literal text "null"; the same three-way test guards tag2, tag3 and
                // refreshCountdowns.
                goodsHolder.progressBase.setVisibility(View.VISIBLE);
                goodsHolder.progressOval.setVisibility(View.VISIBLE);
            } else {
                goodsHolder.progressBase.setVisibility(View.GONE);
                goodsHolder.progressOval.setVisibility(View.GONE);
            }
            /*进度条*/
            updateCountTag(bean);
            /*已抢完*/
            if (bean.getCountTag() == 10000001) {
                // State is recomputed from the bean's current countTime on each bind, so a row's
                // visibility changes only when it is rebound. refreshCountdowns updates digits but
                // never these views.
                goodsHolder.progressBack3.setVisibility(View.GONE);
                goodsHolder.viewRight.setVisibility(View.VISIBLE);
                goodsHolder.viewMiddle.setVisibility(View.GONE);
            } else if (bean.getCountTag() == 10000002) {/*正在抢*/
                goodsHolder.progressBack3.setVisibility(View.VISIBLE);
                goodsHolder.viewRight.setVisibility(View.GONE);
                goodsHolder.viewMiddle.setVisibility(View.GONE);
            } else if (bean.getCountTag() == 10000003) {/*还未开抢*/
                goodsHolder.progressBack3.setVisibility(View.GONE);
                goodsHolder.viewRight.setVisibility(View.GONE);
                goodsHolder.viewMiddle.setVisibility(View.VISIBLE);
            }
            /*区间*/
            if (bean.getCountTag() == 10000001) {/*已抢完*/
                // In the sold-out state the round label gets a " 场" suffix; the rushing and
                // not-started states show the raw round tag.
                goodsHolder.rushingIcon.setVisibility(View.GONE);
                goodsHolder.roundBase.setVisibility(View.VISIBLE);
                goodsHolder.countdownBase.setVisibility(View.GONE);
                goodsHolder.roundTag.setText(bean.getRushRoundTag() + " 场");
                goodsHolder.roundIng.setVisibility(View.GONE);
                goodsHolder.soldVolumeBlock.setVisibility(View.VISIBLE);
            } else if (bean.getCountTag() == 10000002) {/*正在抢*/
                goodsHolder.rushingIcon.setVisibility(View.VISIBLE);
                goodsHolder.roundIng.setVisibility(View.VISIBLE);
                goodsHolder.countdownBase.setVisibility(View.GONE);
                goodsHolder.roundBase.setVisibility(View.VISIBLE);
                goodsHolder.soldVolumeBlock.setVisibility(View.VISIBLE);
                goodsHolder.roundTag.setText(bean.getRushRoundTag());
            } else if (bean.getCountTag() == 10000003) {/*还未开抢*/
                goodsHolder.roundTag.setText(bean.getRushRoundTag());
                goodsHolder.rushingIcon.setVisibility(View.GONE);
                goodsHolder.roundIng.setVisibility(View.GONE);
                goodsHolder.soldVolumeBlock.setVisibility(View.GONE);
                // Only the not-yet-started state shows the countdown block, so the zero or
                // negative digits updateCountdown can write for rushing or sold-out rows stay
                // hidden.
                goodsHolder.countdownBase.setVisibility(View.VISIBLE);
                goodsHolder.countRemind.setText("距开始还有");
                goodsHolder.roundBase.setVisibility(View.VISIBLE);
            }

            /*文字状态提示*/

            if (bean.getCountTag() == 10000001) {/*已抢完*/
                // The status button gets its background, text and text color from the state, and
                // its icon is shown only while rushing.
                goodsHolder.statusBlock.setBackgroundResource(R.drawable.shape_radius_every_started);
                goodsHolder.statusText.setText("去购买");
                goodsHolder.statusText.setTextColor(mContext.getResources().getColor(R.color.color_big_title));
                goodsHolder.statusIcon.setVisibility(View.GONE);
            } else if (bean.getCountTag() == 10000002) {/*正在抢*/
                goodsHolder.statusBlock.setBackgroundResource(R.drawable.shape_radius_every_ing);
                goodsHolder.statusText.setText("现在抢");
                goodsHolder.statusText.setTextColor(mContext.getResources().getColor(R.color.color_white));
                goodsHolder.statusIcon.setVisibility(View.VISIBLE);
            } else if (bean.getCountTag() == 10000003) {/*还未开抢*/
                goodsHolder.statusBlock.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                goodsHolder.statusText.setText("即将开始");
                goodsHolder.statusText.setTextColor(mContext.getResources().getColor(R.color.color_rush_hour_price));
                goodsHolder.statusIcon.setVisibility(View.GONE);
            }

             /*商品图*/
            ImageLoader.loadImage(mContext, bean.getPic_url(), goodsHolder.goodsPic);
            /*标签1*/
            if (bean.getActivity_type().equals("3")) {
                // activity_type "3" and "2" pick one of two badge drawables; any other value hides
                // the badge, so a rebound view drops an earlier badge.
                goodsHolder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(R.drawable.icon_ju)
                        .into(goodsHolder.goodsTag1);
            } else if (bean.getActivity_type().equals("2")) {
                goodsHolder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(R.drawable.icon_qiang)
                        .into(goodsHolder.goodsTag1);
            } else {
                goodsHolder.goodsTag1.setVisibility(View.GONE);
            }
            /*名称*/
            goodsHolder.goodsName.setText(bean.getName());
            /*标签2*/
            if (bean.getYijuhua() != null && !bean.getYijuhua().equals("") && !bean.getYijuhua().equals("null")) {
                // hd_leixing picks the tag2 icon. "1" always shows the time icon, while "2" and
                // "3" show the cart or gift icon only in the rushing state and the time icon
                // otherwise. Any other value hides the block even when the text exists.
                if (bean.getHd_leixing().equals("1")) {/*限时*/
                    goodsHolder.tag2Block.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.drawable.icon_every_item_time).into(goodsHolder.tag2Icon);
                    goodsHolder.tag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("2")) {/*限购*/
                    goodsHolder.tag2Block.setVisibility(View.VISIBLE);
                    goodsHolder.tag2Text.setText(bean.getYijuhua());
                    if (bean.getCountTag() == 10000002) {/*抢购中*/
                        Glide.with(mContext).load(R.drawable.icon_every_item_cart).into(goodsHolder.tag2Icon);
                    } else {
                        Glide.with(mContext).load(R.drawable.icon_every_item_time).into(goodsHolder.tag2Icon);
                    }
                } else if (bean.getHd_leixing().equals("3")) {/*赠品*/
                    goodsHolder.tag2Block.setVisibility(View.VISIBLE);
                    if (bean.getCountTag() == 10000002) {/*抢购中*/
                        Glide.with(mContext).load(R.drawable.icon_every_item_gift).into(goodsHolder.tag2Icon);
                    } else {
                        Glide.with(mContext).load(R.drawable.icon_every_item_time).into(goodsHolder.tag2Icon);
                    }
                    goodsHolder.tag2Text.setText(bean.getYijuhua());
                } else {
                    goodsHolder.tag2Block.setVisibility(View.GONE);
                }
            } else {
                goodsHolder.tag2Block.setVisibility(View.GONE);
            }

            /*标签3*/
            if (bean.getSubstract() != null && !bean.getSubstract().equals("") && !bean.getSubstract().equals("null")) {
                goodsHolder.tag3Block.setVisibility(View.VISIBLE);
                goodsHolder.tag3Text.setText(bean.getSubstract());
            } else {
                goodsHolder.tag3Block.setVisibility(View.GONE);
            }
            /*价格*/
            goodsHolder.goodsPrice.setText(NumberFormatter.formatNumber(bean.getSale_price()));
            /*销量*/
            goodsHolder.soldVolumeText.setText(NumberFormatter.formatNumber(bean.getItem_sold_num()));
            /*点击*/
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads getAdapterPosition at click time rather than the bound position, so it
                    // stays current after moves; it includes the header row, so pass it to
                    // getGoodsAt to get the bean.
                    mListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof EveryRushListHeaderVH) {/*HEADER*/
            EveryRushListHeaderVH eveRushHeadVH = (EveryRushListHeaderVH) holder;
            // Each bind pushes the current mBanners into the header with its header flag off. The
            // empty click listener set below still marks the item view clickable, as it does for
            // the footer.
            eveRushHeadVH.setHeaderEnabled(false);
            eveRushHeadVH.setBanners(mBanners);
            /*点击*/
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else if (holder instanceof FooterViewHolder) {/*FOOTER*/
            FooterViewHolder footerVH = (FooterViewHolder) holder;
            footerVH.updateState(10, "");
            /*点击*/
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * 由剩余秒数定抢购状态, 也供正在疯抢列表在绑定前使用
     */
    public static void updateCountTag(EveryRushGoodsBean bean) {
        // countTime is taken as seconds until start, since refreshCountdowns passes it to
        // updateCountdown as leftSecond. Above 10 means not started, -3600 through 10 means
        // rushing, below -3600 means sold out. Example: 120 gives 10000003, -100 gives 10000002,
        // -4000 gives 10000001.
        long countTime = bean.getCountTime();
        if (countTime < -3600) {//已抢完
            bean.setCountTag(10000001);
        } else if (countTime > 10) {//还有多少秒开抢
            bean.setCountTag(10000003);
        } else {
            bean.setCountTag(10000002);
        }
    }

    private void updateCountdown( long leftSecond, final LinearLayout hourBlock, final TextView hourText, TextView minuteText, TextView secondText) {
        // Example: 3725 seconds is 3725000 ms, giving hour 1, minute 125000/60000 = 2 and second
        // 5000/1000 = 5, shown as 01:02:05. Java's / and % truncate toward zero, so -65 gives hour
        // 0, minute -1 and second -5.
        final long remainMillis = leftSecond * 1000;
        int hour = (int) (remainMillis / (1000 * 60 * 60));
        int minute = (int) ((remainMillis % (1000 * 60 * 60)) / (1000 * 60));
        int second = (int) ((remainMillis % (1000 * 60)) / (1000));
        // Under 3600 seconds the hour block is hidden and only minutes and seconds show.
        if (hour == 0) {
            hourBlock.setVisibility(View.GONE);
        } else {
            hourBlock.setVisibility(View.VISIBLE);
        }
        hourText.setText(NumberFormatter.padTwoDigits(hour));
        minuteText.setText(NumberFormatter.padTwoDigits(minute));
        secondText.setText(NumberFormatter.padTwoDigits(second));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public int getItemCount() {
        // Always two more than the goods list, one header and one footer. With an empty list,
        // position 0 is the header and position 1 the footer.
        return mGoodsList.size()+2;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setGoodsList(List<EveryRushGoodsBean> goodsList) {
        mGoodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        /*开启head*/
        mHeaderCount = 1;
        int viewType = -1;
        // The footer test reduces to position == size + 1, the last position: with 5 goods,
        // position 6 is the footer and positions 1 to 5 are goods.
        if (position == 0) {
            viewType = -1;
        } else if (position + mHeaderCount == mGoodsList.size()+2) {
            viewType = -2;
        } else {
            mItemOffset = 1;
            // Returning the position as the type gives each goods row its own view type, so
            // RecyclerView reuses a goods holder only for that same position.
            viewType = position;
        }
        return viewType;
    }

    public void refreshCountdowns() {
        // Any Throwable ends this pass silently and skips the holders left in it. A holder whose
        // stored mPosition no longer fits a shorter list after setGoodsList is passed over.
        try {
            for (int i = 0; i < mHolders.size(); i++) {
                if (mHolders.get(i).mPosition >= mGoodsList.size()) {
                    continue;
                }
                String roundTag = mGoodsList.get(mHolders.get(i).mPosition).getRushRoundTag();
                // Rows without a round tag keep their digits. The countdown uses the bean's stored
                // countTime, which nothing in this adapter changes, so the rows tick only if that
                // value is updated elsewhere.
                if (roundTag != null && !roundTag.equals("") && !roundTag.equals("null")) {
                    updateCountdown(mGoodsList.get(mHolders.get(i).mPosition).getCountTime(), mHolders.get(i).hourBlock, mHolders.get(i).hourText, mHolders.get(i).minuteText, mHolders.get(i).secondText);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Maps an adapter position, such as the one given to onItemClick, to its bean: position 1
     * gives index 0 once the offset is set.
     */
    public EveryRushGoodsBean getGoodsAt(int pos){
        return mGoodsList.get(pos - mItemOffset);
    }
    /**
     * Goods row views, looked up once per holder. Field initializers run after super(itemView) has
     * stored itemView, so each findViewById searches the inflated row.
     */
    class EveryRushGoodsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Index into the goods list, not the adapter position; rewritten on every bind.
         */
        private int mPosition;
        /*每日抢购-商品*/
        /*进度条*/
        RelativeLayout progressBase = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        RelativeLayout progressOval = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
        View progressBack1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        View progressBack2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        View progressBack3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
        View viewLeft = itemView.findViewById(R.id.item_view_left);
        View viewMiddle = itemView.findViewById(R.id.item_view_middle);
        View viewRight = itemView.findViewById(R.id.item_view_right);
        /*轮次*/
        LinearLayout roundBase = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        ImageView rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
        TextView roundTag = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
        TextView roundIng = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
        /*倒计时*/
        LinearLayout countdownBase = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        TextView countRemind = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
        LinearLayout hourBlock = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
        TextView hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
        LinearLayout minuteBlock = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
        TextView minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
        LinearLayout secondBlock = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
        TextView secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);
        /*商品图*/
        ImageView goodsPic = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        /*商品标签*/
        ImageView goodsTag1 = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        TextView goodsName = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        LinearLayout tag2Block = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        ImageView tag2Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        TextView tag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        LinearLayout tag3Block = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        TextView tag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
        /*商品价格*/
        TextView goodsPrice = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        /*商品销量*/
        LinearLayout soldVolumeBlock = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        TextView soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
        /*商品，我要抢*/
        LinearLayout statusBlock = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        TextView statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        ImageView statusIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);


        public EveryRushGoodsViewHolder(View itemView) {
            super(itemView);
        }

        private void setPosition(int position) {
            mPosition = position;
        }
    }
}
