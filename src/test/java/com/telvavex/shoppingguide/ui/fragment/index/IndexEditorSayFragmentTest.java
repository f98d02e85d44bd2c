/*
 * Robolectric tests open the editor-say tab of IndexActivity against the stub server and check its
 * static web view through its shadow. setUp starts the server, shows the activity, taps the tab
 * and takes the shadow, which records loads, reloads, go-back calls and the clients set on the
 * view. The tests check the signed URL and fetch it over HTTP to find the goods' notes. They also
 * drive a pull-down, the progress and page-finished callbacks, the back key and a tab switch.
 */
package com.telvavex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app779150.R;
import com.google.gson.JsonElement;
import com.telvavex.shoppingguide.StartApp;
import com.telvavex.shoppingguide.ui.activity.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor-say tab, opened from the start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {
    private StubServer server;
    private Activity activity;
    private ShadowWebView web;

    @Before
    public void openTab() {
        server = StartApp.startServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().visible().get();
        activity.findViewById(R.id.tv_tab_editor).performClick();
        StartApp.settle(300);
        // webView is a static field of the fragment, so it is read only after the tab has been
        // shown.
        web = shadowOf(IndexEditorSayFragment.webView);
    }

    @After
    public void tearDown() {
        System.clearProperty("rushdeals.api.url");
        server.stop();
    }

    @Test
    public void loadsTheSignedEditorSayPageAndPullDownReloadsIt() throws Exception {
        assertTrue(StartApp.shownTexts(activity.findViewById(R.id.frame_index_container)).contains("小编说"));
        String url = web.getLastLoadedUrl();
        // The page is the server's base url with a query string, and that query must carry a sign
        // parameter.
        assertTrue(url, url.startsWith(server.baseUrl() + "?"));
        assertTrue(url, Uri.parse(url).getQueryParameter("sign") != null);
        String page = fetch(url);
        // Every goods entry that has a note must see its note in the served page.
        for (JsonElement goods : server.data().getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().has("note")) {
                assertTrue(page.contains(goods.getAsJsonObject().get("note").getAsString()));
            }
        }

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) IndexEditorSayFragment.webView.getParent();
        long down = SystemClock.uptimeMillis();
        // Down at y 100, moves at 140 and 300, up at 500, 20 ms apart: a 400 px pull.
        float[] ys = {100, 140, 300, 500};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, 100, ys[i], 0));
        }
        assertTrue(swipe.isRefreshing());
        // A pull-down must reload the page exactly once.
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void progressDrivesTheBarAndAFinishedPageStopsRefreshing() {
        ProgressBar bar = (ProgressBar) activity.findViewById(R.id.progress_webview_editor_say);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) IndexEditorSayFragment.webView.getParent();
        // Refreshing is set first, so the test can show which callback ends it.
        swipe.setRefreshing(true);
        web.getWebChromeClient().onProgressChanged(IndexEditorSayFragment.webView, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        web.getWebChromeClient().onProgressChanged(IndexEditorSayFragment.webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // Progress 100 only hides the bar; the refresh ends only when the page finishes.
        assertTrue(swipe.isRefreshing());
        web.getWebViewClient().onPageFinished(IndexEditorSayFragment.webView, web.getLastLoadedUrl());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void backGoesBackInTheHistoryElseTheActivityFinishes() {
        // With history, back calls goBack once and keeps the activity. Without history, the goBack
        // count stays at 1 and the activity finishes.
        web.setCanGoBack(true);
        pressBack();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        pressBack();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hidingTheTabPausesTheWebViewAndShowingResumesIt() {
        assertTrue(web.wasOnResumeCalled());
        assertFalse(web.wasOnPauseCalled());
        activity.findViewById(R.id.tv_tab_today).performClick();
        assertTrue(web.wasOnPauseCalled());
    }

    private void pressBack() {
        // Both down and up are sent, since the back key is acted on when it is released.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertTrue(connection.getContentType().startsWith("text/html"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4096-byte chunks until read reports the end, then decodes the bytes as UTF-8.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
