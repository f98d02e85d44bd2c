/*
 * Robolectric tests of IndexActivity's personal tab. Each test starts a stub server and may edit
 * its config data. It then builds the activity, clicks the personal tab and reads views, toasts
 * and the intents that clicks start. openTab must run first in every test, because it sets
 * activity and shadow, which tap and text use. It also empties the started-activity queue, so each
 * tap returns only the intent its own click started, or null when it started none.
 */
package com.telvavex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.StartApp;
import com.telvavex.shoppingguide.ui.activity.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal tab, opened from the start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    private StubServer server;
    private Activity activity;
    /**
     * The queue of activities started through activity, drained by openTab and read one at a time
     * by tap.
     */
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        // The server must already be running when openTab builds the activity, and tearDown stops
        // it after each test.
        server = StartApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the app, optionally with the config's version code, and opens the personal tab. */
    private void openTab(Integer versionCode) {
        if (versionCode != null) {
            // Edited before the activity is built, so the config the tab receives already carries
            // the new code; null keeps the data file's value.
            server.data().getAsJsonObject("config").addProperty("version_code", versionCode);
        }
        activity = Robolectric.buildActivity(IndexActivity.class).setup().visible().get();
        shadow = shadowOf(activity);
        activity.findViewById(R.id.tv_tab_personal).performClick();
        StartApp.settle(800);
        // Drains every intent queued so far, including those the other tabs started, so the next
        // tap sees only what its own click started.
        while (shadow.getNextStartedActivity() != null) {
            // drops what the other tabs started
        }
    }

    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        StartApp.settle(800);
        // Null when the click started no activity, which several tests assert.
        return shadow.getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionCacheSizeAndTheNewerVersion() {
        // With the data file's version code the app's 1.0 is older than the offered 1.1, so both
        // the update hint and its dot show; the cache starts empty, shown as 0 B.
        openTab(null);
        assertEquals("1.0", text(R.id.tv_personal_version_name));
        assertEquals("0 B", text(R.id.tv_personal_cache_size));
        assertTrue(text(R.id.tv_personal_version_name_remind).contains("1.1"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_personal_version_name_remind).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_personal_version_name_notification).getVisibility());
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectory() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.png"))) {
            out.write(new byte[2048]);
        }
        openTab(null);
        // 2048 bytes show as 2.05 kB: 2048 / 1000 = 2.048, rounded to two decimals, so the size
        // counts in units of 1000 bytes and includes files in subfolders such as img.
        assertEquals("2.05 kB", text(R.id.tv_personal_cache_size));
        tap(R.id.linear_personal_clear_cache);
        assertEquals("0 B", text(R.id.tv_personal_cache_size));
        // The img folder is gone as well as its file, since the cache directory lists no entries
        // at all.
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsAChooserWithTheText() {
        openTab(null);
        Intent chooser = tap(R.id.linear_personal_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT, and the shared text
        // is read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("每天精选好货, 限时抢购 https://m.rushdeals.example/share", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void updateCheckOpensTheDownloadWhenNewer() {
        // 5 is above the app's own version code, so the update row opens the download URL in a
        // view intent.
        openTab(5);
        Intent download = tap(R.id.linear_personal_update);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://m.rushdeals.example/app.apk", download.getDataString());
    }

    @Test
    public void updateCheckWithAnEqualVersionSaysUpToDate() {
        // 1 is treated as equal to the app's version code, so both hints are hidden, and the
        // update row only toasts and starts nothing.
        openTab(1);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_personal_version_name_notification).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_personal_version_name_remind).getVisibility());
        assertNull(tap(R.id.linear_personal_update));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsOpenTheirPagesAndACodeWithNoPageOpensNothing() {
        // Removing page 20007 before the start is what leaves the service row with no page, so
        // that row's code is 20007; about us and the cart keep 20008 and 30001.
        server.data().getAsJsonObject("config").getAsJsonObject("pages").remove("20007");
        openTab(null);
        Intent page = tap(R.id.linear_personal_about_us);
        assertEquals("https://m.rushdeals.example/about", page.getDataString());
        assertEquals(20008, page.getIntExtra("code", 0));
        Intent order = tap(R.id.linear_to_mycar);
        assertEquals("https://m.rushdeals.example/cart", order.getDataString());
        assertEquals(30001, order.getIntExtra("code", 0));
        assertNull(tap(R.id.linear_personal_service));
    }

    @Test
    public void backGoesToTheActivityOtherKeysStayWithTheTab() {
        openTab(null);
        // isNotBackKey is called directly: a menu key counts as not back, even with a null event.
        assertTrue(IndexPersonalFragment.isNotBackKey(KeyEvent.KEYCODE_MENU, null));
        // Down and then up, as a real press sends them; the back key must reach the activity and
        // finish it rather than stay with the tab.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
