/*
 * Checks the count tag the every-rush list adapter derives from a bean's seconds left, at the
 * boundaries between its three tag values.
 */
package com.telvavex.shoppingguide.adapter;

import com.telvavex.shoppingguide.model.EveryRushGoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The every-rush count tag from the seconds left, at the edges of its three states. */
@RunWith(RobolectricTestRunner.class)
public class EveryRushCountTagTest {

    @Test
    public void countTagAtItsEdges() {
        // The pairs set the edges. -3601 gives the first tag, -3600 through 10 give the second,
        // and 11 gives the third, so both limits are inclusive on the second tag's side.
        long[] seconds = {-3601, -3600, 10, 11};
        int[] tags = {10000001, 10000002, 10000002, 10000003};
        for (int i = 0; i < seconds.length; i++) {
            EveryRushGoodsBean bean = new EveryRushGoodsBean();
            bean.setCountTime(seconds[i]);
            RecEveryRushListAdapterTest.updateCountTag(bean);
            assertEquals("seconds left " + seconds[i], tags[i], bean.getCountTag());
        }
    }
}
