package lib.core.main.web.patch;

import android.webkit.WebView;

/**
 * Retries a page once when its load fails; a page that loads cleanly clears the count.
 */
public class WebErrorPatch {

    public static final int MAX_RETRIES = 1;

    public String failedUrl;
    public int retries;

    public void onError(WebView view, String url, String description) {
        // Errors for URLs other than the page shown, such as subresources, are ignored.
        if (view == null || url == null || !url.equals(view.getUrl())) {
            return;
        }
        // A newly failing URL starts its own count.
        if (!url.equals(failedUrl)) {
            failedUrl = url;
            retries = 0;
        }
        // With MAX_RETRIES at 1, each failing URL reloads at most once until it loads.
        if (retries < MAX_RETRIES) {
            retries++;
            view.reload();
        }
    }

    public void onPageFinished(String url) {
        // Only a finished load of the failed URL resets the count.
        if (url != null && url.equals(failedUrl)) {
            failedUrl = null;
            retries = 0;
        }
    }
}
