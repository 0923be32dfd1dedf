/*
 * Initializes Umeng analytics as a phone device with the app key from resources and a fixed
 * channel, turns on its logging, collects pages automatically and records events from multiple
 * processes.
 */
package app.session;

import android.content.Context;

import com.ralvadex.seeuchat.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class AnalyticsInitializer {

    public void initAnalytics(Context context) {
        UMConfigure.init(context, context.getResources().getString(R.string.um_apk), "UM_SEEU_IN", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);//支持多进程打点
    }
}
