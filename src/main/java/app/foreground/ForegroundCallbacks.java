package app.foreground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether the app is in the foreground by counting started activities. The listeners hear
 * the switch when the first activity starts and when the last one stops.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    public static ForegroundCallbacks instance;

    public final List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    public int startedCount = 0;
    public boolean installed = false;

    /**
     * Registers the detector with the application once; later calls return the same instance.
     */
    public static ForegroundCallbacks install(Application application) {
        ForegroundCallbacks callbacks = getInstance();
        if (!callbacks.installed) {
            callbacks.installed = true;
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        return callbacks;
    }

    /**
     * Before install, the app counts as being in the background.
     */
    public static ForegroundCallbacks getInstance() {
        if (instance == null) {
            instance = new ForegroundCallbacks();
        }
        return instance;
    }

    public boolean isBackground() {
        return startedCount <= 0;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            for (ForegroundListener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount <= 0) {
            return;
        }
        startedCount--;
        if (startedCount == 0) {
            for (ForegroundListener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
