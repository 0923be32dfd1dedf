package app.chat.message;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.ralvadex.seeuchat.entity.preference.DemoCache;
import com.ralvadex.seeuchat.entity.preference.UserPreferences;

/**
 * Switches the IM status bar notifications for new messages on or off, and remembers the choice
 * in UserPreferences so the next start applies it again.
 */
public class MessageNotifier {

    /**
     * Created on first use by getInstance.
     */
    public static MessageNotifier instance;

    public static MessageNotifier getInstance() {
        if (instance == null) {
            synchronized (MessageNotifier.class) {
                if (instance == null) {
                    instance = new MessageNotifier();
                }
            }
        }
        return instance;
    }

    public void setNotificationEnabled(boolean enabled, Context context) {
        // DemoCache gets a context only when it has none; an earlier one is kept.
        if (DemoCache.getContext() == null) {
            DemoCache.setContext(context);
        }
        // The choice is saved before the SDK is switched, so the next start applies the same
        // setting.
        UserPreferences.setNotificationToggle(enabled);
        NIMClient.toggleNotification(enabled);
    }
}
