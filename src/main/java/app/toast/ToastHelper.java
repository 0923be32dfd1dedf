package app.toast;

import android.app.Application;

import com.hjq.toast.ToastUtils;

/**
 * The app's styled toast: a custom layout and gravity set before show, over hjq ToastUtils.
 */
public class ToastHelper {

    public static void init(Application application) {
        // Must run before any other call here.
        ToastUtils.init(application);
    }

    public static void setView(int layoutRes) {
        // The layout is static in ToastUtils, so it applies to every later toast from any caller.
        ToastUtils.setView(layoutRes);
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.setGravity(gravity, xOffset, yOffset);
    }

    public static void show(CharSequence text) {
        ToastUtils.show(text);
    }

    public static void cancel() {
        ToastUtils.cancel();
    }
}
