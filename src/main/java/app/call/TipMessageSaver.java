/*
 * Writes a local tip message into the same session as a given message, with text built by
 * TipTextBuilder, marked as successful and excluded from unread counts. The singleton keeps the
 * context in a static field that each getInstance call overwrites, so a context must be supplied
 * through getInstance before saving.
 */
package app.call;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class TipMessageSaver {
    public static Context appContext;

    public static class SingletonHolder {
        public static final TipMessageSaver INSTANCE = new TipMessageSaver();
    }

    public static TipMessageSaver getInstance(Context context) {
        TipMessageSaver.appContext = context;
        return SingletonHolder.INSTANCE;
    }

    public void saveTipMessage(IMMessage imMessage, String tip) {
        saveTipMessageWithExtras(imMessage, tip, null, null);
    }


    /**
     * A null source message does nothing; attach and callbackExt go into the local extension only
     * when non-empty, and the map is set only if at least one is present.
     */
    public void saveTipMessageWithExtras(IMMessage imMessage, String tip, String attach, String callbackExt) {
        if (imMessage == null)
            return;

        // build local tip message
        final IMMessage message = MessageBuilder.createTipMessage(imMessage.getSessionId(), imMessage.getSessionType());
        message.setContent(TipTextBuilder.buildTipText(imMessage, tip, appContext));
        message.setStatus(MsgStatusEnum.success);

        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);

        if (!TextUtils.isEmpty(attach) || !TextUtils.isEmpty(callbackExt)) {
            Map<String, Object> local = new HashMap<>();
            if (!TextUtils.isEmpty(attach))
                local.put("attach", attach);
            if (!TextUtils.isEmpty(callbackExt))
                local.put("callbackExt", callbackExt);
            message.setLocalExtension(local);
        }

        // save message
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, true, imMessage.getTime());


    }

}
