package com.telvavex.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * The app's countdown timer: android.os.CountDownTimer under the app's name.
 */
public abstract class RushCountDownTimer extends CountDownTimer {

    public RushCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
