/*
 * Builds the SDKOptions the NIM SDK is initialized with. createSdkOptions stores the context
 * statically, merges the saved status-bar settings with fixed defaults, and picks a storage root.
 * It then sets feature flags, applies any private server address and app key, and attaches the
 * push config. The shared notifierCustomization rewrites notification text, and for revoke tips it
 * reads the static context, so createSdkOptions must run before the SDK asks for a revoke tip.
 * Status-bar settings are read from and written back to UserPreferences, and the fresh defaults
 * are also cached in DemoCache.
 */
package app.chat.message;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import app.call.TipTextBuilder;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.preference.DemoCache;
import com.ralvadex.seeuchat.entity.preference.UserPreferences;
import com.ralvadex.seeuchat.main.MainActivity;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;

/**
 * SDK options configuration
 */
public class NimSdkConfig {

    /**
     * Only createSdkOptions sets this. makeRevokeMsgTip reads it through getContext, so it is null
     * until createSdkOptions has run.
     */
    public static Context context;
    public static Context getContext(){
        return context;
    }

    public static MixPushConfig createMixPushConfig(){
        // Fills one MixPushConfig with the app id, key and certificate name of each vendor push
        // channel; the FCM and vivo entries carry only a certificate name. A new object is
        // returned on each call.
        MixPushConfig config = new MixPushConfig();
        // 小米推送
        config.xmAppId = "YOUR_XM_APP_ID";
        config.xmAppKey = "YOUR_XM_APP_KEY";
        config.xmCertificateName = "DEMO_MI_PUSH";
        // 华为推送

        config.hwAppId = "YOUR_HW_APP_ID";
        config.hwCertificateName = "DEMO_HW_PUSH";

        // 魅族推送
        config.mzAppId = "YOUR_MZ_APP_ID";
        config.mzAppKey = "YOUR_MZ_APP_KEY";
        config.mzCertificateName = "DEMO_MZ_PUSH";
        // FCM 推送
        config.fcmCertificateName = "DEMO_FCM_PUSH";

        config.vivoCertificateName = "DEMO_VIVO_PUSH";

        // OPPO 推送
        config.oppoAppId = "YOUR_OPPO_APP_ID";
        config.oppoAppKey = "YOUR_OPPO_APP_KEY";
        config.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
        config.oppoCertificateName = "DEMO_OPPO_PUSH";
        return config;
    }

    /**
     * This single shared instance is handed to the SDK through
     * options.messageNotifierCustomization.
     */
    public static MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
        // The checks run in order, so the first match wins. Null content gives null, content
        // containing "[" gives "[Emoji]", content containing "QA" gives "[Message]", and anything
        // else is shown as is. For example, "QA [x]" yields "[Emoji]" because the bracket test
        // comes first.
        @Override
        public String makeNotifyContent(String sessionId, IMMessage imMessage) {
            // 可自行替换notify上面的文字提示

            if(imMessage.getContent()==null){
                return null;
            }else if(imMessage.getContent().contains("[")){
                return "[Emoji]";
            }else if(imMessage.getContent().contains("QA")){
                return "[Message]";
            }else{
                return imMessage.getContent();
            }

        }

        // Delegates to TipTextBuilder with the static context, which is null unless
        // createSdkOptions has already stored one.
        @Override
        public String makeRevokeMsgTip(String sessionId, IMMessage imMessage) {
            return TipTextBuilder.buildTipText(imMessage,sessionId,getContext());
        }

