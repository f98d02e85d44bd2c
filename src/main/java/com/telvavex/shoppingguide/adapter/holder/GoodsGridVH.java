/*
 * Looks up the card's views once, when the holder is created. bindGoods then fills them for
 * whichever goods the grid hands over, and nothing is kept between binds.
 */
package com.telvavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.model.EveryRushGoodsBean;
import com.telvavex.shoppingguide.util.format.NumberFormatter;
import com.telvavex.shoppingguide.util.picload.ImageLoader;

/**
 * One goods card of the goods grids (9.9, new arrivals, category): picture, name, price and sold
 * count.
 */
public class GoodsGridVH extends RecyclerView.ViewHolder {
    private ImageView goodsPic;
    private TextView goodsName, price, soldVolumeText;
    private Context context;

    public GoodsGridVH(View itemView, Context context) {
        super(itemView);
        // This context goes to ImageLoader on every bind; the grid adapter passes the application
        // context here.
        this.context = context;
        goodsPic = (ImageView) itemView.findViewById(R.id.item_img_goods_grid_pic);
        goodsName = (TextView) itemView.findViewById(R.id.item_tv_goods_grid_name);
        price = (TextView) itemView.findViewById(R.id.item_tv_goods_grid_price);
        soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_goods_grid_sold_volume);
    }

    public void bindGoods(EveryRushGoodsBean goodsBean) {
        ImageLoader.loadImage(context, goodsBean.getPic_url(), goodsPic);
        goodsName.setText(goodsBean.getName());
        // Price and sold count go through the same NumberFormatter call, so both show in its
        // single number format.
        price.setText(NumberFormatter.formatNumber(goodsBean.getSale_price()));
        soldVolumeText.setText(NumberFormatter.formatNumber(goodsBean.getItem_sold_num()));
    }
}
