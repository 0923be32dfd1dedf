/*
 * Starts the SDK once per process, then holds back the real setup until ClassLoaderChecker reports
 * the loader ready for the app. initInternal stores the start time and schedules a callback that
 * re-schedules itself from a fixed list of growing waits. When the loader is ready, doInit runs
 * the setup steps; if every wait passes without it, the elapsed time is reported through
 * EventTracker instead. Build type and host settings pass straight through to ConfigManager.
 */
package com.talnero.easysdk.entry;

import android.app.Application;
import android.util.Log;

import cloud.torranor.CloudConfigHelper;
import cloud.torranor.ConfigManager;
import app.exception.handler.ExceptionHandlerInstaller;
import app.exception.handler.ExceptionUploader;
import sdk.merchant.core.base.info.SdkInfo;
import sdk.easy.core.app.init.SdkInitializer;
import stats.event.EventTracker;
import app.device.context.AppContextHolder;
import app.device.log.AppLogger;
import app.device.util.TaskScheduler;
import sdk.easy.core.check.ClassLoaderChecker;
import sdk.easy.core.plugin.report.ReportSender;
import f.d0.a.c.gateway.ExceptionUploadRequest;

import java.util.HashMap;
import java.util.Map;

public class SPEasySDK {
    public static final String TAG = "SPEasySDK";


    public static SPEasySDK instance;
    /**
     * Guard flag: the first initInternal call sets it, and every later call returns at once.
     */
    public boolean initLog = false;

    /**
     * Start of initialization; the failure report subtracts it to get the total time spent
     * waiting.
     */
    public long initStartTime = 0;
    /**
     * Kept in a field so the callback can schedule itself again by reference.
     */
    public TaskScheduler.TaskCallback initUITask;

    public static SPEasySDK getInstance(){
        if(instance == null) {
            synchronized (SPEasySDK.class) {
                instance = new SPEasySDK();
            }
        }
        return instance;
    }

    /**
     * Passes a timeout of 0, so the first delay comes from the config timeout.
     */
    public static void init(Application app, String merchantId) {
        getInstance().initInternal(app, merchantId, 0);
    }


    public static void init(final Application app, String merchantId, int timeout) {
        getInstance().initInternal(app, merchantId, timeout);
    }

    public static void setBuildType(String type) {
        ConfigManager.setBuildType(type);
    }

    public static String getBuildType() {
        return ConfigManager.getBuildType();
    }

    public static boolean isProd() {
        return ConfigManager.isProd();
    }

    /**
     * The lock and initLog together make the body run once, even when both init overloads are
     * called. An app context that is already set is kept as it is.
     */
    public synchronized void initInternal(final Application app, final String merchantId, int timeout) {
        if(initLog) {
            return;
        }
        initLog = true;

        initStartTime = System.currentTimeMillis();

        if (AppContextHolder.getContext() == null) {
            AppContextHolder.setContext(app);
        }

        if (ConfigManager.isProd()) {
            AppLogger.setLevel(Log.WARN);
        } else {
            AppLogger.setLevel(Log.VERBOSE);
        }

        initUITask = new TaskScheduler.TaskCallback() {
            public int waitTime = 5000;
            // Counts reschedules. With ten waits, the eleventh failed check finds retryCnt equal
            // to 10 and reports failure. The waits run 5000, 8000 and so on up to 210000 ms.
            public int retryCnt = 0;
            // 加载器未就绪时依次使用的重试间隔(毫秒)
            public int[] retryTimes = {5000, 8000, 11000, 17000, 26000, 41000, 60000, 90000, 135000, 210000};

            @Override
            public void callback(Exception e) {
                Log.d(TAG, "init callback");

                // Seeds the two classes to check only while the list is empty, so repeated
                // callbacks do not add them twice.
                if (ClassLoaderChecker.getCheckedClasses().size() == 0) {
                    Log.d(TAG, "initCheck checkedClass is empty");
                    ClassLoaderChecker.addCheckedClass(ExceptionUploadRequest.class.getName());
                    ClassLoaderChecker.addCheckedClass(ReportSender.class.getName());
                }

                if (!ClassLoaderChecker.isLoaderReady(app)) {
                    if (retryCnt < retryTimes.length) {
                        retryCnt += 1;
                        waitTime = retryTimes[retryCnt - 1];
                        Log.d(TAG, "initCheck: loader is not ready. waitTime=" + waitTime);
                        TaskScheduler.schedule(initUITask, 0, waitTime);
                        return;
                    }

                    Log.d(TAG, "initCheck: failed. retryCnt=" + retryCnt);

                    // Measured from initInternal, so it covers the first delay plus every retry
                    // wait.
                    long duration = System.currentTimeMillis() - initStartTime;
                    Map<String, String> extras = new HashMap<String, String>();
                    extras.put("duration", "" + duration);
                    EventTracker.report(null, extras);
                    return;
                }

                Log.d(TAG, "initCheck: loader is ready.");
                doInit(app, merchantId);
            }
        };
        // A timeout of zero or less falls back to the configured timeout. It is passed in the same
        // position as the retry waits.
        TaskScheduler.schedule(initUITask, 0,
                timeout <= 0 ? ConfigManager.getInstance().getConfigTimeout() : timeout);
    }


    /**
     * Core init and the merchant id come before the start event is tracked.
     * ClassLoaderChecker.start runs whether or not app is null.
     */
    private void doInit(Application app, String merchantId) {
        Log.d(TAG, "doInit begin");
        SdkInitializer.initialize();

        SdkInfo.setMerchantId(merchantId);

        // App启动事件打点
        EventTracker.getInstance().track(null, "VE_Click", "/App/Start/0", null);

        // Without an Application there is no crash handler, config request or upload; only the
        // core steps run.
        if (app != null) {
            ExceptionHandlerInstaller.install(app);

            Log.d(TAG, "call getConfig");
            CloudConfigHelper.getInstance().requestConfig(merchantId, 0);
            ExceptionUploader.startUpload(app);
        }
        ClassLoaderChecker.start();
        Log.d(TAG, "doInit end");
    }

    /**
     * Registers an extra host and api for this merchant in ConfigManager.
     */
    public static void addHost(String merchantId, String host, String api) {
        ConfigManager.getInstance().addUrl(merchantId, host, api);
    }

}
