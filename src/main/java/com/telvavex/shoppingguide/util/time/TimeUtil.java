/*
 * Turns a local date-time string into epoch seconds.
 */
package com.telvavex.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss" (本机时区) 转为秒级时间戳
     */
    public static long toTimestamp(String time) {
        try {
            // The parser is built anew on each call. The millisecond result is divided by 1000,
            // which drops any fraction of a second.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            // A bad string surfaces unchecked, with the input as the message and the parse error
            // as the cause.
            throw new IllegalArgumentException(time, e);
        }
    }
}
