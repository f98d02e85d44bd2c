/*
 * One ddq/round entry; DdqPresenterImpl uses name as the tab label and title as the tab's status.
 */
package com.telvavex.shoppingguide.model;

/**
 * 咚咚抢场次: name "10:00", title 状态文字
 */
public class DdqRoundBean {

    private String name;
    private String title;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
