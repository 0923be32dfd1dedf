package lib.core.main.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands links the WebView does not load itself (other schemes, market links) to the apps of the
 * device.
 */
public final class LinkUtils {

    private LinkUtils() {
    }

    /**
     * Returns false when no app takes the link. newTask starts it in its own task.
     */
    public static boolean openExternalUrl(Activity activity, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // BROWSABLE limits the targets to activities that accept links opened from a browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // NEW_TASK starts the target in its own task instead of on top of this one.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /**
     * Opens a market:// link in the Play Store when it is there, else in any app that takes it.
     */
    public static boolean openMarketUrl(Activity activity, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Limits the intent to the Play Store app; when it is absent, ActivityNotFoundException
        // leads to the general handler.
        intent.setPackage("com.android.vending");
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return openExternalUrl(activity, url, newTask);
        }
    }
}
