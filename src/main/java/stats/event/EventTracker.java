package stats.event;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cloud.torranor.CloudConfigHelper;
import f.d0.a.c.config.UploadConfig;
import f.d0.a.c.gateway.StatRequest;
import net.ixtemex.RestFacade;
import sdk.merchant.core.base.info.SdkInfo;

/**
 * Sends SDK statistics events ("VE_Stub" counters, "VE_Click" actions) to the stat gateway, one
 * StatRequest per event, off the calling thread. Nothing is sent while the cloud config turns
 * statistics off for this country.
 */
public class EventTracker {

    public static EventTracker instance;

    /**
     * One worker thread, so requests go out one at a time, in the order track was called.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    /**
     * A report with no event type or path of its own, such as the start check's duration.
     */
    public static void report(Context context, Map<String, String> extras) {
        getInstance().track(context, null, null, extras);
    }

    public void track(Context context, String eventType, String path, Map<String, String> extras) {
        UploadConfig config = CloudConfigHelper.getInstance().getCachedConfig();
        // With no cached config yet, events are still sent; only a config that turns statistics
        // off stops them.
        if (config != null && !config.shouldReportStats()) {
            return;
        }
        final StatRequest request = new StatRequest();
        request.setMerchantId(SdkInfo.getMerchantId());
        if (eventType != null) {
            request.putParam("eventType", eventType);
        }
        if (path != null) {
            request.putParam("path", path);
        }
        // With no extras, extraInfo is "{}", never null.
        Map<String, String> extra = extras != null ? extras : new HashMap<String, String>();
        // Serialized here on the calling thread, so later changes to the caller's map do not reach
        // the request.
        request.setExtraInfo(new JSONObject(extra).toString());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A failed send is printed and dropped, with no retry. The worker thread stays
                // alive for the next event.
                try {
                    RestFacade.execute(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
