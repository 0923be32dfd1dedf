package app.env;

import android.content.Context;

import app.network.NetworkStatus;

/**
 * Timeouts of the SDK's requests for the current network: a mobile network gets twice the time
 * of Wi-Fi.
 */
public class RequestEnv {
    public static final int CONNECT_TIMEOUT = 15000;
    public static final int READ_TIMEOUT = 30000;

    public int connectTimeout;
    public int readTimeout;

    public RequestEnv(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public static RequestEnv get(Context context) {
        // A null context counts as Wi-Fi; the pair's second value is true on Wi-Fi.
        boolean wifi = context == null || NetworkStatus.getStatus(context).second;
        int factor = wifi ? 1 : 2;
        // On a mobile network, for example, connect becomes 30000 and read 60000.
        return new RequestEnv(CONNECT_TIMEOUT * factor, READ_TIMEOUT * factor);
    }
}
