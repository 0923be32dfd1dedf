/*
 * Keeps one shared list of live activities so the app can close them in bulk. register skips an
 * activity already listed, so each appears at most once. Both finish methods walk a copy of the
 * list, so unregister calls made while they run cannot change the list being iterated.
 */
package lib.common.base.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities in the order they were created; each registers in onCreate and
 * unregisters in onDestroy.
 */
public class ActivityTracker {

    public static ActivityTracker instance;

    public final List<Activity> activities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    public void register(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity but the newest.
     */
    public void finishOthers() {
        List<Activity> others = new ArrayList<>(activities);
        if (!others.isEmpty()) {
            // Drops the last entry, the most recently registered activity, so it stays open; on an
            // empty list nothing is removed.
            others.remove(others.size() - 1);
        }
        for (Activity activity : others) {
            // Activities already finishing are skipped so finish is not called on them twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
