/*
 * Connects SDK events to app callbacks through one shared instance. registerObservers must run
 * first: it stores the context that vibrate2 uses and creates the empty friend listener list. It
 * also subscribes to friend-add system messages, custom notifications, the push-detail setting and
 * revoked messages. observeMessages separately watches incoming chat messages, forwards video-type
 * payloads, and vibrates once per batch when the notification toggle is off. Parsed payloads reach
 * the app through the single MessageListener set by setMessageListener, and each forward is
 * skipped while that listener is null.
 */
package app.im;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import app.call.TipMessageSaver;
import app.foreground.MessageListener;
import app.util.AnalyticsEvents;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.ralvadex.seeuchat.entity.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class NotificationObserver {
    public static final String TAG = NotificationObserver.class.getSimpleName();
    public List<FriendAddListener> friendListeners;
    /**
     * registerObservers sets this and the static vibrate2 reads it, so vibration needs
     * registration first.
     */
    public static Context appContext;
    public static NotificationObserver instance =null;

    public static NotificationObserver getInstance() {
        if (instance == null){
            synchronized (NotificationObserver.class){
                NotificationObserver temp = instance;
                if (temp == null){
                    instance = new NotificationObserver();
                }
            }
        }
        return instance;
    }

    /**
     * Only one listener is held; setMessageListener replaces it.
     */
    public MessageListener messageListener;

    public void registerObservers(Context context){
        appContext=context;
        // The list is created before the observer below is registered, so the first friend-add
        // event always finds a list. Calling registerObservers again discards the listeners added
        // earlier.
        friendListeners = new ArrayList<>();
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(new Observer<SystemMessage>() {
            @Override
            public void onEvent(SystemMessage systemMessage) {
                // System messages whose attachment is not an AddFriendNotify are ignored.
                AddFriendNotify attachObject = systemMessage.getAttachObject() instanceof AddFriendNotify
                        ? (AddFriendNotify)systemMessage.getAttachObject() : null;
                // Listeners get no details of the request; each is only told that a friend add
                // happened.
                if(attachObject!=null){
                    for(FriendAddListener listener : friendListeners){
                        listener.onFriendAdded();
                    }
                }
            }
        },true);

        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {
                // The content is parsed into SeeUMessageBean with fastjson, and a bean missing msg
                // or msg.data is dropped.
                String val = customNotification.getContent();
                Log.d(TAG," observeCustomNotification 收到自定义通知 "+val);
                SeeUMessageBean seeUMessageBean = JSON.parseObject(val, SeeUMessageBean.class);
                if (seeUMessageBean != null && seeUMessageBean.msg != null
                        && seeUMessageBean.msg.data != null) {
                    // Type 13 reports a paid-call event and passes targetId to onAccountChanged.
                    // Type 14 reports a call event, passes targetId and callDurationSeconds to
                    // onFreeVideoCallNotice, then passes orderId to onTextReceived. Type 16 passes
                    // only orderId to onTextReceived. Other types do nothing, and the analytics
                    // events are sent even when no listener is set.
                    switch (seeUMessageBean.msg.type) {
                        case 13:
                            AnalyticsEvents.reportEvent("New_paid_call");
                            if (messageListener !=null){
                                messageListener.onAccountChanged(seeUMessageBean.msg.data.targetId);
                            }
                            break;
                        case 14:
                            //after calling, update the call time
                            AnalyticsEvents.reportEvent("New_call");
                            if (messageListener !=null){
                                messageListener.onFreeVideoCallNotice(seeUMessageBean.msg.data.targetId,
                                        seeUMessageBean.msg.data.callDurationSeconds);
                            }

                            if (messageListener !=null){
                                messageListener.onTextReceived(seeUMessageBean.msg.data.orderId);
                            }
                            break;
                        case 16:
                            if (messageListener !=null){
                                messageListener.onTextReceived(seeUMessageBean.msg.data.orderId);
                            }
                           break;
                    }
                }
            }
        },true);

        // show details in push notifications
        NIMClient.getService(MixPushService.class).setPushShowNoDetail(false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // On success, the saved status-bar config is set to show content and applied to
                // the SDK at once. This relies on a saved config already existing, which
                // NimSdkConfig.applyStatusBarConfig writes. Other codes leave the saved config as
                // it is.
                if (code == 200) {
                    StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
                    config.hideContent = false;
                    UserPreferences.setStatusConfig(config);
                    NIMClient.updateStatusBarNotificationConfig(config);
                }
            }
        });
        //Observe cancelled messages
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(new Observer<RevokeMsgNotification>() {
            @Override
            public void onEvent(RevokeMsgNotification revokeMsgNotification) {
                // The message is logged only after the null check.
                if (revokeMsgNotification == null || revokeMsgNotification.getMessage() == null) {
                    return;
                }
                Log.d(TAG," observeRevokeMessage 收到撤回消息 "+revokeMsgNotification.getMessage().getContent());
                // Saves a tip message for the revoked message and the account that revoked it,
                // using the context passed to registerObservers.
                TipMessageSaver.getInstance(context).saveTipMessage(revokeMsgNotification.getMessage(),
                        revokeMsgNotification.getRevokeAccount());
            }
        },true);
    }



    /**
     * Registers a receive observer independently of registerObservers, except that vibrate2 needs
     * the context stored there.
     */
    public void observeMessages(){
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> imMessages) {
                Log.d(TAG," observeReceiveMessage 收到新消息 "+imMessages);
                for(int i=0;i<imMessages.size();i++){
                    Log.d(TAG," observeReceiveMessage 收到新消息 Attachment "+imMessages.get(i).getAttachment()
                            +" AttachStr "+imMessages.get(i).getAttachStr()
                            +" Content "+imMessages.get(i).getContent());
                    // Only messages without a parsed attachment are examined. Their raw attachment
                    // string is parsed into SeeUMessageBean, and types 4 and 8 are forwarded with
                    // the sender account and true.
                    if(imMessages.get(i).getAttachment()==null){
                        SeeUMessageBean messageBean = JSON.parseObject(imMessages.get(i).getAttachStr(),
                                SeeUMessageBean.class);

                        if(messageBean!=null&&messageBean.msg!=null&&(messageBean.msg.type==4
                                ||messageBean.msg.type==8)){

                            if (messageListener != null) {
                                messageListener.onVideoMessageReceived(messageBean.msg.data,
                                        imMessages.get(i).getFromAccount(),true);
                            }

                        }

                    }

                }

                    // This runs once per delivered batch, after the loop, so a batch of five
                    // messages vibrates once. It vibrates only when the toggle reads false.
                    if(!UserPreferences.getNotificationToggle()) {
                        vibrate2();
                    }


            }
        },true);
    }
    /**
     * Uses appContext, so registerObservers must have run. The pattern waits 0 ms, vibrates 180
     * ms, pauses 80 ms and vibrates 120 ms, about 380 ms in all, and the repeat index -1 plays it
     * once.
     */
    public static void vibrate2() {
        Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        long [] pattern = {0,180,80,120};   // 停止 开启 停止 开启
        vibrator.vibrate(pattern,-1);
    }

    public void setMessageListener(MessageListener listener){

        this.messageListener = listener;
    }

   /**
    * The system-message observer calls this for each friend-add notification.
    */
   public interface FriendAddListener{
        void onFriendAdded();
    }

}
