package com.landeto.bkie.widgets;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown with the same calls as android.os.CountDownTimer: onTick every interval until the
 * time is up, then onFinish, both on the main thread. After cancel() no further tick or finish is
 * delivered, even when cancel() is called from inside onTick.
 */
public abstract class FHMCountDownTimer {

    private static final int MSG_TICK = 1;

    private final long millisInFuture;
    private final long countdownInterval;
    private long stopTimeInFuture;
    private boolean cancelled = false;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (FHMCountDownTimer.this) {
                if (cancelled) {
                    return;
                }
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
                // The time spent in onTick is taken off the next delay, and the last delay ends at
                // the stop time.
                long delay = Math.min(millisLeft, countdownInterval) - (SystemClock.elapsedRealtime() - tickStart);
                sendMessageDelayed(obtainMessage(MSG_TICK), Math.max(delay, 0));
            }
        }
    };

    public FHMCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    public final synchronized FHMCountDownTimer start() {
        cancelled = false;
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
