/*
 * Drives the start activity against the stub server and checks the tab behaviour. Each tab must
 * leave exactly one unhidden fragment in the container, with its own marker view shown. Key events
 * must reach the shown tab before the activity. Destroying the activity while every tab is still
 * loading must let late answers arrive without a crash and leave the static view references
 * cleared. Every test starts the server before building the activity and stops it afterwards.
 */
package com.telvavex.shoppingguide.ui.activity;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.StartApp;
import com.telvavex.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.telvavex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.telvavex.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.telvavex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.telvavex.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.telvavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Tests in this class share the server and activity built fresh in setUp.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    private StubServer server;
    private IndexActivity activity;
    private ActivityController<IndexActivity> controller;

    @Before
    public void setUp() {
        // The server comes first so the activity's first requests already see its url.
        server = StartApp.startServer();
        controller = Robolectric.buildActivity(IndexActivity.class).setup().visible();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Removes the crash handler the teardown test installs, so it does not leak into later
        // tests on this thread.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        server.stop();
    }

    /**
     * Clicks the tab, runs the main looper for about 300 ms, and then returns the only unhidden
     * fragment in the container. It fails if two are shown or if the tab is not selected, and
     * returns null if none is shown.
     */
    private Fragment open(int tab) {
        activity.findViewById(tab).performClick();
        StartApp.settle(300);
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.frame_index_container && !fragment.isHidden()) {
                assertEquals("one tab shown at a time", null, shown);
                shown = fragment;
            }
        }
        assertTrue(activity.findViewById(tab).isSelected());
        return shown;
    }

    @Test
    public void eachTabShowsItsOwnScreen() {
        // Fragment types and marker views are parallel to StartApp.TABS, so index i belongs to the
        // i-th tab.
        Class<?>[] screens = {IndexTodayNewsFragment.class, IndexNineNineFragment.class, EveryRushingFragment.class,
                IndexDdqFragment.class, IndexEditorSayFragment.class, IndexPersonalFragment.class};
        int[] views = {R.id.linear_title_search_rec, R.id.order_view_nine_nine_list, R.id.linear_rushing_base,
                R.id.tv_title_rush_buy, R.id.index_editor_tv_title, R.id.linear_personal_clear_cache};
        for (int i = 0; i < screens.length; i++) {
            Fragment shown = open(StartApp.TABS[i]);
            assertEquals(screens[i], shown.getClass());
            assertTrue(shown.getView().findViewById(views[i]).isShown());
        }
    }

    @Test
    public void keysGoToTheShownTabFirst() {
        open(R.id.tv_tab_ddq);
        // The menu key is consumed on the ddq tab but not on the nine tab. A full back press (down
        // then up) on the ddq tab ends with the activity finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        open(R.id.tv_tab_nine);
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        open(R.id.tv_tab_ddq);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheStartWhileTabsLoadDropsTheAnswersAndLetsGoOfTheViews() {
        // An exception reaching this thread's handler is rethrown as an AssertionError, so a crash
        // from a late answer fails the test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> { throw new AssertionError(crash); });
        // Every tab is clicked with no settling in between, so all their requests are still in
        // flight.
        for (int tab : StartApp.TABS) {
            activity.findViewById(tab).performClick();
        }
        IndexEditorSayFragment editor = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            editor = fragment instanceof IndexEditorSayFragment ? (IndexEditorSayFragment) fragment : editor;
        }
        // The activity is finished and destroyed before the looper runs. Only the following settle
        // delivers the pending answers, which then arrive after destruction.
        activity.finish();
        controller.pause().stop().destroy();
        StartApp.settle(1500);
        assertNull(IndexTodayNewsFragment.getFloatBtnLayout());
        assertNull(editor.getWebView());
    }
}
