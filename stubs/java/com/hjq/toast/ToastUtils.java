// Stand-in for ToastUtils (com.hjq.toast, getActivity/ToastUtils), which no registry serves: one
// shared android Toast, optionally with a custom layout (its TextView gets the text) and gravity.
package com.hjq.toast;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;
    private static Toast toast;
    private static int layoutId;
    private static int gravity, xOffset, yOffset;
    private static boolean gravitySet;

    public static void init(Application app) {
        application = app;
    }

    public static void setView(int id) {
        layoutId = id;
        cancel();
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
        gravitySet = true;
    }

    public static void show(int id) {
        show(application.getString(id));
    }

    /**
     * Shows on the calling thread, which needs a Looper; the library posts to the main thread, so
     * it can be called from any thread.
     */
    public static void show(CharSequence text) {
        if (application == null) throw new IllegalStateException("ToastUtils has not been initialized");
        cancel();
        if (layoutId != 0) {
            View view = LayoutInflater.from(application).inflate(layoutId, null);
            TextView textView = findText(view);
            if (textView != null) textView.setText(text);
            toast = new Toast(application);
            toast.setView(view);
            toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        }
        if (gravitySet) toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) toast.cancel();
        toast = null;
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
