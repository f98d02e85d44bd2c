/*
 * Stand-in for the statistics SDK's StatAgent, which no registry here serves: instead of sending,
 * it keeps what it is told in memory, readable as RECORDS entries "start:NAME", "end:NAME" and
 * "event:ID:LABEL".
 */
package com.xckj.stat.sdk.core;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class StatAgent {
    /** 记下的统计,按先后顺序 */
    public static final List<String> RECORDS = new ArrayList<>();
    /** 已开始还没结束的页面,最后开始的在最前 */
    private static final Deque<String> openPages = new ArrayDeque<>();

    public static void onPageStart(String name) {
        openPages.push(name);
        RECORDS.add("start:" + name);
    }

    /** 结束最后开始的页面;没有打开的页面时不记 */
    public static void onPageEnd() {
        if (!openPages.isEmpty()) {
            RECORDS.add("end:" + openPages.pop());
        }
    }

    public static void onEvent(Context context, String eventId, String label) {
        RECORDS.add("event:" + eventId + ":" + label);
    }
}
