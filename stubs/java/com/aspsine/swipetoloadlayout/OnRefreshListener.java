/*
 * Stand-in for the SwipeToLoadLayout library, which no registry here serves:
 * the listener that a pull down on SwipeToLoadLayout calls.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
