/*
 * Handles real-time call channels with the gateway for a CallView. requestRtcToken creates a
 * channel and obtains its RTC token, and reportChannelOperation posts an operation code for a
 * channel. Each builds a sorted body of channelName and operateType, signs it, and puts the app
 * id, time, signature and token into headers. It then posts with the view as lifecycle owner.
 * Results return to the view through paired success and failure callbacks.
 */
package app.chat.presenter;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.ralvadex.seeuchat.entity.im.RTCBean;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.chat.contract.CallView;
import app.chat.contract.StatusView;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.util3.SignUtil;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class RtcPresenter extends BasePresenter<CallView> implements StatusView{
    public RtcPresenter(CallView callView) {
        super(callView);
    }

    @Override
    public void requestRtcToken(final String channel, int type) {
        //创建频道
        String createRoomUrl = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/token/rtc/create";
        Log.i("TTT","==="+type);
        SortedMap<String, Object> createMap = new TreeMap<>();
        // channel is final because the success callback captures it and passes it back to the view
        // alongside the token.
        createMap.put("channelName", channel);
        // type is stored as an Integer, not a string, so the signature and the form body both
        // receive it in that form.
        createMap.put("operateType", type);
        Map<String, String> createHeader = new WeakHashMap<>();
        createHeader.put("AppId", "YOUR_APP_ID");
        createHeader.put("CurTime", System.currentTimeMillis() + "");
        createHeader.put("sign", SignUtil.sign(createMap, "YOUR_SIGN_KEY"));
        createHeader.put("Token", UserInfoManager.getInstance().getUserToken());

        HttpRequests.postFormRequest(createRoomUrl, createHeader, createMap, (LifecycleOwner) getView(), RTCBean.class, new HttpCallback() {

            @Override
            public void onError() {
                getView().onRtcTokenFailed();
            }

            @Override
            public void onSuccess(Object result) {
                RTCBean response = (RTCBean) result;
                int code = response.code;
                if (code == 1000) {
                    getView().onRtcTokenReceived(response.data.rtcToken, channel);//返回一个值：RTC token
                } else {
                    // Every non-1000 code, login expiry included, is reported to the view as a
                    // plain token failure.
                    getView().onRtcTokenFailed();
                    return;
                }
                // This line runs only for the success code, where data is present.
                Log.i("声网", " 获取 mRtcToken "+response.data.rtcToken);
            }

        });
    }

    @Override
    public void reportChannelOperation(int errorCode, String channel) {
        String createRoomUrl = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/room/channel";
        Log.i("TTT",createRoomUrl+"==="+channel);
        Log.i("TTT","==="+errorCode);
        SortedMap<String, Object> createMap = new TreeMap<>();
        createMap.put("channelName", channel);
        // errorCode goes into the body under operateType, the same key requestRtcToken uses for
        // its type argument.
        createMap.put("operateType",errorCode);
        Map<String, String> createHeader = new WeakHashMap<>();
        createHeader.put("AppId", "YOUR_APP_ID");
        createHeader.put("CurTime", System.currentTimeMillis() + "");
        createHeader.put("sign", SignUtil.sign(createMap, "YOUR_SIGN_KEY"));
        createHeader.put("Token", UserInfoManager.getInstance().getUserToken());
        // The response is parsed as RTCBean even though only its arrival matters here.
        HttpRequests.postFormRequest(createRoomUrl, createHeader, createMap, (LifecycleOwner) getView(), RTCBean.class, new HttpCallback() {

            @Override
            public void onError() {
                getView().onChannelReportFailed();
            }

            @Override
            public void onSuccess(Object result) {
                // Any parsed response counts as reported because the response code is never
                // checked. Only a network error reaches onChannelReportFailed.
                getView().onChannelReported();
            }

        });
    }
}
