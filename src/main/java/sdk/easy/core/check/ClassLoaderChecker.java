/*
 * Checks, by name, whether a set of classes can be found through one class loader. isLoaderReady
 * records the application's loader, then findMissing tries each registered name and stops at the
 * first that fails. start repeats the check as a TaskScheduler task and reports any failing name
 * through EventTracker. The names and the loader are static, so every caller shares them.
 */
package sdk.easy.core.check;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.device.util.TaskScheduler;
import stats.event.EventTracker;

/**
 * Tells whether the app's class loader can already load the SDK's classes. SPEasySDK waits with its
 * setup until every checked class loads; start() checks them once more after setup and reports
 * the ones that fail.
 */
public final class ClassLoaderChecker {

    public static final String TAG = "SPClassLoaderChecker";
    /**
     * A copy-on-write set, so names can be added while findMissing iterates on another thread; a
     * name added twice is kept once.
     */
    public static final Set<String> checkedClasses = new CopyOnWriteArraySet<>();
    public static ClassLoader loader;

    private ClassLoaderChecker() {
    }

    public static void addCheckedClass(String className) {
        checkedClasses.add(className);
    }

    public static Set<String> getCheckedClasses() {
        return checkedClasses;
    }

    public static boolean isLoaderReady(Application app) {
        // Without an application, this falls back to the loader that loaded this class.
        loader = app != null ? app.getClassLoader() : ClassLoaderChecker.class.getClassLoader();
        return findMissing() == null;
    }

    public static String findMissing() {
        ClassLoader cl = loader != null ? loader : ClassLoaderChecker.class.getClassLoader();
        for (String name : checkedClasses) {
            try {
                // With initialize set to false, the class is looked up but its static initializers
                // are not run.
                Class.forName(name, false, cl);
            } catch (ClassNotFoundException | LinkageError e) {
                Log.d(TAG, "not loadable: " + name);
                // Returns the first failing name in set order. With no names registered the loop
                // does nothing and the result is null, which counts as ready.
                return name;
            }
        }
        return null;
    }

    public static void start() {
        TaskScheduler.submit(new TaskScheduler.SubmitTask() {
            @Override
            public void execute() {
                String missing = findMissing();
                if (missing != null) {
                    Map<String, String> extras = new HashMap<String, String>();
                    extras.put("missingClass", missing);
                    // The report has a null context and only the missingClass extra; nothing is
                    // sent when every class loads.
                    EventTracker.report(null, extras);
                }
            }

            @Override
            public void callback(Exception e) {
            }
        });
    }
}
