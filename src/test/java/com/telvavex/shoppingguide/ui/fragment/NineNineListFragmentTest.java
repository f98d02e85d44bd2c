/*
 * Covers the 9.9 tab from app start: its pager of goods grids, the stat records its pages write,
 * the order bar's re-requests, and the loading, error and reload views. The grids are compared
 * against the stub server's goods data. shownNames and stubNames are also shared, with AS_STORED,
 * by the today-pages tests.
 */
package com.telvavex.shoppingguide.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app779150.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvavex.shoppingguide.StartApp;
import com.telvavex.shoppingguide.ui.activity.IndexActivity;
import com.telvavex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.xckj.stat.sdk.core.StatAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;

/** The 9.9 tab and its goods grids, from the start against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NineNineListFragmentTest {
    /**
     * Calls every pair equal. List.sort is stable, so this keeps the stub's stored order.
     */
    static final Comparator<JsonObject> AS_STORED = (a, b) -> 0;
    private StubServer server;
    private ViewPager pager;

    @After
    public void tearDown() {
        // Checked for null because the failure test starts its server only midway.
        if (server != null) {
            server.stop();
        }
        System.clearProperty("rushdeals.api.url");
    }

    private void openTab() {
        // Cleared first so that the records checked later come from this activity only.
        StatAgent.RECORDS.clear();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().visible().get();
        activity.findViewById(R.id.tv_tab_nine).performClick();
        StartApp.settle(1500);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexNineNineFragment) {
                // The pager is taken from the 9.9 fragment's own view, and the page helpers below
                // read from it.
                pager = (ViewPager) f.getView().findViewById(R.id.viewpager);
            }
        }
    }

    private View page(int index) {
        // Asks the pager's adapter for the page's fragment at that index and returns its view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** The names on the shown cards of a page's grid. */
    static List<String> shownNames(View page) {
        // Only the cards the grid currently holds as child views are read, so this lists what is
        // laid out, not the whole data set.
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.swipe_target);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = (TextView) grid.getChildAt(i).findViewById(R.id.item_tv_goods_grid_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The stub's names of the goods whose field has the value, in the given order. */
    static List<String> stubNames(StubServer server, String field, String value, Comparator<JsonObject> order) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement g : server.data().getAsJsonArray("goods")) {
            // Goods without the field are skipped, and the value is compared as a string.
            if (g.getAsJsonObject().has(field) && g.getAsJsonObject().get(field).getAsString().equals(value)) {
                goods.add(g.getAsJsonObject());
            }
        }
        goods.sort(order);
        List<String> names = new ArrayList<>();
        for (JsonObject g : goods) {
            names.add(g.get("name").getAsString());
        }
        return names;
    }

    private void assertShows(View page, String tag, Comparator<JsonObject> order) {
        List<String> shown = shownNames(page);
        // Only the first four cards are compared. Fewer than four on either side makes subList
        // throw.
        assertEquals(stubNames(server, "tag", tag, order).subList(0, 4), shown.subList(0, 4));
    }

    private static List<String> nineNineRecords() {
        List<String> records = new ArrayList<>();
        for (String record : StatAgent.RECORDS) {
            if (record.contains("NineNineListFragment")) {
                records.add(record);
            }
        }
        return records;
    }

    @Test
    public void tabsSwitchPagesThatShowTheirOwnGoodsAndReportTheirStats() {
        server = StartApp.startServer();
        openTab();
        assertShows(page(0), "9.9包邮", AS_STORED);
        // The clickable tab row is the first child of the tab strip that sits beside the pager.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((View) pager.getParent()).findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        StartApp.settle(1500);
        assertEquals(1, pager.getCurrentItem());
        assertShows(page(1), "19.9特惠", AS_STORED);
        // Switching pages must close the first page's stat before starting the second's, and
        // nothing else of this fragment may be recorded.
        assertEquals(Arrays.asList("start:NineNineListFragment_categoryTag=9.9包邮",
                "end:NineNineListFragment_categoryTag=9.9包邮",
                "start:NineNineListFragment_categoryTag=19.9特惠"), nineNineRecords());
        // back on the first page, the shared counter counts its goods again
        tabs.getChildAt(0).performClick();
        StartApp.settle(500);
        // The goods count is a static view shared by the pages. Going back to page 0 must reset it
        // to that tag's full stub count.
        assertEquals(String.valueOf(stubNames(server, "tag", "9.9包邮", AS_STORED).size()),
                IndexNineNineFragment.getTotalNumText().getText().toString());
    }

    @Test
    public void choosingAnOrderAsksWithItsSortAndRedraws() {
        server = StartApp.startServer();
        openTab();
        ViewGroup order = (ViewGroup) page(0).findViewById(R.id.order_view_nine_nine_list);
        order.getChildAt(1).performClick();
        StartApp.settle(1500);
        // Order choice 1 must show goods by units sold, highest first; the negated int gives
        // descending order. Choice 2 must show them by sale price, lowest first.
        assertShows(page(0), "9.9包邮", Comparator.comparingInt(g -> -g.get("item_sold_num").getAsInt()));
        order.getChildAt(2).performClick();
        StartApp.settle(1500);
        assertShows(page(0), "9.9包邮", Comparator.comparingDouble(g -> g.get("sale_price").getAsDouble()));
    }

    @Test
    public void loadingShowsUntilTheAnswerAndAFailureShowsReloadWhichRecovers() throws Exception {
        // Port 0 picks a free port. The socket never accepts, so the app's request hangs and the
        // loading view stays up.
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        System.setProperty("rushdeals.api.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
        openTab();
        View loading = page(0).findViewById(R.id.linear_loading);
        View error = page(0).findViewById(R.id.linear_error_reload);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Closing the socket makes the pending request fail, which must swap loading for the error
        // view.
        silent.close();
        StartApp.settle(1500);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());

        // The real stub replaces the silent url before reload is pressed.
        server = StartApp.startServer();
        error.findViewById(R.id.btn_error_reload).performClick();
        // Loading must reappear at once on the click, before any answer comes back.
        assertEquals(View.VISIBLE, loading.getVisibility());
        StartApp.settle(1500);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        assertShows(page(0), "9.9包邮", AS_STORED);
    }
}
