/*
 * Opens a one-to-one chat with another account and sends messages through the SDK. startSession
 * builds the SessionInfo and fills its description from the current user's cached info, or from
 * UserInfoManager when that info is missing. It stores both the session and the ChatMessageSender
 * in static fields that each call replaces. context must be set before startSession is called,
 * since the sender is built with it.
 */
package app.im;

import android.content.Context;

import app.account.UserInfoManager;
import app.chat.message.ChatMessageSender;
import app.chat.message.SessionInfo;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class SessionHelper {
    public static ChatMessageSender chatLauncher;
    public static SessionInfo session;
    public static Context context;
    public static ChatMessageSender startSession(String fromAccount){
        NimUserInfo userInfo = FriendManager.getInstance().getUserInfo2();
        session=new SessionInfo();
        session.setSessionId(fromAccount);
        session.setSessionType(SessionTypeEnum.P2P);
        session.setName(fromAccount);
        if(userInfo!=null){
            session.setDescription(userInfo.getAccount());
            session.setUserInfo(userInfo);
        }else{
            session.setDescription(UserInfoManager.getInstance().getAccid());
        }
        chatLauncher=new ChatMessageSender(context,session);
        return  chatLauncher;
    }

    public static void sendMessage4(IMMessage imMessage) {
        // Hands the message to the SDK with false as the second argument; the send result is not
        // observed here.
        NIMClient.getService(MsgService.class).sendMessage(imMessage, false);
    }
}
