/*
 * Fans one uncaught exception out to every registered handler, in the order they were added. It
 * then calls the default handler that was in place when the singleton was built. The dispatcher
 * must be constructed before it becomes the default, as install does, or defaultHandler would be
 * the dispatcher itself.
 */
package app.exception.handler;

import java.util.ArrayList;

public class UncaughtExceptionDispatcher implements Thread.UncaughtExceptionHandler {
    public static volatile UncaughtExceptionDispatcher instance;

    public ArrayList<Thread.UncaughtExceptionHandler> handlers = new ArrayList<>();
    /**
     * Captured once in the constructor and never changed afterwards.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public UncaughtExceptionDispatcher() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static UncaughtExceptionDispatcher getInstance() {
        if (instance == null) {
            synchronized (UncaughtExceptionDispatcher.class) {
                if (instance == null) {
                    instance = new UncaughtExceptionDispatcher();
                }
            }
        }
        return instance;
    }

    public final void dispatch(Thread thread, Throwable ex) {
        for (Thread.UncaughtExceptionHandler handler : handlers) {
            if (handler != null) {
                try {
                    // An Exception thrown by one handler is swallowed so the rest and the default
                    // still run; an Error is not caught.
                    handler.uncaughtException(thread, ex);
                } catch (Exception e) {

                }
            }
        }
        try {
            if (defaultHandler != null) {
                // Called last, so saving has finished before the previous handler acts on the
                // crash.
                defaultHandler.uncaughtException(thread, ex);
            }
        } catch (Exception e) {

        }
    }

    public boolean addHandler(Thread.UncaughtExceptionHandler handler) {
        // Duplicates are kept: adding the same handler twice makes it run twice for each crash.
        return handlers.add(handler);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        dispatch(t, e);
    }
}
