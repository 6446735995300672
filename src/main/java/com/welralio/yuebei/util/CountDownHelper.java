/*
 * Abstract CountDownTimer whose subclasses supply onTick and onFinish; startCountDown and
 * stopCountDown only forward to start and cancel.
 */
package com.welralio.yuebei.util;

import android.os.CountDownTimer;

/**
 * 倒计时, 在主线程回调 onTick / onFinish
 */
public abstract class CountDownHelper extends CountDownTimer {

    public CountDownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void startCountDown() {
        start();
    }

    public void stopCountDown() {
        cancel();
    }
}
