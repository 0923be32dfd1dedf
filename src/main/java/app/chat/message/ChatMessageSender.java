/*
 * Builds NIM IMMessage objects for one chat session, sends custom notifications and pages message
 * history. The builders take the recipient and session type from the SessionInfo given at
 * construction, so that object must be filled before any create call. Each notification send wraps
 * a small JSON object in a CustomNotification that is addressed to the account argument but typed
 * by the session. queryHistory fetches older messages asynchronously, and insertTimeMarkers can
 * interleave empty marker messages where a list of messages has ten-minute gaps.
 */
package app.chat.message;

import android.content.Context;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import app.attachment.AudioAttachment2;
import app.attachment.GiftAttachment;
import app.attachment.TextAttachment;
import app.attachment.TitleAttachment;
import app.account.UserInfoManager;
import app.chat.contract.MessageParser;
import app.util.RandomUtils;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.List;

public class ChatMessageSender {
    public static MessageParser sessionContext;
    /**
     * Every builder except createEmptyMessage reads this, and so does every notification send, so
     * a null session makes them throw.
     */
    public SessionInfo session;

    public ChatMessageSender(Context context, SessionInfo _session) {
        this.session = _session;
    }

    public IMMessage createAudioMessage(String filePath, long audioDuration) {
        File file = new File(filePath);
        // The audio and image builders address by getSessionId(), while the custom and text
        // builders address by getName(). Which SessionInfo field is set therefore decides which
        // builders reach the peer.
        return MessageBuilder.createAudioMessage(session.getSessionId(), session.getSessionType(), file, audioDuration);
    }

    public IMMessage createImageMessage(File file) {
        return MessageBuilder.createImageMessage(session.getSessionId(), session.getSessionType(), file);
    }

    public IMMessage createTextCustomMessage(String content) {
        TextAttachment textAttachment = new TextAttachment();
        textAttachment.setContent(content);
        // The same string serves both as the message text and as the attachment content.
        return MessageBuilder.createCustomMessage( session.getName(),session.getSessionType(), content,textAttachment);
    }

    public IMMessage createAttachmentMessage(String ImageUrl,String title) {
        TitleAttachment titleAttachment = new TitleAttachment();
        titleAttachment.setImageUrl(ImageUrl);
        titleAttachment.setTitle(title);
        return MessageBuilder.createCustomMessage(session.getName(), session.getSessionType(), ImageUrl,titleAttachment);
    }

    public IMMessage createGiftMessage(String title,String giftUrl,String imageUrl) {
        GiftAttachment giftAttachment = new GiftAttachment();
        giftAttachment.setTitle(title);
        giftAttachment.setGiftUrl(giftUrl);
        giftAttachment.setImageUrl(imageUrl);
        giftAttachment.setGiftModel("sendGift");
        return MessageBuilder.createCustomMessage(session.getName(), session.getSessionType(), title,giftAttachment);
    }

    public static MessageParser getSessionContext() {
        return sessionContext;
    }


    public IMMessage createTextMessage(String text) {
        // The text is trimmed before sending, and a null text throws NullPointerException from
        // trim().
        return MessageBuilder.createTextMessage(session.getName(), session.getSessionType(), text.trim());
    }

    /**
     * Copies only the session id, type and timestamp from the given message. insertTimeMarkers
     * uses the result as a divider at that time.
     */
    public IMMessage createEmptyMessage(IMMessage message) {
        return MessageBuilder.createEmptyMessage(message.getSessionId(), message.getSessionType(), message.getTime());
    }

    public IMMessage createSignalMessage(String signal,String audioCommand) {
        AudioAttachment2 titleAttachment = new AudioAttachment2();
        titleAttachment.setAudioStatus(signal);
        // The second argument is stored as the attachment's duration string, and the signal
        // doubles as the message text.
        titleAttachment.setDuration(audioCommand);
        return MessageBuilder.createCustomMessage(session.getName(), session.getSessionType(), signal,titleAttachment);
    }

