/*
 * Posts a heartbeat to the gate server about every 300 seconds through one lazily created shared
 * instance. A main-thread Handler runs heartbeatTask once a second; when the countdown reaches
 * zero, the task stops ticking and sends the request. Code 1000 or a request error resets the
 * count and restarts the ticking. Code 1102 calls UserApi.login(2) instead, and any other code
 * ends the cycle.
 */
package app.session;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.account.UserInfoManager;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.model.ApiResponse;
import app.util.UserApi;
import app.util3.SignUtil;

import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * 心跳保活推送
 */
public class HeartbeatScheduler {
    public static HeartbeatScheduler instance;

    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left before the next heartbeat, lowered by one each tick and reset to 300 for each
     * new cycle.
     */
    public int countdown = 300; // 300秒计时器
    public Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            // 每秒重新执行自身
            handler.postDelayed(this, 1000);
            countdown--;

            // 计时器到时间后，发起访问
            if (countdown == 0) {
                // The tick has already re-posted itself above, so this removal ends the ticking
                // until the request callback restarts it. Starting at 300, the first tick runs at
                // once and the 300th, about 299 seconds later, reaches zero.
                handler.removeCallbacks(heartbeatTask);
                sendHeartbeat();
            }
        }
    };

    public static HeartbeatScheduler getInstance() {
        if (instance == null) {
            synchronized (HeartbeatScheduler.class) {
                if (instance == null) {
                    instance = new HeartbeatScheduler();
                }
            }
        }
        return instance;
    }


    public void sendHeartbeat() {
        // 发送心跳请求的代码
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/heartbeat";
        // 请求参数
        TreeMap<String, String> sortParams = new TreeMap<>();
        WeakHashMap<String, String> params = new WeakHashMap();
        params.put("AppId", "YOUR_APP_ID");
        params.put("CurTime", System.currentTimeMillis() + "");
        String sign = SignUtil.sign(sortParams, "YOUR_SIGN_KEY");
        params.put("Sign", sign);
        params.put("Token", UserInfoManager.getInstance().getUserToken());

        HttpRequests.postFormSubscribe(url, params, sortParams, ApiResponse.class, new HttpCallback() {
            @Override
            public void onError() {
                Log.i("TTT", " 上传心跳包失败 ");
                countdown = 300;
                scheduleHeartbeat();
            }

            @Override
            public void onSuccess(Object o) {
                ApiResponse response = (ApiResponse) o;
                if (response.code == 1000) {
                    Log.i("TTT", " 上传心跳包成功 ");
                    countdown = 300;
                    scheduleHeartbeat();
                } else if (response.code == 1102) {
                    UserApi.login(2);
                }
            }
        });

    }

    /**
     * Removing first keeps a single tick chain even if a chain is already running, and post makes
     * the first tick run without delay.
     */
    public void scheduleHeartbeat() {
        // 取消之前的心跳请求和计时器
        handler.removeCallbacks(heartbeatTask);
        // 开始计时
        handler.post(heartbeatTask);
    }

    /**
     * Starts the heartbeat after a login with a full countdown.
     */
    public void init() {
        countdown = 300;
        scheduleHeartbeat();
    }

}
