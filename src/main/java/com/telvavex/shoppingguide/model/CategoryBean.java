/*
 * A category from index/category, holding the server id cid and a display name, filled in by Gson.
 */
package com.telvavex.shoppingguide.model;

/**
 * 分类
 */
public class CategoryBean {

    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
