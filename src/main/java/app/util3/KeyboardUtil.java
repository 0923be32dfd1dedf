package app.util3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;

public class KeyboardUtil {

    /**
     * The height the soft keyboard takes from the window, 0 when it is hidden.
     */
    public static int getKeyboardHeight(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return 0;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // Example: a root height of 2340 with a visible bottom at 1500 hides 840 px. Taking off a
        // 126 px navigation bar leaves 714.
        int hidden = decorView.getRootView().getHeight() - visible.bottom;
        // The navigation bar also hides the bottom of the window; only more than that is a keyboard.
        int navBarId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int navBar = navBarId > 0 ? activity.getResources().getDimensionPixelSize(navBarId) : 0;
        return hidden > navBar ? hidden - navBar : 0;
    }

    /**
     * Hides the keyboard of the activity in front.
     */
    public static void hideKeyboard() {
        // Nothing happens when no activity is in front.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity);
        }
    }

    public static void hideKeyboard(TextView view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view has to be attached to a window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
