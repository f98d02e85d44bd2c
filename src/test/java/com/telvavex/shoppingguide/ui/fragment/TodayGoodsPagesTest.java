/*
 * Adds the today tab's category and new-arrival pages directly into the start's container, over
 * the today tab, and checks them against the stub server. They must show their cid's goods, update
 * the today fragment's static count and to-top views, and refresh by a pull gesture. The category
 * tabs must keep each page tied to its own cid across far jumps and after the categories change on
 * refresh. The server must start before the activity so every load reaches it.
 */
package com.telvavex.shoppingguide.ui.fragment;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app779150.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvavex.shoppingguide.StartApp;
import com.telvavex.shoppingguide.adapter.BaseFragmentAdapter;
import com.telvavex.shoppingguide.ui.activity.IndexActivity;
import com.telvavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.telvavex.shoppingguide.ui.widget.HackyViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.server.StubServer;

import static com.telvavex.shoppingguide.ui.fragment.NineNineListFragmentTest.AS_STORED;
import static com.telvavex.shoppingguide.ui.fragment.NineNineListFragmentTest.shownNames;
import static com.telvavex.shoppingguide.ui.fragment.NineNineListFragmentTest.stubNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The today tab's goods pages, added over the start's today tab, whose float views they use. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TodayGoodsPagesTest {
    private StubServer server;
    private FragmentActivity activity;

    /** Records the calls of scrollToTop. */
    public static class ArrivalPage extends IndexTodayNewsArrivalFragment {
        /**
         * Counts how often the float to-top view reaches this page.
         */
        int scrolledToTop;

        @Override
        public void scrollToTop() {
            // The base scroll runs first so the grid really moves before the call is counted.
            super.scrollToTop();
            scrolledToTop++;
        }
    }

    @Before
    public void setUp() {
        server = StartApp.startServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().visible().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("rushdeals.api.url");
    }

    private View show(Fragment page) {
        // commitNow attaches the page synchronously, and the settle then lets its first load
        // arrive.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.frame_index_container, page).commitNow();
        StartApp.settle(1500);
        return page.getView();
    }

    @Test
    public void categoryPageShowsItsCidsGoodsCountedOnTheTodayFloatViews() {
        // Every goods of cid "1" must fit on the page, since the full stub list is compared. The
        // today fragment's static total must equal that count.
        View page = show(IndexTodayCategoryFragment.newInstance("女装", "1"));
        List<String> names = stubNames(server, "cid", "1", AS_STORED);
        assertEquals(names, shownNames(page));
        assertEquals(String.valueOf(names.size()), IndexTodayNewsFragment.getTotalNumText().getText().toString());
    }

    @Test
    public void newArrivalPageLoadsRefreshesAndItsToTopAlsoScrollsItsView() {
        JsonArray goods = server.data().getAsJsonArray("goods");
        // Twenty copies of the first goods under a new cid make the grid long enough to scroll.
        // deepCopy keeps the edit off the original.
        for (int i = 0; i < 20; i++) {
            goods.add(goods.get(0).deepCopy());
            goods.get(goods.size() - 1).getAsJsonObject().addProperty("cid", "shangxin");
        }
        ArrivalPage page = new ArrivalPage();
        List<String> shown = shownNames(show(page));
        RecyclerView grid = (RecyclerView) page.getView().findViewById(R.id.swipe_target);
        // Only as many names as are shown are compared, because the grid holds just part of the
        // list.
        assertEquals(stubNames(server, "cid", "shangxin", AS_STORED).subList(0, shown.size()), shown);
        // After a 4000 px scroll the today fragment's to-top view must be visible. Tapping it must
        // bring item 0 to the top and call this page's scrollToTop exactly once.
        grid.scrollBy(0, 4000);
        StartApp.settle(200);
        View toTop = IndexTodayNewsFragment.getFloatToTopLayout();
        assertEquals(View.VISIBLE, toTop.getVisibility());
        toTop.performClick();
        StartApp.settle(200);
        assertEquals(0, ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(1, page.scrolledToTop);

        // Renaming every stub goods makes a refreshed answer distinguishable from the cached one.
        for (JsonElement g : goods) {
            g.getAsJsonObject().addProperty("name", "新名字");
        }
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.getView().findViewById(R.id.swipeToLoadLayout);
        long t = SystemClock.uptimeMillis();
        // A synthetic 600 px downward drag over one second must start a refresh. After the answer,
        // refreshing must stop and the first card must carry the new name.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 700, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 700, 0));
        assertTrue(swipe.isRefreshing());
        StartApp.settle(1500);
        assertFalse(swipe.isRefreshing());
        assertEquals("新名字", shownNames(page.getView()).get(0));
    }

    /** Taps the today tab's category tabs in turn: each page shows the goods of its tab's cid. */
    private void tapTabs(int... tabs) {
        // Tab row children, adapter items and the stub's categories array share an index. Each tap
        // checks the label against the category name and then compares the page at that index with
        // its cid's goods.
        BaseFragmentAdapter pages = (BaseFragmentAdapter) ((HackyViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        for (int tab : tabs) {
            JsonObject category = server.data().getAsJsonArray("categories").get(tab).getAsJsonObject();
            assertEquals(category.get("name").getAsString(), ((TextView) row.getChildAt(tab)).getText().toString());
            row.getChildAt(tab).performClick();
            StartApp.settle(1500);
            assertEquals(stubNames(server, "cid", category.get("cid").getAsString(), AS_STORED),
                    shownNames(pages.getItem(tab).getView()));
        }
    }

    @Test
    public void tabsFarApartShowTheirPagesAgainWithTheirOwnGoods() {
        StartApp.settle(1500);
        // Jumping between tabs far apart in the row makes pages be shown again after other tabs.
        tapTabs(5, 0, 3, 2, 4, 1);
    }

    @Test
    public void refreshWithChangedCategoriesGivesEachTabThePageOfItsCid() {
        StartApp.settle(1500);
        // The third category gets a new cid and name plus one goods of that cid before the static
        // refresh. Tabs 2, 1 and 0 must then each show the goods of the cid now at their index.
        JsonObject third = server.data().getAsJsonArray("categories").get(2).getAsJsonObject();
        third.addProperty("cid", "c3");
        third.addProperty("name", "家电数码");
        JsonObject goods = server.data().getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
        goods.addProperty("cid", "c3");
        goods.addProperty("name", "电饭煲");
        server.data().getAsJsonArray("goods").add(goods);
        IndexTodayNewsFragment.refreshNews();
        StartApp.settle(1500);
        tapTabs(2, 1, 0);
    }
}
