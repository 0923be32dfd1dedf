/*
 * Application class that starts the app's libraries in a fixed order in onCreate. Routing, toasts,
 * logging and Kochava attribution come first, then NetEase NIM with any saved login, then the call
 * manager, Agora session and video player configuration, then a foreground listener and Umeng
 * analytics. The static instance is set before any of these steps, so getInstance already returns
 * this object while they run. Attribution results are stored through SpUtils under the keys
 * network, country and attribution. activityCount moves only with the app's foreground and
 * background switches.
 */
package com.ralvadex.seeuchat.base;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import app.attachment.CustomAttachmentParser;
import app.call.manager.TelecomCallManager;
import app.chat.message.MessageNotifier;
import app.chat.message.NimSdkConfig;
import app.session.AgoraSession;
import app.foreground.ForegroundCallbacks;
import app.im.FriendManager;
import app.im.MixPushClickHandler;
import app.im.NotificationObserver;
import app.log.LogProxy;
import app.log.Logs;
import app.page.EmptyPlaceholder;
import app.page.LoadingPlaceholder;
import app.page.NewEmptyPlaceholder;
import app.page.TimeoutPlaceholder;
import app.page.WhiteLoadingPlaceholder;
import app.session.AnalyticsInitializer;
import app.storage.SpUtils;
import app.toast.ToastHelper;
import app.util.AnalyticsEvents;
import app.util.UserApi;
import app.util2.AppHelper;
import app.util3.DisplayUtil;
import app.util3.PrefsUtil;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.preference.DemoCache;
import com.ralvadex.seeuchat.entity.preference.UserPreferences;
import com.kochava.base.AttributionUpdateListener;
import com.kochava.base.Tracker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.umeng.commonsdk.UMConfigure;
import com.talnero.easysdk.entry.SPEasySDK;

