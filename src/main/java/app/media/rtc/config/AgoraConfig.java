package app.media.rtc.config;

import android.content.Context;

/**
 * Process-wide holder of the RTC settings, bound to the application context on first use.
 */
public class AgoraConfig {

    public static AgoraConfig instance;
    public final Context context;

    public AgoraConfig(Context context) {
        this.context = context;
    }

    public static synchronized AgoraConfig get(Context context) {
        if (instance == null) {
            instance = new AgoraConfig(context.getApplicationContext());
        }
        return instance;
    }
}
