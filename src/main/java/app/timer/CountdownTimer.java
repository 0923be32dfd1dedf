package app.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts whole seconds down on the main thread: onTick gets each remaining second, from the
 * start value down to 1, then onFinish runs.
 */
public class CountdownTimer {

    public interface Listener {
        void onTick(int second);

        void onFinish();
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Listener listener;
    public int remaining;
    public boolean running;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that still runs after cancel does nothing.
            if (!running) {
                return;
            }
            // Started at 3, this gives onTick 3, 2 and 1 a second apart, then onFinish one second
            // after 1. Started at 0 or below, onFinish runs at once.
            if (remaining <= 0) {
                running = false;
                listener.onFinish();
                return;
            }
            listener.onTick(remaining);
            remaining--;
            handler.postDelayed(this, 1000L);
        }
    };

    public CountdownTimer(int seconds, Listener listener) {
        this.remaining = seconds;
        this.listener = listener;
    }

    public void start() {
        // Removing before posting stops a second start() from running two chains at double speed.
        handler.removeCallbacks(tick);
        running = true;
        handler.post(tick);
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Stops the count and sets a new start value; start() runs it again.
     */
    public void reset(int seconds) {
        cancel();
        // Set after cancel, so no pending tick counts down from the new value.
        remaining = seconds;
    }
}
