package com.telvavex.shoppingguide.model;

/**
 * 图片广告: ddq/banner 的一项, 也是 index/config 的 float_ad
 */
public class DdqBannerBean {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
