/*
 * Drives the view's WebView that shows the server's editor/say page. initWebView should run before
 * loadPage, so that the first load already moves the progress bar and ends refreshing. refresh
 * reloads the current page, and onKeyDown turns the back key into web history steps.
 */
package com.telvavex.shoppingguide.presenter.fpresenter;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvavex.shoppingguide.net.RequestSigner;
import com.telvavex.shoppingguide.net.RushApi;
import com.telvavex.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.telvavex.shoppingguide.ui.fragment.view.EditorSayFragmentView;

import java.util.HashMap;
import java.util.Map;

public class EditorSayPresenterImpl implements EditorSayPresenter {
    private final EditorSayFragmentView view;

    public EditorSayPresenterImpl(EditorSayFragmentView view) {
        this.view = view;
    }

    /** 加载进度驱动进度条 (加载完隐藏), 页面加载完停止下拉刷新 */
    @Override
    public void initWebView() {
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
                // At 40 the bar shows 40 and stays visible; at 100 it is hidden.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Any finished page stops the pull-to-refresh spinner, whether it came from
                // loadPage, refresh or a followed link.
                view.getSwipeLayout().setRefreshing(false);
            }
        });
    }

    /** 服务端的 editor/say 页面, 参数和每个请求一样签名 */
    @Override
    public void loadPage() {
        Map<String, String> map = new HashMap<>();
        map.put("r", RequestSigner.encodeParam("editor/say"));
        Uri.Builder url = Uri.parse(RushApi.baseUrl(RushApi.BASE_URL)).buildUpon();
        for (Map.Entry<String, String> param : RequestSigner.sign(map, view.getHostActivity()).entrySet()) {
            // appendQueryParameter percent-encodes each value, so any +, / and = from Base64 reach
            // the server intact.
            url.appendQueryParameter(param.getKey(), param.getValue());
        }
        view.getWebView().loadUrl(url.build().toString());
    }

    @Override
    public void refresh() {
        // Reloads whichever page is shown now, which after following a link is no longer the
        // editor/say page.
        view.getWebView().reload();
    }

    /** 返回键: 网页能后退就后退并消费, 否则交给 Activity */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        // Returning false leaves the key to the activity, as when the page has no history.
        return false;
    }
}
