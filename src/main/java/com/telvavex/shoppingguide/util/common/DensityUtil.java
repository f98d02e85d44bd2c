package com.telvavex.shoppingguide.util.common;

import android.content.Context;

/**
 * dp to px by the display's density, and the screen's width.
 */
public class DensityUtil {

    public static int dip2px(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
