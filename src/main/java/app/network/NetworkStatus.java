package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

/**
 * The current network: first is its type name ("WIFI", "MOBILE" ... or "NONE"), second tells
 * whether it is a connected Wi-Fi network (rules of type 1 only update over Wi-Fi).
 */
public final class NetworkStatus {

    private NetworkStatus() {
    }

    public static Pair<String, Boolean> getStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new Pair<>("NONE", false);
        }
        return new Pair<>(info.getTypeName(), info.getType() == ConnectivityManager.TYPE_WIFI);
    }
}
