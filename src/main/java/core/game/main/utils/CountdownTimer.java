package core.game.main.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Counts down total ms on the main looper, calling onTick every interval ms and onFinish at the
 * end. Each tick is message 1 on messageHandler; setting cancelled (under the timer's lock) stops it.
 */
public abstract class CountdownTimer {
    public final long total;
    public final long interval;
    public boolean cancelled;
    private long stopTime;

    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                if (cancelled) {
                    return;
                }
                long millisLeft = stopTime - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    onTick(millisLeft);
                    if (!cancelled) {
                        sendEmptyMessageDelayed(1, Math.min(interval, millisLeft));
                    }
                }
            }
        }
    };

    public CountdownTimer(long total, long interval) {
        this.total = total;
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized CountdownTimer start() {
        cancelled = false;
        stopTime = SystemClock.elapsedRealtime() + total;
        messageHandler.sendEmptyMessage(1);
        return this;
    }
}
