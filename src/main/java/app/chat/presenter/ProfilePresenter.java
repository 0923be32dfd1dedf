/*
 * Fetches a user's profile for a chat message by posting a form with the uid to the gateway's
 * streamer-info endpoint. Before the post, the sorted parameters are signed and headers for app
 * id, timestamp, signature and the saved token are added. The response is parsed into
 * ProfileInfoBean. Code 1000 hands the profile to the view together with the original message
 * data, edit flag and uid, and any other code or transport error shows an empty profile.
 */
package app.chat.presenter;

import android.util.Log;

import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

import app.session.BasePresenter;
import app.chat.contract.MessageView;
import app.chat.contract.ProfileMessageView;
import app.http.HttpCallback;
import app.http.HttpRequests;
import compat.lifecycle.RequestContext;
import app.storage.SpUtils;
import app.util3.SignUtil;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class ProfilePresenter extends BasePresenter<ProfileMessageView> implements MessageView {

    public ProfilePresenter(ProfileMessageView view) {
        super(view);
    }

    @Override
    public void loadProfileForMessage(SeeUMessageBean.MsgBean.DataBean msgData, String userId, boolean isEdit) {
        // The host and port are read from preferences under "gateInfo_ip_port" on every call, so
        // they must be stored before this runs.
        String urlStr = "https://" + SpUtils.getInstance().getString("gateInfo_ip_port") + "/app/anchor/streamer/info";
        Log.i("TTT",urlStr+"==="+userId);
        SortedMap<Object, Object> requestMap = new TreeMap<>();
        requestMap.put("uid", userId);
        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", System.currentTimeMillis() + "");
        // The signature covers only requestMap and the key, so a parameter put into the map after
        // this line would go out unsigned.
        headers.put("sign", SignUtil.sign(requestMap, "YOUR_SIGN_KEY"));
        headers.put("Token", SpUtils.getInstance().getString("userToken"));

        Log.d("HTTP  成功 ", "CurTime" + System.currentTimeMillis());
        Log.d("HTTP  成功 ", "sign" + SignUtil.sign(requestMap, "YOUR_SIGN_KEY"));

        // getView() is cast to RequestContext, so the view must also implement that type. msgData,
        // isEdit and userId are captured and passed back unchanged, so the view can match the
        // profile to the message that asked for it.
        HttpRequests.postFormRequest(urlStr, headers, requestMap, (RequestContext) getView(), ProfileInfoBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                ProfileInfoBean bean = (ProfileInfoBean) data;
                if (bean.code == 1000) {
                    getView().onProfileMessage(bean, msgData, isEdit,userId);
                } else {
                    getView().showEmptyProfile();
                }
            }

            @Override
            public void onError() {
                getView().showEmptyProfile();
            }
        });
    }
}
