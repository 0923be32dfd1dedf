package app.device.context;

import android.content.Context;

/**
 * The application context, set once at start for code that has no context of its own.
 */
public class AppContextHolder {

    public static Context context;

    public static void setContext(Context ctx) {
        // The application context is kept so no Activity is held; if it is null, ctx itself is
        // kept, and a null ctx clears the field.
        context = ctx != null ? ctx.getApplicationContext() : null;
        if (context == null) {
            context = ctx;
        }
    }

    public static Context getContext() {
        return context;
    }
}
