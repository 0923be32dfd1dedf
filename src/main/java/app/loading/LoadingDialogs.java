/*
 * Static helpers that show a loading dialog with an animated indicator and close all open ones.
 * createDialog records every dialog in a shared static list, and each dialog removes itself from
 * that list on dismiss, so dismissAll can cancel every showing dialog. The show and hide aliases
 * forward to show2 and dismissAll.
 */
package app.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.talvivel.lib_loading.R;
import com.wang.avi.AVLoadingIndicatorView;

import common.ui.dialog.LoadingDialog;

import loading.indicator.LoadingIndicator;
import loading.indicator.style.DefaultLoadingIndicator;

import app.screen.ScreenMetrics;

import java.util.ArrayList;

public class LoadingDialogs {

    /**
     * Holds each dialog from createDialog until its dismiss listener or dismissAll removes it;
     * each entry keeps its Context reachable until then.
     */
    public static final ArrayList<LoadingDialog> dialogs = new ArrayList<>();
    /**
     * One indicator instance shared by every loading view that uses the default style.
     */
    public static final LoadingIndicator defaultIndicator = new DefaultLoadingIndicator();

    public static LoadingDialog createDialog(Context context, AVLoadingIndicatorView loadingView) {
        final LoadingDialog dialog = new LoadingDialog(context, R.style.dialog);
        final Window window = dialog.getWindow();
        dialog.setContentView(loadingView);

        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();

            // When Build.BRAND contains either of the two checked strings, the window gets a fixed
            // 160×160 size, centred and moved up by a negative vertical margin; other devices size
            // it from the screen.
            if (!TextUtils.isEmpty(Build.BRAND) && (Build.BRAND.contains("HUAWEI") || Build.BRAND.contains("HONOR"))) {
                params.width = 160;
                params.height = 160;
                params.gravity = Gravity.CENTER;
                params.verticalMargin = -0.1f;
            } else {
                int w = ScreenMetrics.getScreenWidth();
                int h = ScreenMetrics.getScreenHeight();
                params.width = w / 8;
                params.height = w / 8;
                // This assignment replaces the one above; on a 1080×1920 screen the width becomes
                // 135 and the height 1920 / 10 + 1080 / 8 = 327.
                params.height = h / 10 + w / 8;
                params.gravity = Gravity.CENTER;
            }
            params.dimAmount = 0.2f;
        }

        // Dialogs leave this list when they close, or when dismissAll clears it.
        dialog.setOnDismissListener(d -> dialogs.remove(dialog));
        dialogs.add(dialog);

        return dialog;
    }

    public static void show2(Context context) {
        showWithIndicator(context, defaultIndicator);
    }

    /**
     * Each call builds a new view and dialog, so repeated calls stack dialogs, and the shared list
     * tracks all of them.
     */
    public static void showWithIndicator(Context context, LoadingIndicator indicator) {
        AVLoadingIndicatorView loadingView = new AVLoadingIndicatorView(context);
        loadingView.setIndicator(indicator);
        loadingView.setIndicatorColor(Color.parseColor("#FF2769"));
        createDialog(context, loadingView).show();
    }

    public static void showWhite(Context context) {
        showWhiteWithIndicator(context, defaultIndicator);
    }

    /**
     * Same as showWithIndicator except that the indicator color is white.
     */
    public static void showWhiteWithIndicator(Context context, LoadingIndicator indicator) {
        AVLoadingIndicatorView loadingView = new AVLoadingIndicatorView(context);
        loadingView.setIndicator(indicator);
        loadingView.setIndicatorColor(Color.parseColor("#ffffff"));
        createDialog(context, loadingView).show();
    }

    /**
     * Showing dialogs are cancelled first and the list is cleared afterwards. An
     * IllegalArgumentException thrown while cancelling one dialog is ignored for that dialog.
     */
    public static void dismissAll() {
        // Works on a snapshot, so removals made by the dismiss listener cannot disturb the loop.
        for (Dialog dialog : new ArrayList<Dialog>(dialogs)) {
            // Dialogs that were created but are not showing are not cancelled; the clear below
            // still drops them from the list.
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.cancel();
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        dialogs.clear();
    }

    // The other names callers use for the same two calls.
    public static void show(Context context) {
        show2(context);
    }

    public static void showLoading(Context context) {
        show2(context);
    }

    public static void showTip(Context context) {
        show2(context);
    }

    public static void showQueryLoading(Context context) {
        show2(context);
    }

    public static void dismiss() {
        dismissAll();
    }

    public static void hide() {
        dismissAll();
    }

    public static void hideLoading() {
        dismissAll();
    }

    public static void closeLoading() {
        dismissAll();
    }

    public static void dismissLoading() {
        dismissAll();
    }

    public static void hideQueryLoading() {
        dismissAll();
    }
}
