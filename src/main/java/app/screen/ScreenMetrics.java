/*
 * Reads the screen's pixel width or height from the WindowManager of the app-wide context. Both
 * methods follow the same path: they return -1 when the service is unavailable, and otherwise fill
 * a Point from the default display.
 */
package app.screen;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import app.device.context.AppContextHolder;

public class ScreenMetrics {

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度（像素）
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        // From API 17, getRealSize includes system decorations such as the navigation bar, while
        // getSize on older devices reports only the usable area. Results can therefore differ by
        // the height of the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度（像素）
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }
}
