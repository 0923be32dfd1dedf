/*
 * Sends analytics events to both Umeng (MobclickAgent) and Firebase Analytics, tagging each with a
 * user id. init stores the Context and the Firebase instance, and initUserId resolves userId from
 * SpUtils. Both must run before any report method, because those methods read the static
 * appContext, firebaseAnalytics and userId fields directly. Each report method builds a Umeng map
 * and a Firebase Bundle with matching keys, adds a click_time timestamp only on the Firebase side,
 * and sets the Firebase user id on every call. reportEventBundle reports to Firebase only.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.storage.SpUtils;

public  class AnalyticsEvents {

    //用户ID
    public   static  String userId;

    //上下文
    public static Context appContext;

    //Firebase事件Analytics
    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * get Firebase
     *
     * @return 获取FirebaseAnalytics
     */
    public static FirebaseAnalytics getFirebaseAnalytics() {
        // Returns null until init has run, so report methods called before init cannot reach
        // Firebase.
        return firebaseAnalytics;
    }

    /**
     * 初始化统计信息
     */
    public static void init(Context context) {
        appContext = context;
        // Caching the instance lets the report methods log to Firebase without taking a Context.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }



    /**
     * 初始化统计用的用户ID
     * 1、若accid和LsAccid都为空，说明是第一次启动，生成LsAccid，保存
     * 2、若accid不为空，则使用accid
     * 3、否则使用LsAccid
     */
    public static void initUserId(){

        // Precedence is: a stored accid wins, then a previously generated LsAccid, and a new id is
        // created and saved only when both are empty. This way the same anonymous id survives
        // restarts until an accid exists.
        if(SpUtils.getInstance().getString("accid").isEmpty() && SpUtils.getInstance().getString("LsAccid").isEmpty()) {
            // The id is "LS" plus the value of RandomUtils.randomDigits(8); saving it under
            // LsAccid makes the next launch take the final branch instead of generating another.
            userId = "LS" + RandomUtils.randomDigits(8);
            SpUtils.getInstance().putString("LsAccid", userId);

        }else if(!SpUtils.getInstance().getString("accid").isEmpty()) {
            userId = SpUtils.getInstance().getString("accid");
        }else {
            userId = SpUtils.getInstance().getString("LsAccid");
        }
        Log.i("MobClickEventUtils", " isInstall : " + SpUtils.getInstance().getBoolean("isInstall"));
    }



    //上报安装事件
    public static void reportAppInstall() {
        // The stored isInstall flag gates the install event, so it is reported only while the flag
        // is unset; the flag is written after both SDK calls.
        boolean isInstall = SpUtils.getInstance().getBoolean("isInstall");
        if (!isInstall) {
            //友盟参数：  app 安装
            Map<String, Object> installMap = new HashMap<>();
            installMap.put("UserID", userId);
            // Umeng receives the name "seeu_app_install" while Firebase receives "app_install" for
            // the same install.
            MobclickAgent.onEventObject(AnalyticsEvents.appContext, "seeu_app_install", installMap);

            //Firebase参数：app 安装
            Bundle installBundle = new Bundle();
            installBundle.putLong("click_time", System.currentTimeMillis());
            installBundle.putString("UserID", userId);
            AnalyticsEvents.getFirebaseAnalytics().logEvent("app_install", installBundle);
            // Setting the user id on each report keeps Firebase aligned with userId if initUserId
            // is run again and the id changes.
            AnalyticsEvents.getFirebaseAnalytics().setUserId(userId);
            //埋点记录信息
            SpUtils.getInstance().putBoolean("isInstall",true);
            Log.i("MobClickEventUtils", " appInstallEvent "+"map : "+installMap+" bundleEvent : "+installBundle);

        }
    }



    //上报启动事件
    public static void reportAppStart() {
        //友盟参数：  app 启动
        Map<String, Object> startMap = new HashMap<>();
        startMap.put("UserID", userId);
        // This method reports on every call, unlike reportAppInstall, which checks a stored flag.
        MobclickAgent.onEventObject(AnalyticsEvents.appContext, "app_start", startMap);

        //Firebase参数：app 启动
        Bundle startMapBundle = new Bundle();
        startMapBundle.putLong("click_time", System.currentTimeMillis());
        startMapBundle.putString("UserID", userId);
        AnalyticsEvents.getFirebaseAnalytics().logEvent("app_start", startMapBundle);
        AnalyticsEvents.getFirebaseAnalytics().setUserId(userId);
        Log.i("MobClickEventUtils", "  event : "+"app_start "+"map  "+startMap);
    }




    //通用上报
    public static void reportEvent(String event) {
        //友盟参数
        Map<String, Object> map = new HashMap<>();
        map.put("UserID", userId);
        // The same event name is passed to both SDKs, so it must meet both SDKs' naming rules.
        MobclickAgent.onEventObject(AnalyticsEvents.appContext, event, map);

        //Firebase参数
        Bundle bundleEvent = new Bundle();
        bundleEvent.putLong("click_time", System.currentTimeMillis());
        bundleEvent.putString("UserID", userId);
        AnalyticsEvents.getFirebaseAnalytics().logEvent(event, bundleEvent);
        AnalyticsEvents.getFirebaseAnalytics().setUserId(userId);
        Log.i("MobClickEventUtils", " commonEvent "+"event : "+event+" map : "+map+" bundleEvent : "+bundleEvent);
    }


    /**
     * Firebase-only variant: the caller's own Bundle gets click_time added, because no copy is
     * made, and no UserID key is added, so callers supply every other parameter themselves.
     */
    public static void reportEventBundle(String event,Bundle bundle) {
        //Firebase参数
        Bundle bundleEvent = bundle;
        bundleEvent.putLong("click_time", System.currentTimeMillis());
        AnalyticsEvents.getFirebaseAnalytics().logEvent(event, bundle);
        AnalyticsEvents.getFirebaseAnalytics().setUserId(userId);
        Log.i("MobClickEventUtils", " commonEvent "+"event : "+event+" bundleEvent : "+bundle);
    }

    //通用带返回值上报
    public static void reportEventResult(String event,String result) {
        //友盟参数
        Map<String, Object> map = new HashMap<>();
        map.put("UserID", userId);
        // Result is stored under the same key in the Umeng map and the Firebase Bundle, so both
        // reports carry the same fields.
        map.put("Result", result);
        MobclickAgent.onEventObject(AnalyticsEvents.appContext, event, map);

        //Firebase参数
        Bundle bundleEvent = new Bundle();
        bundleEvent.putLong("click_time", System.currentTimeMillis());
        bundleEvent.putString("UserID", userId);
        bundleEvent.putString("Result", result);
        AnalyticsEvents.getFirebaseAnalytics().logEvent(event, bundleEvent);
        AnalyticsEvents.getFirebaseAnalytics().setUserId(userId);
        Log.i("MobClickEventUtils", " commonEvent "+"event : "+event+" result : "+result+" map : "+map+" bundleEvent : "+bundleEvent);
    }

    //通用带方法和结果上报
    public static void reportEventMethodResult(String event,String method,String result) {
        //友盟参数
        Map<String, Object> map = new HashMap<>();
        // Method and Result travel alongside UserID under identical keys in both payloads.
        map.put("UserID", userId);
        map.put("Method",method);
        map.put("Result", result);
        MobclickAgent.onEventObject(AnalyticsEvents.appContext, event, map);

        //Firebase参数
        Bundle bundleEvent = new Bundle();
        bundleEvent.putLong("click_time", System.currentTimeMillis());
        bundleEvent.putString("UserID", userId);
        bundleEvent.putString("Method",method);
        bundleEvent.putString("Result", result);
        AnalyticsEvents.getFirebaseAnalytics().logEvent(event, bundleEvent);
        AnalyticsEvents.getFirebaseAnalytics().setUserId(userId);
        Log.i("MobClickEventUtils", " commonEvent "+"event : "+event+" result : "+result+" method : " +method+" map : "+map+" bundleEvent : "+bundleEvent);
    }



}
