/*
 * Home configuration decoded by Gson from index/config; every field is read-only and named after
 * its JSON key.
 */
package com.telvavex.shoppingguide.model;

import java.util.Map;

/**
 * 首页配置: 浮动广告, 分享, 版本, 个人中心各页地址 (pages: "20005" -> url)
 */
public class IndexConfigBean {

    /**
     * The floating ad reuses the banner shape, so it carries the same image and url pair.
     */
    private DdqBannerBean float_ad;
    private String share_text;
    private String share_url;
    private int version_code;
    private String version_name;
    private String download_url;
    /**
     * Null when the answer has no pages key.
     */
    private Map<String, String> pages;

    public DdqBannerBean getFloat_ad() {
        return float_ad;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public Map<String, String> getPages() {
        return pages;
    }
}