    /**
     * No callback is attached, so the result is not observed here. UserId is the caller's accid,
     * whereas sendNotification takes it from UserInfoManager.
     */
    public void sendTypingNotification(String account, String accid, String system_signal) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(session.getSessionType());
        CustomNotificationConfig config = new CustomNotificationConfig();
        // Neither a push alert nor an unread count is produced for the recipient.
        config.enablePush = false;
        config.enableUnreadCount = false;
        notification.setConfig(config);
        JSONObject jsonMap = new JSONObject();
        jsonMap.put("SendTypingCommand", system_signal);
        jsonMap.put("UserId", accid);
        notification.setContent(jsonMap.toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    /**
     * The accid argument becomes the "Content" value, while UserId always comes from
     * UserInfoManager.
     */
    public void sendNotification(String account, String accid) {
        Log.i("TTT", " account " + account + " content " + accid);
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(session.getSessionType());
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = false;
        config.enableUnreadCount = false;
        notification.setConfig(config);
        JSONObject jsonMap = new JSONObject();
        jsonMap.put("Content", accid);
        jsonMap.put("UserId", UserInfoManager.getInstance().getAccid());
        notification.setContent(jsonMap.toString());
        // The callback only logs the outcome, so callers are not told whether delivery succeeded.
        NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Log.i("TTT", "发送通知成功");
            }

            @Override
            public void onFailed(int code) {
                Log.i("TTT", "发送通知失败" + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.i("TTT", "发送通知异常" + exception);
            }
        });
    }


    public void sendNotificationWithSender(String account, String accid,String content) {
        Log.i("TTT", " account " + account + " sendAccount "+accid+" content " + content);
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(session.getSessionType());
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = false;
        config.enableUnreadCount = false;
        notification.setConfig(config);
        JSONObject jsonMap = new JSONObject();
        jsonMap.put("Content", content);
        jsonMap.put("UserId", accid);
        notification.setContent(jsonMap.toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Log.i("TTT", "发送通知成功");
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {
                Log.i("TTT", "发送通知异常" + exception);
            }
        });
    }


    /**
     * The accid argument is sent under the "channel" key, alongside the signal as "Content" and
     * the UserInfoManager id.
     */
    public void sendChannelNotification(String account, String accid, String system_signal) {
        Log.i("TTT", " account " + account + " channel " + accid + " content " + system_signal);
        CustomNotification notification = new CustomNotification();
        //禁用离线推送 等
        notification.setSessionId(account);
        notification.setSessionType(session.getSessionType());
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = false;
        config.enableUnreadCount = false;
        notification.setConfig(config);
        JSONObject jsonMap = new JSONObject();
        jsonMap.put("Content", system_signal);
        jsonMap.put("channel",accid);
        jsonMap.put("UserId", UserInfoManager.getInstance().getAccid());
        notification.setContent(jsonMap.toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Log.i("TTT", "发送通知成功");
            }

            @Override
            public void onFailed(int code) {
                Log.i("TTT", "发送通知失败" + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.i("TTT", "发送通知异常" + exception);
            }
        });
    }

    /**
     * Expects a non-empty, mutable list in ascending time order, because gaps are computed as
     * later minus earlier. An empty list throws IndexOutOfBoundsException.
     */
    public List<IMMessage> insertTimeMarkers(List<IMMessage> messages, IMMessage anchor) {
        // Insert an empty message as a time marker wherever messages are at least ten minutes apart
        IMMessage actual = messages.get(messages.size() - 1);
        // 10 * 60 * 1000 is ten minutes in milliseconds. If the anchor is at least that far after
        // the last message, a marker carrying the last message's time is placed just before it.
        if (anchor.getTime() - actual.getTime() >= 10 * 60 * 1000) {
            messages.add(messages.size() - 1, createEmptyMessage(actual));
        }

        // Compares pairs (i-1, i) going backwards, so an insert at i shifts only entries already
        // visited. Example, with all uuids set: times 0, 11 min and 12 min with the anchor at 13
        // min add no tail marker. The loop runs only for i=1, finds an 11-minute gap and yields
        // [a, marker@11min, b, c].
        for (int i = messages.size() - 2; i > 0; i--) {
            // If either message in a pair has an empty uuid, that pair never produces a marker.
            if (!RandomUtils.isEmpty(messages.get(i).getUuid())
                    && !RandomUtils.isEmpty(messages.get(i - 1).getUuid())) {
                if (messages.get(i).getTime() - messages.get(i - 1).getTime() >= 10 * 60 * 1000) {
                    messages.add(i, createEmptyMessage(messages.get(i)));
                }
            }
        }
        return messages;
    }

    /**
     * Asks the SDK for up to 20 messages older than the anchor. The results arrive through the
     * callback, not as a return value.
     */
    public void queryHistory(final IMMessage anchor, final MessageQueryCallback callback) {
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD,
                20, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                // An exception takes precedence over the response code.
                if (exception != null) {
                    callback.onQueryError(exception.getMessage());
                    return;
                }

                // Any code other than 200 is reported as "code:<n>".
                if (code != 200) {
                    callback.onQueryError("code:" + code);
                    return;
                }

                // A successful query that returns a null list calls neither callback method.
                if (result != null) {
                    callback.onQuerySuccess(result, anchor);
                }
            }
        });
    }


    /**
     * onQuerySuccess receives the same anchor that was passed to queryHistory.
     */
    public interface MessageQueryCallback {

        void onQuerySuccess(List<IMMessage> messages, IMMessage anchor);

        void onQueryError(String message);
    }

}
