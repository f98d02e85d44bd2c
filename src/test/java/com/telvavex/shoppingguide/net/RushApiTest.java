/*
 * Runs the real Retrofit-style calls against a local stub server, building each request's
 * parameters through the signer and reading the first emitted answer synchronously. It checks
 * three things: how the every-rush list splits today's rounds around the stub's clock, how the
 * intent call answers known and unknown ids, and how the goods list sorts by price.
 */
package com.telvavex.shoppingguide.net;

import android.content.Context;

import com.telvavex.shoppingguide.model.EveryRushGoodsBean;
import com.telvavex.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.telvavex.shoppingguide.util.time.TimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's calls (RushApi through RequestSigner) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class RushApiTest {

    private StubServer stub;
    private RushApi api;

    @Before
    public void setUp() {
        stub = StubServer.start();
        System.setProperty("rushdeals.api.url", stub.baseUrl());
        api = RushApi.create(RushApi.BASE_URL);
    }

    @After
    public void tearDown() {
        // The property lives in the JVM for all later tests, so it is cleared before the stub's
        // port goes away.
        System.clearProperty("rushdeals.api.url");
        stub.stop();
    }

    /**
     * Takes alternating keys and values, encodes each value, then signs the whole map with the
     * application context. An odd number of arguments fails on the missing value.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], RequestSigner.encodeParam(keysAndValues[i + 1]));
        }
        Context context = RuntimeEnvironment.getApplication();
        return RequestSigner.sign(map, context);
    }

    @Test
    public void everyRushSplitsTodaysRoundsByTheClock() {
        // Today at 10:30 local time in epoch seconds. The stub's clock takes milliseconds, hence
        // the times 1000.
        long now = LocalDate.now().atTime(10, 30).atZone(ZoneId.systemDefault()).toEpochSecond();
        stub.setNow(now * 1000);
        // rob=1 and rob=2 must split the stub's goods with no overlap or gap: the sizes add up to
        // the full list. Started rounds begin at or before now and echo now as server time, while
        // coming rounds begin strictly after.
        List<EveryRushGoodsBean> started = api.getEveryRushList(params("r", "ddq/every", "rob", "1")).toBlocking().first().getData();
        List<EveryRushGoodsBean> coming = api.getEveryRushList(params("r", "ddq/every", "rob", "2")).toBlocking().first().getData();

        assertFalse(started.isEmpty());
        assertFalse(coming.isEmpty());
        assertEquals(stub.data().getAsJsonArray("goods").size(), started.size() + coming.size());
        for (EveryRushGoodsBean goods : started) {
            assertEquals(now, goods.getServer_time());
            assertTrue(TimeUtil.toTimestamp(goods.getStart_time()) <= now);
        }
        for (EveryRushGoodsBean goods : coming) {
            assertTrue(TimeUtil.toTimestamp(goods.getStart_time()) > now);
        }
    }

    @Test
    public void miuAnswersAKnownIdOnly() {
        // Id 105 is known to the stub and 999 is not. Status 0 carries a url ending in the id, and
        // status 1 carries a non-empty message.
        ResponseEveryRushIntentData known = api.getEveryRushIntentData(params("r", "ddq/miu", "id", "105")).toBlocking().first();
        ResponseEveryRushIntentData unknown = api.getEveryRushIntentData(params("r", "ddq/miu", "id", "999")).toBlocking().first();

        assertEquals(0, known.getStatus());
        assertTrue(known.getData().getUrl().endsWith("id=105"));
        assertEquals(1, unknown.getStatus());
        assertFalse(unknown.getMsg().isEmpty());
    }

    @Test
    public void goodsListSortsATagByPrice() {
        // Sort 2 must give ascending sale price. More than one item is required so that the
        // pairwise check is not empty.
        List<EveryRushGoodsBean> goods = api.getGoodsList(params("r", "goods/list", "tag", "9.9包邮", "sort", "2")).toBlocking().first().getData();

        assertTrue(goods.size() > 1);
        for (int i = 1; i < goods.size(); i++) {
            assertTrue(goods.get(i - 1).getSale_price() <= goods.get(i).getSale_price());
        }
    }
}
