/*
 * Shows messages through one shared Toast that is created on first use and then reused, so each
 * call replaces the text.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * 管理Toast显示
 */
public class ToastHelper {

    public static Toast toast;

    @SuppressLint("ShowToast")
    public static void ensureToast(Context context) {
        if (toast != null)
            return ;
        synchronized (ToastHelper.class) {
            if (toast != null)
                return ;
            // Built from the application context with blank text. The second null check inside the
            // lock stops two threads from creating it twice.
            toast = Toast.makeText(context.getApplicationContext(), " ", Toast.LENGTH_SHORT);
        }
    }

    public static void showShort(Context context, String content) {
        showWithDuration(context, content, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, String content, int duration) {
        ensureToast(context);
        toast.setText(content);
        toast.setDuration(duration);
        toast.show();
    }
}
