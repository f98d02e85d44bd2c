/*
 * Decoded by Gson from index/block, so each field name must match its JSON key or decoding leaves
 * that field null.
 */
package com.telvavex.shoppingguide.model;

/**
 * 首页标题栏: logo, 热搜词, 搜索页
 */
public class IndexBlockBean {

    private String logo;
    private String hot_search;
    private String search_url;

    public String getLogo() {
        return logo;
    }

    public String getHot_search() {
        return hot_search;
    }

    public String getSearch_url() {
        return search_url;
    }
}
