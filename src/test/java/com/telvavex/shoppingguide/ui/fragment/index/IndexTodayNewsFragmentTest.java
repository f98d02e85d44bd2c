/*
 * Robolectric tests of the today tab, which IndexActivity shows first, run against data served by
 * the stub server. They cover the title bar, the category pages and tabs, the deploy panel, the
 * back key, the draggable float ad and the error layout. start() starts the server before launch()
 * builds the activity, and that order matters: the one test that launches after stopping its
 * server gets the failure path. animate() moves the main looper one second ahead, so panel
 * animations finish before visibility is checked.
 */
package com.telvavex.shoppingguide.ui.fragment.index;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dataoke.shoppingguide.app779150.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.telvavex.shoppingguide.StartApp;
import com.telvavex.shoppingguide.adapter.BaseFragmentAdapter;
import com.telvavex.shoppingguide.ui.activity.IndexActivity;
import com.telvavex.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.telvavex.shoppingguide.ui.widget.HackyViewPager;
import com.xckj.stat.sdk.core.StatAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The today tab, the start's first, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {

    /**
     * Reassigned by the failure test; tearDown stops whichever server is current.
     */
    private StubServer server;
    private IndexActivity activity;

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that a value set during this test does not carry into the next test in the
        // same JVM.
        System.clearProperty("rushdeals.api.url");
    }

    private void start() {
        server = StartApp.startServer();
        launch();
    }

    private void launch() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().visible().get();
        StartApp.settle(1500);
    }

    private View find(int id) {
        return activity.findViewById(id);
    }

    /** The today tab's own error layout (its pages hold one under the same id). */
    private View errorLayout() {
        // Relies on the today tab being the first fragment the support manager holds; a plain
        // findViewById could return a page's view with the same id.
        return ((IndexTodayNewsFragment) activity.getSupportFragmentManager().getFragments().get(0)).linearErrorReload;
    }

    private static void animate() {
        // Moves the paused main looper's clock one second ahead, which runs posted and delayed
        // work such as the panel's animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void openPanel() {
        find(R.id.linear_today_deploy).performClick();
        animate();
    }

    private void back() {
        // Down and then up, the pair a real press sends; animate lets any closing animation
        // finish.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        animate();
    }

    private JsonObject block() {
        // Read live from the server, so the expected values are exactly what the app was sent.
        return server.data().getAsJsonObject("block");
    }

    @Test
    public void titleBarShowsTheBlockAndSearchOpensItsUrl() {
        start();
        ImageView logo = (ImageView) find(R.id.image_title_today_logo);
        assertTrue(logo.getDrawable() instanceof GlideDrawable);
        assertEquals(block().get("hot_search").getAsString(),
                ((TextView) find(R.id.tv_title_today_hot_search_desc)).getText().toString());

        // Search is tapped while the panel is still opening, with no animate in between. The panel
        // must still end up gone, and the tap must be logged before the search URL opens.
        find(R.id.linear_today_deploy).performClick();
        find(R.id.linear_title_search_rec).performClick();
        animate();
        assertEquals(View.GONE, find(R.id.layout_today_pop).getVisibility());
        // StatAgent here is the recording stub, so the event appears as event:ID:LABEL.
        assertTrue(StatAgent.RECORDS.contains("event:linear_click_index_to_search:index_to_search"));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals(block().get("search_url").getAsString(), search.getDataString());
    }

    @Test
    public void pagesAndTabsFollowTheCategories() {
        start();
        BaseFragmentAdapter pages = (BaseFragmentAdapter) ((HackyViewPager) find(R.id.viewpager)).getAdapter();
        JsonArray categories = server.data().getAsJsonArray("categories");
        assertEquals(categories.size(), pages.getCount());
        for (int i = 0; i < categories.size(); i++) {
            JsonObject category = categories.get(i).getAsJsonObject();
            // The tab strip's i-th text must be the i-th category's name, in the order the server
            // sent them.
            assertEquals(category.get("name").getAsString(), StartApp.shownTexts(find(R.id.tab)).get(i));
            // The category with cid shangxin gets its own fragment type; every other page carries
            // its cid as an argument.
            if ("shangxin".equals(category.get("cid").getAsString())) {
                assertTrue(pages.getItem(i) instanceof IndexTodayNewsArrivalFragment);
            } else {
                assertEquals(category.get("cid").getAsString(), pages.getItem(i).getArguments().getString("cid"));
            }
        }
        assertEquals(View.GONE, errorLayout().getVisibility());
    }

    @Test
    public void deployPanelPicksAPageAndTheMaskClosesIt() {
        start();
        openPanel();
        assertTrue(find(R.id.layout_today_pop).isShown());
        assertTrue(find(R.id.tv_today_chose_type).isShown());
        GridView grid = (GridView) find(R.id.grid_today_deploy_pop);
        // The grid lists category names in page order, so item 3 is the fourth category.
        assertEquals(server.data().getAsJsonArray("categories").get(3).getAsJsonObject().get("name").getAsString(),
                grid.getAdapter().getItem(3));
        // Position and id 3 pick the fourth page; after the pick the panel and its title both
        // close.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        animate();
        assertEquals(3, ((HackyViewPager) find(R.id.viewpager)).getCurrentItem());
        assertFalse(find(R.id.layout_today_pop).isShown());
        assertFalse(find(R.id.tv_today_chose_type).isShown());

        openPanel();
        // The mask view closes the panel without picking a page.
        find(R.id.view_pop_close).performClick();
        animate();
        assertFalse(find(R.id.layout_today_pop).isShown());
    }

    @Test
    public void backClosesTheOpenPanelFirstAndThenLeaves() {
        start();
        openPanel();
        // The first back only closes the open panel and leaves the activity running; the second
        // back reaches the activity and finishes it.
        back();
        assertFalse(find(R.id.layout_today_pop).isShown());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatAdShowsAfterReloadDragsAndOpensItsUrlOrStaysHiddenWithoutOne() {
        start();
        View ad = find(R.id.drag_float_view_index_ad);
        // The ad is hidden after the first load; it shows only after reloadNews, while the data
        // holds a float_ad.
        assertEquals(View.GONE, ad.getVisibility());

        IndexTodayNewsFragment.reloadNews();
        StartApp.settle(1500);
        animate();
        assertTrue(ad.isShown());
        assertTrue(((ImageView) find(R.id.image_float_index_ad)).getDrawable() instanceof GlideDrawable);
        float x = ad.getX();
        // A drag of 100 px left and 100 px up between down and up moves the ad, so its x changes
        // by more than 0.5 and no activity starts.
        touch(ad, MotionEvent.ACTION_DOWN, 300, 600);
        touch(ad, MotionEvent.ACTION_MOVE, 200, 500);
        touch(ad, MotionEvent.ACTION_UP, 200, 500);
        assertNotEquals(x, ad.getX(), 0.5f);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Down and up at the same point count as a tap, which opens the float_ad url.
        touch(ad, MotionEvent.ACTION_DOWN, 200, 500);
        touch(ad, MotionEvent.ACTION_UP, 200, 500);
        JsonObject floatAd = server.data().getAsJsonObject("config").getAsJsonObject("float_ad");
        assertEquals(floatAd.get("url").getAsString(), shadowOf(activity).getNextStartedActivity().getDataString());

        // Replacing float_ad with JSON null and reloading hides the ad again.
        server.data().getAsJsonObject("config").add("float_ad", JsonNull.INSTANCE);
        IndexTodayNewsFragment.reloadNews();
        StartApp.settle(1500);
        assertEquals(View.GONE, ad.getVisibility());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; x and y are local to the view the event is
        // dispatched to.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void failedCategoryLoadShowsTheErrorAndReloadLoadsThePages() {
        // Started and stopped at once, so the activity's requests find nothing listening and the
        // tab shows its error layout with no pages.
        server = StartApp.startServer();
        server.stop();
        launch();
        assertTrue(errorLayout().isShown());
        assertEquals(0, ((HackyViewPager) find(R.id.viewpager)).getAdapter().getCount());

        // A new server is started before the reload click; tearDown stops this one, since the
        // first is already stopped.
        server = StartApp.startServer();
        errorLayout().findViewById(R.id.btn_error_reload).performClick();
        StartApp.settle(1500);
        assertFalse(errorLayout().isShown());
        // 6 is the category count of the served data, the same size that
        // pagesAndTabsFollowTheCategories checks the adapter against.
        assertEquals(6, ((HackyViewPager) find(R.id.viewpager)).getAdapter().getCount());
        assertEquals(block().get("hot_search").getAsString(),
                ((TextView) find(R.id.tv_title_today_hot_search_desc)).getText().toString());
    }
}
