/*
 * Sends peer-to-peer custom notifications on behalf of the current account through a lazily
 * created shared instance. Gift notices are built as JSON with the sender's id and head image plus
 * caller-supplied fields, then sent with push and unread counting turned off.
 */
package app.im;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;

import app.account.UserInfoManager;
import app.json.JsonMap;

public class CustomNotifier {

    public static CustomNotifier instance;

    /**
     * Double-checked creation: the lock is taken only while instance is still null, so later calls
     * return the existing object without synchronizing.
     */
    public static CustomNotifier getInstance() {
        if (instance == null) {
            synchronized (CustomNotifier.class) {
                if (instance == null) {
                    instance = new CustomNotifier();
                }
            }
        }
        return instance;
    }


    public void sendPeerNotice(String content,String account) {
        //点对点自定义通知
        SessionHelper.startSession(account).sendNotificationWithSender(account, UserInfoManager.getInstance().getAccid(), content);
    }



    public void sendGiftNotice(String account, String messageType, String messageText, String messageDescription,String giftPrice) {

        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(SessionTypeEnum.P2P);

        // 设置不启用消息推送
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = false;
        config.enableUnreadCount = false;
        notification.setConfig(config);

        // 构建消息内容json，包含如下标准字段：
        JsonMap json = new JsonMap();
        json.put("UserId", UserInfoManager.getInstance().getAccid());
        // Content is always the fixed text "Message"; the caller's text travels in messageText.
        json.put("Content", "Message");
        json.put("messageText", messageText);
        json.put("userHeadUrl", UserInfoManager.getInstance().getHeadUrl());
        json.put("messageType", messageType);
        json.put("messageDescription", messageDescription);
        json.put("giftPrice", giftPrice);

        // 设置消息内容
        notification.setContent(json.toString());

        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }
}