        // Returns the same fixed string for every message and ignores both arguments.
        @Override
        public String makeTicker(String s, IMMessage imMessage) {
            return "makeTicker";
        }
    };

    /**
     * Each setting overrides the SDK default only when PrivateServerConfig supplies it. A null
     * address set or an empty app key leaves that part of options unchanged.
     */
    public static  void applyServerConfig(SDKOptions options, Context context){
        ServerAddresses config =  PrivateServerConfig.getServerAddresses(context);
        if (config!=null){
            // config private sdk server address
            options.serverConfig = config;
        }
        String appKey =    PrivateServerConfig.getAppKey(context);
        if (!TextUtils.isEmpty(appKey)){
            options.appKey = appKey;
        }


    }

    /**
     * Prefers the canonical path of the app's external cache dir. If that dir is null,
     * getCanonicalPath throws, or the path is empty, it falls back to the external storage root
     * plus the package name. The fallback takes the package name from DemoCache's context, not
     * from the context argument.
     */
    public static String getCacheDirPath(Context context){
        String rootDir = null;
           try {
               if(context.getExternalCacheDir()!=null){
                   rootDir = context.getExternalCacheDir().getCanonicalPath();
               }
           } catch (IOException e) {
               e.printStackTrace();
           }
        // For example, with no external cache dir and package p, the result is <external
        // storage>/p, and createSdkOptions then appends /nim to it.
        if (TextUtils.isEmpty(rootDir)) {
            rootDir = Environment.getExternalStorageDirectory() + "/" + DemoCache.getContext().getPackageName();
        }

        return rootDir;

    }

    public static SDKOptions createSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // This is stored before anything else so that notifierCustomization can reach a context
        // when the SDK later asks for revoke tips.
        NimSdkConfig.context=context;
        // config status bar notification
        applyStatusBarConfig(options);
        //  config storage path(local storage location)
        options.sdkStorageRootPath = getCacheDirPath(context) + "/" + "nim";

        // config whether downloading main picture and thumbnail picture automatically or not.
        options.preloadAttach = true;
        // config Notification customization class
        options.messageNotifierCustomization = notifierCustomization;
        // config Whether there is a sdk side to send Message read Confirmation
        options.sessionReadAck = true;
        // config Animation image is displayed in the picture set
        options.animatedImageThumbnailEnabled = true;
        //config  enable SDK Asynchronous initialization
        options.asyncInitSDK = true;
        options.reducedIM = false;
        options.checkManifestConfig = false;
        //config team message ack
        options.enableTeamMsgAck = true;
        //config SDK counts revoked messages in the unread count
        options.shouldConsiderRevokedMessageUnreadCount = true;
        //private SDK config
        applyServerConfig(options,context);
        //config push config
        options.mixPushConfig = createMixPushConfig();
        // These last flags are plain assignments that nothing in this method reads, so their
        // position after applyServerConfig and mixPushConfig does not affect those steps.
        options.useXLog = false;
        options.disableAwake = true;

        options.notifyStickTopSession = true;

        return options;
    }


    /**
     * Starts from fresh defaults and, when a saved config exists, copies five default fields onto
     * it so that the other saved user choices survive. The result is written back to
     * UserPreferences before it is put on options, so later reads of the saved config see the
     * merged values.
     */
    public static void applyStatusBarConfig(SDKOptions options) {
        StatusBarNotificationConfig config = createStatusBarConfig();

        // keep the saved config, but take entrance, fold and icon settings from the defaults
        StatusBarNotificationConfig statusConfig =   UserPreferences.getStatusConfig();
        if (statusConfig!=null){
            statusConfig.notificationEntrance = config.notificationEntrance;
            statusConfig.notificationFolded=config.notificationFolded;
            statusConfig.notificationFoldStyle=config.notificationFoldStyle;
            // createStatusBarConfig never sets notificationColor, so the saved color is replaced
            // by the new object's default value.
            statusConfig.notificationColor=config.notificationColor;
            statusConfig.notificationSmallIconId=config.notificationSmallIconId;
            config=statusConfig;
        }
        UserPreferences.setStatusConfig(config);
        options.statusBarNotificationConfig = config;
    }

    /**
     * Builds fixed defaults: MainActivity as the entrance, all notifications folded, a green LED
     * on for 1000 ms and off for 1500 ms (a 2.5 s cycle), and the badge shown. As a side effect it
     * caches this new object in DemoCache, so each call replaces what DemoCache holds, even when
     * applyStatusBarConfig then keeps the saved config instead.
     */
    public static StatusBarNotificationConfig createStatusBarConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class;
        config.notificationSmallIconId = R.drawable.ic_stat_xiaozhushou;

        // config message fold
        config.notificationFolded = true;
        config.notificationFoldStyle = NotificationFoldStyle.ALL;
        config.downTimeEnableNotification = true;
        // config LED Lights
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // config unread mark
        config.showBadge = true;
        DemoCache.setNotificationConfig(config);

        return config;
    }


}
