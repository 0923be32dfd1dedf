/*
 * Makes the dispatcher the process-wide crash handler with a SaveExceptionHandler registered,
 * fetching the dispatcher before replacing the default so it keeps the previous handler to call
 * after saving.
 */
package app.exception.handler;

import android.app.Application;

public class ExceptionHandlerInstaller {

    public static void install(Application application) {
        UncaughtExceptionDispatcher dispatcher = UncaughtExceptionDispatcher.getInstance();
        dispatcher.addHandler(new SaveExceptionHandler(application));
        Thread.setDefaultUncaughtExceptionHandler(dispatcher);
    }
}
