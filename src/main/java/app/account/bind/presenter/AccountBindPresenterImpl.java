/*
 * Sends signed form POSTs to the gate address saved at login, either to read which platform
 * accounts are bound or to bind one, and turns response codes into view callbacks. Both requests
 * build their parameters in a TreeMap so SignUtil signs them in key order. AppId, CurTime, Sign
 * and the stored user token go out as headers. Code 1000 means success, 1102 an expired login and,
 * for binding only, 1116 a conflict. Any other code or a transport failure calls onError.
 */
package app.account.bind.presenter;

import android.util.Log;

import com.ralvadex.seeuchat.entity.bind.ContactInfoBean;

import androidx.lifecycle.LifecycleOwner;

import app.account.UserInfoManager;
import app.account.bind.contract.AccountBindPresenter;
import app.account.bind.contract.AccountBindView;
import app.session.BasePresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.model.ApiResponse;
import app.util3.SignUtil;

import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class AccountBindPresenterImpl extends BasePresenter<AccountBindView> implements AccountBindPresenter {
    public AccountBindPresenterImpl(AccountBindView view) {
        super(view);
    }

    @Override
    public void fetchAccountInfo() {
        // The host is the gate ip:port saved at login, read fresh on each request.
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/metab/account/info";
        TreeMap<String, String> map = new TreeMap();
        //参赛按字典排序
        map.put("sysType", "2");
        // CurTime is the current epoch milliseconds. Only the body parameters, not the headers, go
        // into the signature.
        Map header = new WeakHashMap();
        header.put("AppId", "YOUR_APP_ID");
        long curTime = System.currentTimeMillis();
        header.put("CurTime", curTime+"");
        String sign = SignUtil.sign(map,"YOUR_SIGN_SECRET");
        header.put("Sign",sign);
        header.put("Token",UserInfoManager.getInstance().getUserToken());
        // The view must also be a LifecycleOwner, since it is cast here for the request.
        HttpRequests.postFormRequest(url,header,map,(LifecycleOwner) getView(),ContactInfoBean.class,new HttpCallback(){
            @Override
            public void onSuccess(Object o) {
                ContactInfoBean data = (ContactInfoBean) o;
                if(data.code== 1000) {
                    // A missing or empty list reports both platforms as unbound.
                    if(data.data.contactInfo==null||data.data.contactInfo.size()==0){
                        getView().showBindStatus(0,0);
                        return;
                    }
                    // Only the first entry's platformType is checked, and the second entry is
                    // taken as the other platform. Example: [{platformType 2, isBind 1}] gives
                    // showBindStatus(0, 1), and [{1, 1}, {2, 0}] gives (1, 0).
                    if (data.data.contactInfo.get(0).platformType == 1) {
                        getView().showBindStatus(data.data.contactInfo.get(0).isBind,data.data.contactInfo.size()>1?data.data.contactInfo.get(1).isBind:0);
                    } else {
                        getView().showBindStatus(data.data.contactInfo.size()>1?data.data.contactInfo.get(1).isBind:0,data.data.contactInfo.get(0).isBind);
                    }
                }else if(data.code==1102){
                    getView().onLoginExpired();
                }else{
                    getView().onError();
                }

            }

            @Override
            public void onError() {
                getView().onError();
            }
        });
    }

    @Override
    public void bindAccount(final String platformType, String value) {
        // value is dereferenced here, so a null value throws before any request is sent.
        Log.i("TTT","---"+value.length());
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/metab/bind/account";
        TreeMap<String, String> map = new TreeMap();
        //参赛按字典排序
        map.put("platformType", platformType);
        map.put("value", value);
        Map header = new WeakHashMap();
        header.put("AppId", "YOUR_APP_ID");
        long curTime = System.currentTimeMillis();
        header.put("CurTime", curTime+"");
        String sign = SignUtil.sign(map,"YOUR_SIGN_SECRET");
        header.put("Sign",sign);
        header.put("Token",UserInfoManager.getInstance().getUserToken());
        HttpRequests.postFormRequest(url,header,map,(LifecycleOwner) getView(),ApiResponse.class,new HttpCallback(){
            @Override
            public void onSuccess(Object o) {
                ApiResponse data = (ApiResponse) o;
                if(data.code== 1000) {
                    // platformType is final so this callback can read it and echo it to the view.
                    getView().onBindSuccess(platformType);
                }else if(data.code==1116){
                    getView().onBindConflict(platformType);
                }else if(data.code==1102){
                    getView().onLoginExpired();
                }else{
                    getView().onError();
                }

            }

            @Override
            public void onError() {
                getView().onError();
            }
        });
    }
}
