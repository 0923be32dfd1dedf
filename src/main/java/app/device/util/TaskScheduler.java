package app.device.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's work off the main thread. A Task's execute runs on a background thread, then its
 * callback on the main thread with the exception execute threw, or null.
 */
public final class TaskScheduler {

    /** Thread argument of schedule(TaskCallback, int, int): the main (UI) thread. */
    public static final int THREAD_UI = 0;

    /**
     * This single thread only times the delays; the work moves to WORKERS, so a long task does not
     * hold up other timers.
     */
    public static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();
    /**
     * Grows threads as needed and reuses idle ones; submitted tasks may run in parallel.
     */
    public static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskScheduler() {
    }

    public static abstract class Task {
        public abstract void execute() throws Exception;

        public abstract void callback(Exception e);
    }

    /** A task handed to submit; same shape as Task. */
    public static abstract class SubmitTask extends Task {
    }

    public interface TaskCallback {
        void callback(Exception e);
    }

    /**
     * A negative delay counts as zero.
     */
    public static void schedule(final Task task, long delayMs) {
        SCHEDULER.schedule(new Runnable() {
            @Override
            public void run() {
                WORKERS.execute(wrap(task));
            }
        }, Math.max(0, delayMs), TimeUnit.MILLISECONDS);
    }

    public static void submit(SubmitTask task) {
        WORKERS.execute(wrap(task));
    }

    /**
     * Calls back after delayMs, on the main thread when thread is THREAD_UI, else on a worker.
     */
    public static void schedule(final TaskCallback callback, int thread, int delayMs) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // The exception is always null on this path.
                callback.callback(null);
            }
        };
        // Any value other than THREAD_UI runs on a worker thread.
        if (thread == THREAD_UI) {
            MAIN.postDelayed(run, Math.max(0, delayMs));
        } else {
            final Runnable work = run;
            SCHEDULER.schedule(new Runnable() {
                @Override
                public void run() {
                    WORKERS.execute(work);
                }
            }, Math.max(0, delayMs), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The callback is posted once per run, after execute has returned or thrown.
     */
    public static Runnable wrap(final Task task) {
        return new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                // Exceptions, checked or runtime, are handed to the callback; an Error ends the
                // run and no callback is posted.
                try {
                    task.execute();
                } catch (Exception e) {
                    error = e;
                }
                final Exception result = error;
                // The callback runs on the main thread, after execute, so it sees what execute
                // did.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        task.callback(result);
                    }
                });
            }
        };
    }
}
