package lib.core.main.util;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Runs a script in the page of a WebView, on the main thread, unless the screen is closing.
 */
public final class JsEvaluator {

    private JsEvaluator() {
    }

    public static void evaluateJs(final Activity activity, final WebView webView, final String js) {
        // Without an activity or view, or while the screen closes, the script is dropped.
        if (activity == null || webView == null || activity.isFinishing()) {
            return;
        }
        // evaluateJavascript must run on the UI thread; the null callback ignores the script's
        // result.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, null);
            }
        });
    }
}
