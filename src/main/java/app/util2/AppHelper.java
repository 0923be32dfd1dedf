/*
 * Static helpers for app-level state: a check for visible activities based on the application's
 * activity count, and a routine that raises the app's task and relaunches its main activity.
 * bringAppToFront reads the stored appContext, so setAppContext must run before it.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.ralvadex.seeuchat.base.SeeUApplication;
import com.ralvadex.seeuchat.main.MainActivity;

import java.util.List;

public class AppHelper {
    public static boolean isRunning = false;
    public static boolean isPaused = false;

    public static Context appContext;

    public static boolean hasVisibleActivities(SeeUApplication application) {
        int count = application.getActivityCount();
        // Returns true when at least one activity is counted, so a count of 0 gives false and a
        // count of 1 gives true.
        return !(count < 1);
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static boolean isServiceAppActive(Context context) {
        // The context must be a Service whose application is a SeeUApplication, or the casts
        // throw.
        return hasVisibleActivities((SeeUApplication) ((Service) context).getApplication());
    }

    @SuppressLint("NewApi")
    public static void bringAppToFront() {
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 20 running tasks are examined, and the loop acts on the first one whose
        // base activity is in this package, then stops.
        List<ActivityManager.RunningTaskInfo> appTasks = activityManager.getRunningTasks(20);
        for (ActivityManager.RunningTaskInfo task : appTasks) {
            if (!task.baseActivity.getPackageName().equals(appContext.getPackageName()))
                continue;
            activityManager.moveTaskToFront(task.id, ActivityManager.MOVE_TASK_WITH_HOME);
            Intent intent = new Intent(appContext, MainActivity.class);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            appContext.startActivity(intent);
            break;
        }
    }

}
