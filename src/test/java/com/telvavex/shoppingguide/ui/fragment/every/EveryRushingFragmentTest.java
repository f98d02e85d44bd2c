/*
 * Robolectric tests drive the every-rush tab of IndexActivity against the stub server, with the
 * server's clock set to a chosen time of today. Each test calls open, which sets the clock, shows
 * the activity, taps the tab and returns one page of the tab's view pager. The tests then read the
 * page's joined texts, its adapter rows and its swipe layout's refresh state. Some tests edit the
 * server's data() JSON before a pull-down, so the next answer carries the change. The pass method
 * ticks the main looper one second at a time so the rows' countdowns move, and tearDown stops the
 * server and clears the handler and property a test may leave behind.
 */
package com.telvavex.shoppingguide.ui.fragment.every;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app779150.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.telvavex.shoppingguide.StartApp;
import com.telvavex.shoppingguide.adapter.RecEveryRushListAdapterTest;
import com.telvavex.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.telvavex.shoppingguide.adapter.holder.FooterViewHolder;
import com.telvavex.shoppingguide.model.EveryRushGoodsBean;
import com.telvavex.shoppingguide.ui.activity.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The every-rush tab from the start, against the stub server with its clock fixed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EveryRushingFragmentTest {
    /**
     * A fresh server is started for each test, so edits made through data() last only for that
     * test.
     */
    private StubServer server;
    private Activity activity;
    /**
     * Kept so the leaving test can take the activity through pause, stop and destroy itself.
     */
    private ActivityController<IndexActivity> controller;

    @Before
    public void setUp() {
        server = StartApp.startServer();
    }

    @After
    public void tearDown() {
        // One test installs a handler that turns a crash into an AssertionError. Resetting it
        // keeps that handler from reaching later tests on the same thread.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        server.stop();
        // Clears the API url property so a value set during one test does not carry into the next.
        System.clearProperty("rushdeals.api.url");
    }

    /** Sets the server's clock to today's time, opens the start, taps the every-rush tab and gives its list. */
    private EveryRushReadyListFragmentTest open(int page, int hour, int minute, int second) {
        // setNow takes epoch milliseconds: today's date at the given local time, converted to
        // epoch seconds and multiplied by 1000. For example, open(1, 0, 30, 0) sets the clock to
        // 00:30:00 today.
        server.setNow(LocalDate.now().atTime(hour, minute, second).atZone(ZoneId.systemDefault()).toEpochSecond() * 1000);
        // setup() runs the activity through create, start and resume, and visible() attaches its
        // window so clicks and layout take effect.
        controller = Robolectric.buildActivity(IndexActivity.class).setup().visible();
        activity = controller.get();
        activity.findViewById(R.id.tv_tab_every).performClick();
        // Gives the tab's requests time to answer and the lists time to bind before a page is
        // taken.
        StartApp.settle(1500);
        return page(page);
    }

    private EveryRushReadyListFragmentTest page(int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_every_rushing);
        // Index 0 is the rushing list and 1 is the list still to come. The tab test confirms this:
        // clicking the to-rush title moves the pager to 1.
        return (EveryRushReadyListFragmentTest) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The texts the list shows, joined by "/", match the pattern. */
    private static void assertShows(String pattern, EveryRushReadyListFragmentTest page) {
        // matches() must cover the whole joined string, so the patterns end in .* wherever later
        // rows go unchecked.
        String shown = String.join("/", StartApp.shownTexts(page.getView()));
        assertTrue(shown, shown.matches(pattern));
    }

    /** A finger pulls the list down and lets go. */
    private static void pullDown(EveryRushReadyListFragmentTest page) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int action : actions) {
            // Each event is obtained with down and event time 0 at x 100. The down is at y 10 and
            // both the move and the up are at y 400, a pull of 390 px.
            page.mSwipeToLoadLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 10 : 400, 0));
        }
        // Checked right after the up, to prove the gesture was long enough to start a refresh
        // before anything settles.
        assertTrue(page.mSwipeToLoadLayout.isRefreshing());
    }

    /** Moves the clock second by second; frames wait for it, as on a device. */
    public static void pass(int seconds) {
        // With frames paused, nothing runs ahead of the clock. Each idleFor moves time by exactly
        // one second and runs what is due, so pass(2) lets a per-second countdown tick twice.
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void tabLoadsItsBannerAndSwitchesItsLists() {
        open(0, 10, 0, 0);
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_every_rushing_banner)).getDrawable());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_every_rushing);
        TextView rushing = (TextView) activity.findViewById(R.id.tv_rushing_title);
        TextView ready = (TextView) activity.findViewById(R.id.tv_to_rush_title);
        int selected = activity.getResources().getColor(R.color.color_tab_every_top_selected);
        // The pager opens on item 0, so the rushing title starts in the selected colour.
        assertEquals(selected, rushing.getCurrentTextColor());

        activity.findViewById(R.id.linear_to_rush_base).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, ready.getCurrentTextColor());
        assertNotEquals(selected, rushing.getCurrentTextColor());

        pager.setCurrentItem(0); // paging back as a swipe does
        assertEquals(selected, rushing.getCurrentTextColor());
        assertNotEquals(selected, ready.getCurrentTextColor());
    }

    @Test
    public void readyListCountsDownOpensDetailsGoesToTopAndRefreshes() {
        EveryRushReadyListFragmentTest ready = open(1, 0, 30, 0);
        // From 00:30 to the 03:00 round is 2 h 30 min. The first timer shows 02 : 30 : 00, or 02 :
        // 29 : 5x once a tick has passed while settling; hence the alternative in the pattern.
        assertShows("03:00/距开始还有/02/ : /(29/ : /5\\d|30/ : /00)/真空保温杯 500ml/限购2件/¥/19.9/即将开始"
                + "/补水面膜 10片/赠化妆棉/券后再减5元/¥/39/即将开始/06:00/.*", ready);

        RecyclerView list = ready.recyclerGoodsList;
        // Position 0 is the list header, so position 1 is the first goods row.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        StartApp.settle(1000);
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://detail.rushdeals.example/item?id=103", intent.getDataString());
        assertEquals(30000, intent.getIntExtra("code", 0));

        View toTop = ready.linear_float_rush_to_top;
        // Position 17 is the footer, far enough down for the to-top button to appear.
        list.scrollToPosition(17);
        StartApp.settle(300);
        assertTrue(list.findViewHolderForAdapterPosition(17) instanceof FooterViewHolder);
        assertEquals(View.VISIBLE, toTop.getVisibility());
        toTop.performClick();
        StartApp.settle(300);
        // After the jump, the header is laid out at position 0 again and the button hides.
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof EveryRushListHeaderVH);
        assertEquals(View.GONE, toTop.getVisibility());

        pullDown(ready);
        StartApp.settle(1500);
        assertFalse(ready.mSwipeToLoadLayout.isRefreshing());
        // The countdown is read after the refresh, so the check shows the rows' timers still tick
        // on the new data.
        TextView second = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_countdown_view_tv_second);
        String before = second.getText().toString();
        pass(2);
        assertNotEquals(before, second.getText().toString());
    }

    @Test
    public void afterARefreshOnlyGoodsOfTypeTwoOrThreeShowABadge() {
        EveryRushReadyListFragmentTest ready = open(1, 0, 30, 0);
        // Remaps every activity_type: 1 becomes 3, 2 becomes 0 and anything else becomes 2. The
        // shown rows take the new types only through the refresh below.
        for (JsonElement goods : server.data().getAsJsonArray("goods")) {
            String type = goods.getAsJsonObject().get("activity_type").getAsString();
            goods.getAsJsonObject().addProperty("activity_type", type.equals("1") ? "3" : type.equals("2") ? "0" : "2");
        }
        pullDown(ready);
        StartApp.settle(1500);
        RecEveryRushListAdapterTest adapter = (RecEveryRushListAdapterTest) ready.recyclerGoodsList.getAdapter();
        for (int i = 1; i <= 3; i++) {
            String type = adapter.getGoodsAt(i).getActivity_type();
            View badge = ready.recyclerGoodsList.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
            // The badge must show for types 2 and 3 and be gone for any other; the type is the
            // failure message.
            assertEquals(type, type.equals("2") || type.equals("3") ? View.VISIBLE : View.GONE, badge.getVisibility());
        }
    }

    @Test
    public void readyRowsTurnToRushingWhenTheirCountdownEnds() {
        // 20:59:40 is 20 s before the 21:00 round, so the first row shows 00 : 20, or 00 : 1x
        // after a tick.
        EveryRushReadyListFragmentTest ready = open(1, 20, 59, 40);
        assertShows("21:00/距开始还有/00/ : /(1\\d|20)/乳胶枕/限时2小时/¥/69/即将开始/护手霜 3支/¥/9.5/即将开始", ready);
        // Twenty-five seconds run past the 20 s countdown, so both rows switch to the rushing
        // texts and their sold counts.
        pass(25);
        assertShows("21:00/正在疯抢/乳胶枕/限时2小时/¥/69/已抢/530/件/现在抢/护手霜 3支/¥/9.5/已抢/2890/件/现在抢", ready);
    }

    @Test
    public void rushingListShowsStartedRoundsAndEmptiesOnRefresh() {
        EveryRushReadyListFragmentTest rushing = open(0, 9, 30, 0);
        assertShows("09:00/正在疯抢/冰丝防晒衣/每人限1件/¥/49/已抢/710/件/现在抢/陶瓷马克杯/¥/15.8/已抢/420/件/现在抢"
                + "/06:00 场/加厚抹布 5条/¥/8.8/已抢/5120/件/去购买.*", rushing);

        // With goods replaced by an empty array, the refresh answers no goods and the page shows
        // only its empty text.
        server.data().add("goods", new JsonArray());
        pullDown(rushing);
        StartApp.settle(1500);
        assertFalse(rushing.mSwipeToLoadLayout.isRefreshing());
        assertShows("暂无商品", rushing);
    }

    @Test
    public void rushingRowCountdownEndChangesTheTags() {
        EveryRushingListFragmentTest rushing = (EveryRushingListFragmentTest) open(0, 9, 30, 0);
        // a row that is over, then a round 20 s away: its first row with the round tag, a second without
        List<EveryRushGoodsBean> goods = rows("06:00:00','rushRoundTag':'06:00','countTime':-4000",
                "21:00:00','rushRoundTag':'21:00','countTime':20", "21:00:00','countTime':20");
        // Rows are fed straight to the fragment, bypassing the server. A countTime of 20 shows as
        // 00 : 19 after one pass, while -4000 is already over.
        rushing.onGoodsReady(goods);
        pass(1);
        assertShows("06:00 场/N/¥/0/已抢/0/件/去购买/21:00 场/距开始还有/00/ : /19/N/¥/0/已抢/0/件/即将开始/N/¥/0/已抢/0/件/即将开始", rushing);
        // Twenty more seconds end both 20 s countdowns. Both rows then carry the same tag, whether
        // or not they have the round tag, and the over row keeps its own.
        pass(20);
        assertEquals(10000001, goods.get(0).getCountTag());
        assertEquals(10000002, goods.get(1).getCountTag());
        assertEquals(10000002, goods.get(2).getCountTag());
        assertShows("06:00 场/N/¥/0/已抢/0/件/去购买/21:00/正在疯抢/N/¥/0/已抢/0/件/现在抢/N/¥/0/已抢/0/件/现在抢", rushing);

        // a row still counting is bound to a row that is over: its countdown stops
        rushing.onGoodsReady(rows("21:00:00','rushRoundTag':'21:00','countTime':20"));
        // The 20 s row is bound and ticking when the over row replaces it.
        pass(1);
        rushing.onGoodsReady(rows("06:00:00','rushRoundTag':'06:00','countTime':-4000"));
        // 21 s passes the moment the first row's countdown would have ended, yet the page still
        // shows only the over row's texts.
        pass(21);
        assertShows("06:00 场/N/¥/0/已抢/0/件/去购买", rushing);
    }

    /** Rows named N, each from the rest of its JSON after the start time's date. */
    private static List<EveryRushGoodsBean> rows(String... rows) {
        List<EveryRushGoodsBean> goods = new ArrayList<>();
        for (String row : rows) {
            // Single quotes keep the literal short and become double quotes below. A row such as
            // "21:00:00','countTime':20" gives {"name":"N","activity_type":"1","start_time":"x
            // 21:00:00","countTime":20}.
            String json = "{'name':'N','activity_type':'1','start_time':'x " + row + "}";
            goods.add(new Gson().fromJson(json.replace('\'', '"'), EveryRushGoodsBean.class));
        }
        return goods;
    }

    @Test
    public void refusingOrUnreachableServerStopsRefreshingAndUnknownIdOpensNothing() {
        EveryRushReadyListFragmentTest ready = open(1, 0, 30, 0);
        // Once the server's goods are empty, tapping the row that is still shown must start no
        // activity.
        server.data().add("goods", new JsonArray());
        ready.recyclerGoodsList.findViewHolderForAdapterPosition(1).itemView.performClick();
        StartApp.settle(1000);
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

        // The refresh answer lacks rounds, and the swipe must still stop refreshing.
        server.data().remove("rounds");
        pullDown(ready);
        StartApp.settle(1500);
        assertFalse(ready.mSwipeToLoadLayout.isRefreshing());

        // With the server down, the refresh fails, stops, and leaves the old list starting at
        // 03:00.
        server.stop();
        pullDown(ready);
        StartApp.settle(1500);
        assertFalse(ready.mSwipeToLoadLayout.isRefreshing());
        assertShows("03:00/.*", ready);
    }

    @Test
    public void leavingTheTabMidRefreshDropsTheAnswerAndStopsTheCountdowns() {
        EveryRushReadyListFragmentTest ready = open(1, 0, 30, 0);
        // Taken before leaving, so its countTime can be watched after the fragment is gone.
        EveryRushGoodsBean first = ((RecEveryRushListAdapterTest) ready.recyclerGoodsList.getAdapter()).getGoodsAt(1);
        // A late answer that crashes on the main thread fails the test instead of passing unseen.
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> { throw new AssertionError(crash); });
        pullDown(page(0));
        activity.finish();
        // The pull-down's answer arrives only after destroy, during the settle below.
        controller.pause().stop().destroy();
        StartApp.settle(1500);
        long left = first.getCountTime();
        pass(2);
        assertEquals(left, first.getCountTime());
        // Destroying the tab must clear the static pager reference.
        assertNull(EveryRushingFragment.viewPager);
    }
}
