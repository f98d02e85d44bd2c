/*
 * Turns numbers into the short text shown for prices and counts.
 */
package com.telvavex.shoppingguide.util.format;

import java.math.BigDecimal;

/**
 * Prices and counts as shown.
 */
public class NumberFormatter {

    /**
     * Without superfluous zeros: 19.90 -> "19.9", 120.0 -> "120".
     */
    public static String formatNumber(double value) {
        // BigDecimal.valueOf goes through the double's shortest decimal text. toPlainString is
        // needed because stripTrailingZeros turns 120 into 1.2E+2.
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * 5 -> "05".
     */
    public static String padTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
