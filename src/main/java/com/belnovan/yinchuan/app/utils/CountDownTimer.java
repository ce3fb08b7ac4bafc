/*
 * Runs a Runnable that reposts itself on the main looper. start records an end time from
 * elapsedRealtime and posts the first tick. Each tick reports the time left and schedules the next
 * one, until a tick finds no time left and calls onFinish. The cancelled flag is read and written
 * under the object lock. It lets cancel stop both queued ticks and the rescheduling that follows
 * onTick.
 */
package com.belnovan.yinchuan.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down to a time in the future, with a tick every interval, on the main thread. Same API as
 * android.os.CountDownTimer; cancel() may be called from inside onTick.
 */
public abstract class CountDownTimer {

    private final long millisInFuture;
    private final long countdownInterval;
    private long stopTimeInFuture;
    private boolean cancelled = false;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (CountDownTimer.this) {
                if (cancelled) {
                    return;
                }
                // The time left is recomputed from the clock on every tick, so late ticks do not
                // add up to drift.
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                    return;
                }
                long tickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);
                if (cancelled) {
                    return;
                }
                long delay;
                // With less than one interval left, the delay is the exact remainder. For example,
                // with interval 1000, 300 left and onTick taking 20, the delay is 280.
                if (millisLeft < countdownInterval) {
                    delay = millisLeft - (SystemClock.elapsedRealtime() - tickStart);
                    if (delay < 0) delay = 0;
                } else {
                    // onTick's run time is subtracted, and whole intervals are added back if it
                    // overran. With interval 1000 and onTick taking 2300, the delay goes -1300,
                    // then -300, then 700.
                    delay = countdownInterval - (SystemClock.elapsedRealtime() - tickStart);
                    while (delay < 0) delay += countdownInterval;
                }
                handler.postDelayed(this, delay);
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public synchronized final void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    public synchronized final CountDownTimer start() {
        cancelled = false;
        handler.removeCallbacks(tick);
        // A zero or negative duration calls onFinish at once, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
