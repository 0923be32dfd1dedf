/*
 * Handles a tap on a mixed push notification by opening the peer chat screen for the session named
 * in the payload and reporting the tap as handled. A payload lacking either session key is not
 * handled and false is returned.
 */
package app.im;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralvadex.seeuchat.main.activity.P2PChatActivity;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MixPushClickHandler implements MixPushMessageHandler {
    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {

        String sessionId = payload.get("sessionID");
        String sessionType = payload.get("sessionType");

        Log.d("===========> 点击推送消息 ", " sessionId " + payload.get("sessionID"));
        Log.d("===========> 点击推送消息 ", " type " + payload.get("sessionType"));

        if (sessionId != null && sessionType != null) {
            // A non-numeric sessionType makes Integer.valueOf throw NumberFormatException before
            // any activity starts.
            int type = Integer.valueOf(sessionType).intValue();
            List<IMMessage> msgList = new ArrayList<>();
            // The built list is never passed to the intent; the chat opens on the session id.
            msgList.add(MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(type), 0L));
            Intent intent = new Intent(context, P2PChatActivity.class);
            // NEW_TASK is required because the context passed in need not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("account", sessionId);
            intent.putExtra("FLAG", "sayHi");
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        return false;
    }
}
