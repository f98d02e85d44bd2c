/*
 * A goods item that Gson fills from the ddq/every, ddq/goods and goods/list answers. Gson matches
 * the snake_case fields to JSON keys by name, so renaming a field breaks decoding. The server
 * fields have getters only; the last three also have setters.
 */
package com.telvavex.shoppingguide.model;

/**
 * 商品 (every goods route of the server answers this shape)
 */
public class EveryRushGoodsBean {

    private String id;
    private String name;
    private String pic_url;
    private String start_time;
    private String activity_type;
    private String hd_leixing;
    private String yijuhua;
    private String substract;
    /**
     * A missing key leaves a primitive field at zero rather than null, so a zero price may mean
     * the server sent no price.
     */
    private double sale_price;
    private int item_sold_num;
    private long server_time;

    // set by the app
    private String rushRoundTag;
    /**
     * countTime and countTag are only stored here through their setters; nothing in this class
     * computes them.
     */
    private long countTime;
    private int countTag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getSubstract() {
        return substract;
    }

    public double getSale_price() {
        return sale_price;
    }

    public int getItem_sold_num() {
        return item_sold_num;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
