/*
 * Robolectric tests drive the DDQ tab of IndexActivity against the stub server, with its clock at
 * 13:30 today unless a test moves it. openDdq shows the activity, taps the tab and finds the
 * IndexDdqFragment among the activity's fragments. Each round is a tab and a child fragment, found
 * by the name of the TabEntity in its "indicator" argument. Static members of IndexDdqFragment
 * give the tab layout, the round list and the float buttons. Tests edit the stub's data() JSON
 * before a load or pull-down, and StatAgent.RECORDS is cleared before each test so its contains
 * checks see only that test's records.
 */
package com.telvavex.shoppingguide.ui.fragment.index;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app779150.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvavex.shoppingguide.StartApp;
import com.telvavex.shoppingguide.ui.activity.IndexActivity;
import com.telvavex.shoppingguide.ui.fragment.every.EveryRushingFragmentTest;
import com.telvavex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.xckj.stat.sdk.core.StatAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The DDQ tab from the start: today's rounds as tabs, each round's list, against the stub server at 13:30. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IndexDdqFragmentTest {
    /**
     * Replaced during the unreachable-server test, so tearDown stops whichever server is current.
     */
    private StubServer stub;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        stub = startStub();
        StatAgent.RECORDS.clear();
    }

    @After
    public void tearDown() {
        stub.stop();
        // Clears the API url that the unreachable-server test points at a stopped server.
        System.clearProperty("rushdeals.api.url");
    }

    /** 13:30 today: 12:00 is on sale, the rounds before it have started, those after are to come. */
    private static StubServer startStub() {
        StubServer server = StartApp.startServer();
        // 13:30 today in the system zone, as epoch milliseconds.
        server.setNow(LocalDate.now().atTime(13, 30).atZone(ZoneId.systemDefault()).toEpochSecond() * 1000);
        return server;
    }

    private IndexDdqFragment openDdq() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().visible().get();
        activity.findViewById(R.id.tv_tab_ddq).performClick();
        StartApp.settle(1500);
        // Fails with "no DDQ tab" if the fragment is missing after the load.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexDdqFragment) {
                return (IndexDdqFragment) fragment;
            }
        }
        throw new AssertionError("no DDQ tab");
    }

    private static View page(IndexDdqFragment ddq, String round) {
        for (Fragment fragment : ddq.getChildFragmentManager().getFragments()) {
            // Matches the round's TabEntity name, such as "12:00", to pick its page.
            if (((TabEntity) fragment.getArguments().getSerializable("indicator")).getName().equals(round)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + round);
    }

    private static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    /**
     * Child 0 of the tab layout holds one view per tab. tap(5) therefore clicks the sixth tab, the
     * 15:00 round in the order the rounds test asserts.
     */
    private static void tap(int tab) {
        ((ViewGroup) IndexDdqFragment.getCustomTabLayout().getChildAt(0)).getChildAt(tab).performClick();
        StartApp.settle(1500);
    }

    /** The texts of the page's first goods row, joined by "/". */
    private static String row(View page) {
        // Position 0 is the banner header, so position 1 is the first goods row.
        return String.join("/", StartApp.shownTexts(list(page).findViewHolderForAdapterPosition(1).itemView));
    }

    private static void assertRow(String pattern, View page) {
        assertTrue(row(page), row(page).matches(pattern));
    }

    /** A finger pulls the page's list down and lets go. */
    private static void pullDown(View page) {
        // Down at y 300, move to 700 after 50 ms, up at 700 after 100 ms: a 400 px pull with real
        // uptime stamps.
        long time = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 700, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    private static int bannerDots(View page) {
        // The banner's child 1 holds the dots, one per banner, as the rounds test's "two banners,
        // two dots" check relies on.
        return ((ViewGroup) ((ViewGroup) page.findViewById(R.id.banner_ddq_header)).getChildAt(1)).getChildCount();
    }

    @Test
    public void countdownsRunToTheRoundsStartThenToTheNextRoundsStart() {
        // 14:59:30 leaves 30 s until the 15:00 round starts.
        stub.setNow(LocalDate.now().atTime(14, 59, 30).atZone(ZoneId.systemDefault()).toEpochSecond() * 1000);
        IndexDdqFragment ddq = openDdq();
        // Tapping the 15:00 tab makes sure its page exists before it is read.
        tap(5);
        // frames move the clock a little while the pages load
        assertRow("距福利结束还剩/00/ : /[0-3]\\d/.*", page(ddq, "12:00"));
        // With 30 s left, the seconds can only read 00 to 3x.
        assertRow("15:00 场/距开始还有/00/ : /[0-3]\\d/.*", page(ddq, "15:00"));
        String toCome = row(page(ddq, "15:00"));
        EveryRushingFragmentTest.pass(2);
        assertNotEquals(toCome, row(page(ddq, "15:00")));
        // After 42 s in all the clock is near 15:00:12. The 15:00 round is then on sale and counts
        // toward 18:00, about 2:59:48 away, so the pattern expects 02 : 5x : xx.
        EveryRushingFragmentTest.pass(40);
        assertRow("距福利结束还剩/00/ : /00/.*", page(ddq, "12:00"));
        assertRow("距福利结束还剩/02/ : /5\\d/ : /\\d\\d/.*现在抢", page(ddq, "15:00"));
    }

    @Test
    public void everyRoundsHeaderShowsItsBannersAlsoAfterAnotherPageIsPulledDown() {
        IndexDdqFragment ddq = openDdq();
        // Tapping all eight tabs creates every round's page, so each one loaded its header with
        // the two banners.
        for (int tab = 0; tab < 8; tab++) {
            tap(tab);
        }
        // Adds a copy of the first banner, so the server now answers three.
        stub.data().getAsJsonArray("banners").add(stub.data().getAsJsonArray("banners").get(0));
        tap(4);
        View onSale = page(ddq, "12:00");
        pullDown(onSale);
        StartApp.settle(1500);
        // Only the pulled page reloads, so it shows three dots while every other round keeps two.
        assertEquals(3, bannerDots(onSale));
        for (TabEntity round : IndexDdqFragment.tabItems) {
            if (!round.getName().equals("12:00")) {
                assertEquals(round.getName(), 2, bannerDots(page(ddq, round.getName())));
            }
        }
    }

    @Test
    public void roundsAreTabsWithTheRoundOnSaleSelectedAndEachShowsItsGoods() {
        IndexDdqFragment ddq = openDdq();

        List<String> tabs = new ArrayList<>();
        for (TabEntity tab : IndexDdqFragment.tabItems) {
            tabs.add(tab.getName() + " " + tab.getTitle());
        }
        // At 13:30 the rounds before 12:00 have started, 12:00 is on sale and 15:00 to 21:00 are
        // still to come.
        assertEquals(Arrays.asList("00:00 已开抢", "03:00 已开抢", "06:00 已开抢", "09:00 已开抢", "12:00 抢购中",
                "15:00 即将开始", "18:00 即将开始", "21:00 即将开始"), tabs);
        assertTrue(StartApp.shownTexts(IndexDdqFragment.getCustomTabLayout()).contains("12:00 抢购中"));
        // Item 4 is the 12:00 round, the one on sale.
        assertEquals(4, ddq.getViewPager().getCurrentItem());
        assertEquals(View.GONE, ddq.getLoadingLayout().getVisibility());

        View onSale = page(ddq, "12:00");
        // The 12:00 round's 3 goods plus 2 more rows: the banner header at 0 and the end row at 4,
        // reached by the scroll below.
        assertEquals(3 + 2, list(onSale).getAdapter().getItemCount());
        ViewGroup banner = (ViewGroup) onSale.findViewById(R.id.banner_ddq_header);
        assertEquals("two banners, two dots", 2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        List<String> texts = StartApp.shownTexts(onSale);
        assertTrue(texts.containsAll(Arrays.asList("距福利结束还剩", "现在抢")));
        assertFalse(texts.contains("即将开始"));
        list(onSale).scrollToPosition(4);
        StartApp.settle(300);
        assertTrue(StartApp.shownTexts(onSale).contains("本场次商品已经加载完毕啦 ￣O￣)ノ"));

        ((ViewGroup) IndexDdqFragment.getCustomTabLayout().getChildAt(0)).getChildAt(5).performClick();
        StartApp.settle(1500);
        // The sixth tab is the 15:00 round, so its page shows only to-come texts.
        texts = StartApp.shownTexts(page(ddq, "15:00"));
        assertTrue(texts.containsAll(Arrays.asList("15:00 场", "距开始还有", "即将开始")));
        assertFalse(texts.contains("现在抢"));
        assertFalse(texts.contains("正在疯抢"));
    }

    @Test
    public void anEmptyRoundShowsTheEmptyViewUntilAPullDownBringsGoods() {
        // The full array is kept so it can be put back before the pull-down.
        JsonArray goods = stub.data().getAsJsonArray("goods");
        JsonArray others = new JsonArray();
        for (JsonElement row : goods) {
            if (!row.getAsJsonObject().get("round").getAsString().equals("12:00")) {
                others.add(row);
            }
        }
        stub.data().add("goods", others);
        View page = page(openDdq(), "12:00");
        assertEquals(View.VISIBLE, page.findViewById(R.id.relative_empty_base).getVisibility());
        assertTrue(StartApp.shownTexts(page).contains("本场暂无商品"));

        // Restoring the goods first means the pull-down's answer brings the 12:00 rows back.
        stub.data().add("goods", goods);
        pullDown(page);
        StartApp.settle(1500);
        assertEquals(View.GONE, page.findViewById(R.id.relative_empty_base).getVisibility());
        assertEquals(3 + 2, list(page).getAdapter().getItemCount());
    }

    @Test
    public void anUnreachableServerLeavesAReloadForTheRoundsAndForARoundsList() {
        // Kept after stopping so its base url can later point the app at an address where nothing
        // answers.
        StubServer stopped = stub;
        stopped.stop();
        IndexDdqFragment ddq = openDdq();
        View roundsError = ddq.getView().findViewById(R.id.linear_ddq_error_reload);
        assertEquals(View.VISIBLE, roundsError.getVisibility());
        assertEquals(View.GONE, ddq.getLoadingLayout().getVisibility());
        // The rounds never loaded, so the pager has no adapter.
        assertNull(ddq.getViewPager().getAdapter());

        // A new server is started, so the reload below finds the rounds.
        stub = startStub();
        roundsError.findViewById(R.id.btn_error_reload).performClick();
        // the rounds are asked already; the round's list then finds the server gone
        System.setProperty("rushdeals.api.url", stopped.baseUrl());
        StartApp.settle(1500);
        assertEquals(View.GONE, roundsError.getVisibility());
        assertEquals(8, ddq.getViewPager().getAdapter().getCount());
        View page = page(ddq, "12:00");
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_error_reload).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.linear_loading).getVisibility());

        // Points the app back at the live server before retrying the round's list.
        System.setProperty("rushdeals.api.url", stub.baseUrl());
        page.findViewById(R.id.btn_error_reload).performClick();
        StartApp.settle(1500);
        assertEquals(View.GONE, page.findViewById(R.id.linear_error_reload).getVisibility());
        assertEquals(3 + 2, list(page).getAdapter().getItemCount());
    }

    @Test
    public void theFloatButtonsFollowTheListAndThePageIsCounted() {
        JsonArray goods = stub.data().getAsJsonArray("goods");
        // Copies row 9 nine times with ids 900 to 908. Together with the round's 3 goods this
        // gives the total of 12 checked below.
        JsonObject onSale = goods.get(9).getAsJsonObject();
        for (int i = 0; i < 9; i++) {
            JsonObject copy = onSale.deepCopy();
            copy.addProperty("id", "90" + i);
            goods.add(copy);
        }
        RecyclerView list = list(page(openDdq(), "12:00"));
        // With the list at its top, the float buttons are hidden.
        assertEquals(View.GONE, IndexDdqFragment.getFloatBtnLayout().getVisibility());

        list.scrollToPosition(10);
        StartApp.settle(300);
        assertEquals(View.VISIBLE, IndexDdqFragment.getFloatBtnLayout().getVisibility());
        assertEquals(View.VISIBLE, IndexDdqFragment.getToTopLayout().getVisibility());
        assertEquals("12", IndexDdqFragment.getTotalNumText().getText().toString());
        int lastShown = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
        // The banner row sits at position 0, so adapter position n is goods number n and the last
        // visible position is the count shown.
        assertEquals("the goods' number, under the banner row", String.valueOf(lastShown),
                IndexDdqFragment.getCurrentNumText().getText().toString());

        IndexDdqFragment.getToTopLayout().performClick();
        StartApp.settle(300);
        assertEquals(View.GONE, IndexDdqFragment.getFloatBtnLayout().getVisibility());

        // Showing the page records a start entry for the round, and leaving the tab records the
        // matching end entry.
        assertTrue(StatAgent.RECORDS.contains("start:RushBuyGoodsListFragment_12:00"));
        activity.findViewById(R.id.tv_tab_today).performClick();
        assertTrue(StatAgent.RECORDS.contains("end:RushBuyGoodsListFragment_12:00"));
    }

    @Test
    public void withTheDdqTabShownBackGoesToTheActivityAndOtherKeysAreConsumed() {
        openDdq();
        // The menu key is consumed while the DDQ tab is shown.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));

        // the activity's own back starts tracking the key, to go back when it is released
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue((back.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0);
    }
}
