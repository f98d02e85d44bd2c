/*
 * Shows an in-app web page under a fixed title, with pull-to-refresh. An EditorSayPresenter sets
 * up and loads the web view and reaches the views through the EditorSayFragmentView getters. The
 * presenter and the web view sit in static fields, so the static handleKeyEvent can reach them.
 * The web view is paused when the fragment is hidden and resumed when it is shown. initPresenter
 * must run before initView, and onCreateContentView before the web view is used.
 */
package com.telvavex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.presenter.fpresenter.EditorSayPresenterImpl;
import com.telvavex.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.telvavex.shoppingguide.ui.fragment.view.EditorSayFragmentView;
import com.telvavex.shoppingguide.ui.fragment.base.BaseFragment;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseFragment
        implements View.OnClickListener, OnRefreshListener, EditorSayFragmentView {
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * 小编说界面Presenter
     */
    private static EditorSayPresenter presenter;
    /**
     * Static and assigned in onCreateContentView, so it is null before then and after the view is
     * destroyed. It holds the most recently created instance's view.
     */
    static AdvancedWebView webView;

    /**
     * Forwards the key to the presenter and returns its answer. It throws a NullPointerException
     * before any instance ran initPresenter, or after onDestroy cleared it.
     */
    public static boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return presenter.onKeyDown(keyCode, event);
    }

    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment indexEditorSayFragment = new IndexEditorSayFragment();
        indexEditorSayFragment.setArguments(args);
        return indexEditorSayFragment;
    }

    @Override
    protected void onHideFragment() {
        super.onHideFragment();
        // The null check covers hiding before onCreateContentView or after onDestroyView.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void lazyLoad() {

        // The block is empty, and when onCreateContentView calls this, prepared is already true,
        // so the condition is false there.
        if (visible && !prepared) {

        }
    }

    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The web view is set up before the first page is requested.
        presenter.initWebView();
        presenter.loadPage();
    }

    @Override
    public void initPresenter() {
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // prepared is set before lazyLoad runs, so the lazy-load check sees the content view as
        // built.
        prepared = true;
        lazyLoad();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh from the swipe layout, registered in initView, lands here and is handed
        // to the presenter.
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    /** The web view is destroyed and let go with the view, and the presenter with the fragment. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroy is called directly, so the web view must have been assigned in
        // onCreateContentView, or this throws a NullPointerException.
        webView.destroy();
        webView = null;
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Only calls super; pausing and resuming the web view follows hide and show instead.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