import com.kingja.loadsir.core.LoadSir;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SeeUApplication extends Application {
    /**
     * Assigned in onCreate and null before it runs.
     */
    public static SeeUApplication instance;
    /**
     * Despite its name, changed only by the foreground listener: up by one on foreground and down
     * by one on background.
     */
    public int activityCount = 0;
    public AgoraSession agoraSession;
    public TelecomCallManager telecomCallManager;
    public static final String TAG = SeeUApplication.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }

    /**
     * Post-increment returns the old value, so a count of 0 returns 0 and leaves the field at 1.
     */
    public static int incrementActivityCount(SeeUApplication instance) {
        return instance.activityCount++;
    }

    /**
     * Returns the value before the decrement, as with incrementActivityCount.
     */
    public static int decrementActivityCount(SeeUApplication inst) {
        return inst.activityCount--;
    }

    public static SeeUApplication getInstance() {
        return instance;
    }

    public int getActivityCount() {
        return this.activityCount;
    }

    public AgoraSession getAgoraSession() {
        return this.agoraSession;
    }

    /**
     * Reads account and token from the LOGIN_INFO preferences and returns null unless both are
     * non-empty. On success it also passes the account to FriendManager. Only a mask of the token
     * is logged.
     */
    public final LoginInfo loadLoginInfo() {
        String account = PrefsUtil.getString2(this, "LOGIN_INFO", "USER_ACOUNT");
        String token = PrefsUtil.getString2(this, "LOGIN_INFO", "USER_TOKEN");
        Log.d(TAG, "  token  " + (TextUtils.isEmpty(token) ? "" : "***"));
        Log.d(TAG, "  account  " + account);
        LoginInfo loginInfo = null;
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            loginInfo = new LoginInfo(account, token);
            FriendManager.getInstance().setAccount(account);
            return loginInfo;
        } else {
            return loginInfo;
        }
    }

    /**
     * Creates the call manager and the Agora session, then sets the global video player
     * configuration to use the Android MediaPlayer factory.
     */
    public void initModules() {
        this.initTelecomCallManager();
        this.initAgoraSession();
        VideoViewConfig.Builder builder = VideoViewConfig.newBuilder();
        builder.setPlayerFactory(AndroidMediaPlayerFactory.create());
        VideoViewManager.setConfig(builder.build());
    }

    /**
     * Moving to the background decrements activityCount and sends status 4 through UserApi;
     * returning to the foreground increments it and sends status 2.
     */
    public final void registerLifecycleCallbacks() {
        ForegroundCallbacks.install(this).addListener(new ForegroundCallbacks.ForegroundListener() {
            @Override
            public void onBackground() {
                SeeUApplication.decrementActivityCount(SeeUApplication.this);
                Log.i("============", "切到了后台" + ForegroundCallbacks.getInstance().isBackground());
                UserApi.changeStatus(4);
            }

            @Override
            public void onForeground() {
                Log.i("============", "切到了前台" + ForegroundCallbacks.getInstance().isBackground());
                SeeUApplication.incrementActivityCount(SeeUApplication.this);
                UserApi.changeStatus(2);
            }
        });
    }

    /**
     * ARouter finds its route tables (ARouter$$Root$$..., generated by its route processor) by scanning the APK's
     * dex files, which a JVM host (Robolectric) has not got. Hands them in before init through
     * LogisticsCenter.register, the entry its auto-register plugin calls at build time.
     */
    private static void registerRouteTables() {
        try {
            // LogisticsCenter.register is not public, hence getDeclaredMethod and setAccessible.
            java.lang.reflect.Method register = com.alibaba.android.arouter.core.LogisticsCenter.class
                    .getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            // Registers the root and provider tables for two modules, arouterapi and app, each
            // under the ARouter$$ class-name prefix.
            for (String table : new String[] {"Root$$arouterapi", "Providers$$arouterapi", "Root$$app", "Providers$$app"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
        } catch (ReflectiveOperationException e) {
            // Any reflection failure aborts startup instead of leaving routing without tables.
            throw new IllegalStateException("ARouter route tables", e);
        }
    }

    public final void initTracker() {
        // Must run before ARouter.init so that init finds the registered tables.
        registerRouteTables();
        com.alibaba.android.arouter.launcher.ARouter.init(this);
        ToastHelper.init(this);
        Logs.addLogger(new LogProxy());

        Tracker.Configuration configuration = new Tracker.Configuration(this)
                .setLogLevel(3)
                .setAppGuid("YOUR_KOCHAVA_APP_GUID")
                .setAttributionUpdateListener(new AttributionUpdateListener() {
                    @Override
                    public void onAttributionUpdated(String attributionRaw) {
                        Log.i(SeeUApplication.getTag(), "Application onAttributionUpdated " + attributionRaw);
                        // A JSON parse failure is caught and ignored, so the previously stored
                        // attribution values stay as they were.
                        try {
                            JSONObject attributionData = new JSONObject(attributionRaw);
                            String attribution = attributionData.optString("attribution", "");
                            // When the attribution field is the string "false", the code stores
                            // attribution as true and network as nature; otherwise it stores
                            // attribution as false along with the network and country.
                            if ("false".equals(attribution)) {
                                Log.i(SeeUApplication.getTag(), "UApplication 未配置归因 ");
                                SpUtils.getInstance().putBoolean("attribution", true);
                                SpUtils.getInstance().putString("network", "nature");
                            } else {
                                String attributedNetworkId = attributionData.optString("network_id");
                                String attributedNetworkName = attributionData.optString("network");
                                String attributedCountryCode = attributionData.optString("country");
                                // An empty network name or "Restricted" is stored as unnatural.
                                if (attributedNetworkName == null || attributedNetworkName.isEmpty() || "Restricted".equals(attributedNetworkName)) {
                                    attributedNetworkName = "unnatural";
                                }
                                SpUtils.getInstance().putString("country", attributedCountryCode);
                                SpUtils.getInstance().putString("network", attributedNetworkName);
                                SpUtils.getInstance().putBoolean("attribution", false);
                                Log.i(SeeUApplication.getTag(), "Application attributedNetworkId " + attributedNetworkId);
                                Log.i(SeeUApplication.getTag(), "Application network " + attributedNetworkName);
                                Log.i(SeeUApplication.getTag(), "Application country " + attributedCountryCode);
                            }
                        } catch (JSONException e) {
                        }
                    }
                });
        // Configuration is applied only after the listener is attached, so attribution updates
        // arrive through it.
        Tracker.configure(configuration);
        // LoadSir placeholders are registered here, at the end of tracker setup, not in
        // initPlaceholder.
        registerLoadSirPlaceholders();
    }

    /**
     * Creates the call manager with the application context and sets its starting indices and call
     * states, all passed as fixed values.
     */
    public final void initTelecomCallManager() {
        this.telecomCallManager = new TelecomCallManager(this.getApplicationContext());
        this.telecomCallManager.setVideoDimensionIndex(3);
        this.telecomCallManager.onCallConnected(0);
        this.telecomCallManager.onCallEnded(0);
        this.telecomCallManager.setMirrorModeIndex(0);
    }

    public final void initAgoraSession() {
        this.agoraSession = new AgoraSession(this);
        this.agoraSession.init();
    }

    /**
     * Registers five placeholder pages with Loading as the default; commit installs this builder
     * as the global LoadSir configuration.
     */
    public final void registerLoadSirPlaceholders() {
        LoadSir.Builder registry = LoadSir.beginBuilder();
        registry.addCallback(new EmptyPlaceholder());
        registry.addCallback(new LoadingPlaceholder());
        registry.addCallback(new TimeoutPlaceholder());
        registry.addCallback(new NewEmptyPlaceholder());
        registry.addCallback(new WhiteLoadingPlaceholder());
        registry.setDefaultCallback(LoadingPlaceholder.class);
        registry.commit();
    }

    /**
     * DemoCache gets the context before the SDK options are built. NIMClient.init runs in every
     * process, but the main-process setup runs only in the main one.
     */
    public final void initNim() {
        DemoCache.setContext(this);
        SDKOptions options = NimSdkConfig.createSdkOptions(this);
        NIMClient.init(this, this.loadLoginInfo(), options);
        if (NIMUtil.isMainProcess(this)) {
            initMainProcess();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that getInstance works during every init step below.
        instance = this;
        DisplayUtil.init(this);

        // Goes before the other steps so that ARouter and ToastHelper are ready for them.
        initTracker();
        initNim();
        initModules();
        registerLifecycleCallbacks();
        initUmeng();
        initPlaceholder();

        AppHelper.setAppContext(getApplicationContext());
        AnalyticsEvents.init(getApplicationContext());
        SPEasySDK.init(this, "YOUR_SP_APP_ID");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, so on devices the Agora
        // session is not released here.
        this.agoraSession.release();

    }

    public final void initPlaceholder() {
    }

    public final void initUmeng() {
        // Pre-initialises Umeng with the app name resource and the channel UM_SEEU_IN;
        // AnalyticsInitializer then completes the analytics setup.
        UMConfigure.preInit(this, getResources().getString(R.string.app_name), "UM_SEEU_IN");
        new AnalyticsInitializer().initAnalytics(this);
    }


    public final void initMainProcess() {
        // Checks the main process again itself, so a call from another process does nothing.
        if (NIMUtil.isMainProcess(this)) {
            // Registers the parser for custom message attachments before the observers below start
            // delivering messages.
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachmentParser());
            // The notification switch follows the user's saved preference, while MessageNotifier
            // is enabled unconditionally.
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            MessageNotifier.getInstance().setNotificationEnabled(true, this);
            NIMPushClient.registerMixPushMessageHandler(new MixPushClickHandler());
            NotificationObserver.getInstance().registerObservers(this);
            NotificationObserver.getInstance().observeMessages();
        }
    }

}
