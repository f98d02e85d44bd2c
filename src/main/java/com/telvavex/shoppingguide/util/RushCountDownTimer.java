package com.telvavex.shoppingguide.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.telvavex.shoppingguide.util.format.NumberFormatter;

/**
 * The app's countdown timer: android.os.CountDownTimer under the app's name.
 */
public abstract class RushCountDownTimer extends CountDownTimer {

    public RushCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Shows the time left as hours, minutes and seconds: 3,725,000 ms gives 01, 02 and 05. The hour
     * block is hidden when less than an hour is left.
     */
    public static void showTimeLeft(long millis, View hourLayout, TextView hourText, TextView minuteText, TextView secondText) {
        int hour = (int) (millis / (60 * 60 * 1000));
        hourLayout.setVisibility(hour == 0 ? View.GONE : View.VISIBLE);
        hourText.setText(NumberFormatter.padTwoDigits(hour));
        minuteText.setText(NumberFormatter.padTwoDigits((int) (millis % (60 * 60 * 1000) / (60 * 1000))));
        secondText.setText(NumberFormatter.padTwoDigits((int) (millis % (60 * 1000) / 1000)));
    }
}
