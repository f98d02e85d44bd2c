/*
 * Exposes the editor-say tab's web view, its progress bar and the pull-to-refresh layout around it
 * to the code that loads the page.
 */
package com.telvavex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ProgressBar;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import im.delight.android.webview.AdvancedWebView;

/**
 * The editor-say tab.
 */
public interface EditorSayFragmentView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();
}
