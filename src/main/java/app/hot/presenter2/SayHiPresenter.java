/*
 * Sends one-click greetings and fetches the list of users to greet, both as signed form posts to
 * the gateway whose replies drive the view. oneKeySayHi joins the chosen ids into one
 * comma-separated parameter and, on success, hands the same ids back to the view.
 * cancelOneKeySayHi posts the account's channel name to a list endpoint and shows the parsed user
 * bean. In both, code 1102 means an expired login, and for the list call every failure shows the
 * empty state.
 */
package app.hot.presenter2;

import android.util.Log;

import com.ralvadex.seeuchat.entity.hot.OneKeySayHiBean;

import androidx.lifecycle.LifecycleOwner;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.hot.contract.OneKeySayHiPresenter;
import app.hot.contract.OneKeySayHiView;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.model.ApiResponse;
import app.util3.SignUtil;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class SayHiPresenter extends BasePresenter<OneKeySayHiView>
        implements OneKeySayHiPresenter {
    public SayHiPresenter(OneKeySayHiView view) {
        super(view);
    }

    @Override
    public void oneKeySayHi(List<String> ids) {
        // An empty list sends no request, which also keeps the trailing-comma cut below from
        // running on an empty buffer.
        if (ids.isEmpty()) {
            getView().showOneKeyEmpty();
            return;
        }

        // Each id is trimmed and followed by a comma, so [" a", "b "] builds "a,b," before the
        // cut; a null entry throws on toString.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < ids.size(); i++) {
            stringBuffer.append(ids.get(i).toString().trim() + ",");
        }
        // Drops the trailing comma.
        String idsString = stringBuffer.substring(0, stringBuffer.length() - 1).toString();
        Log.i("====================",idsString);
        String api = "https://" + UserInfoManager.getInstance().getGateInfoIpPort()
                + "/app/operate/oneclick/sayhi";
        SortedMap<String, Object> sortedMap = new TreeMap<>();
        // The joined ids are the only signed parameter.
        sortedMap.put("intervieweeIds", idsString);
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("AppId", "APP_ID_PLACEHOLDER");
        weakHashMap.put("CurTime", System.currentTimeMillis() + "");
        weakHashMap.put("Sign", SignUtil.sign(sortedMap, "SIGN_KEY_PLACEHOLDER"));
        weakHashMap.put("Token", UserInfoManager.getInstance().getUserToken());
        // The reply is parsed as ApiResponse, and only its code is read.
        HttpRequests.postFormRequest(api, weakHashMap, sortedMap, (LifecycleOwner) getView(), ApiResponse.class,
                new HttpCallback() {
                    @Override
                    public void onError() {
                        getView().showOneKeyFailed();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        int code = ((ApiResponse) data).code;
                        if (code == 1000) {
                            // The view gets the list that was passed in, untrimmed, and nothing
                            // from the reply.
                            getView().showOneKeyTargets(ids);
                        } else if (code == 1102) {
                            getView().showLoginExpired();
                        } else {
                            getView().showOneKeyFailed();
                        }
                    }
                });
    }

    @Override
    public void cancelOneKeySayHi() {
        String api = "https://" + UserInfoManager.getInstance().getGateInfoIpPort()
                +  "/app/anchor/oneclick/list";
        SortedMap<String, Object> sortedMap = new TreeMap<>();
        // A login result must be present; its channel name is the only parameter sent and signed.
        sortedMap.put("state", UserInfoManager.getInstance().getLoginResult().channelName);
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("AppId", "APP_ID_PLACEHOLDER");
        weakHashMap.put("CurTime", System.currentTimeMillis() + "");
        weakHashMap.put("Sign", SignUtil.sign(sortedMap, "SIGN_KEY_PLACEHOLDER"));
        weakHashMap.put("Token", UserInfoManager.getInstance().getUserToken());
        Log.i("TTT"," 一键sayhi "+sortedMap);
        // Here the reply is parsed as OneKeySayHiBean, whose code, data and msg are all used or
        // logged.
        HttpRequests.postFormRequest(api, weakHashMap, sortedMap, (LifecycleOwner) getView(), OneKeySayHiBean.class,
                new HttpCallback() {
                    @Override
                    public void onError() {
                        Log.i("ttt", "getSayHiUserList onFail");
                        // A network error leads to the same empty state as a failing code.
                        getView().showOneKeyEmpty();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        Log.i("============", "getSayHiUserList onSuccess");

                        OneKeySayHiBean oneKeySayHiBean = (OneKeySayHiBean) data;

                        Log.i("============", "getSayHiUserList onSuccess code " + oneKeySayHiBean.code);
                        Log.i("============", "getSayHiUserList onSuccess data1 " + com.alibaba.fastjson.JSON.toJSONString(data));
                        Log.i("============", "getSayHiUserList onSuccess data " + oneKeySayHiBean.data);
                        Log.i("============", "getSayHiUserList onSuccess msg " + oneKeySayHiBean.msg);
                        if (oneKeySayHiBean.code == 1000) {
                            // Only a 1000 reply passes the bean on, and the view gets the whole
                            // bean, not just its data.
                            getView().showOneKeySayHi(oneKeySayHiBean);
                        } else if (oneKeySayHiBean.code == 1102) {
                            getView().showLoginExpired();
                        } else {
                            getView().showOneKeyEmpty();//请求失败也相当于没推荐
                        }
                    }
                });
    }
}
