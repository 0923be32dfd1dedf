/*
 * Sends signed form posts to the gateway for a streamer screen: sending a gift, loading price
 * lists, loading a streamer's profile, adding to or removing from the like list, and reading the
 * diamond balance. Each method builds a sorted parameter map and signs it with SignUtil. It then
 * attaches app id, timestamp and the UserInfoManager token as headers and posts with the view cast
 * to RequestContext. In every callback code 1000 forwards the parsed payload to the view and 1102
 * calls onLoginExpired. Other codes and transport errors call a fallback view method that differs
 * per request.
 */
package app.chat.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.entity.detail.profile.LikeBean;
import com.ralvadex.seeuchat.entity.im.AccountBalanceBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.ralvadex.seeuchat.entity.im.SendGiftBean;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.chat.contract.GiftSelectView;
import app.chat.contract.ProfileView;
import app.http.HttpCallback;
import app.http.HttpRequests;
import compat.lifecycle.RequestContext;
import app.storage.SpUtils;
import app.util3.ErrorMessages;
import app.util3.SignUtil;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * Holds no state of its own, so several requests can be in flight at once, and each callback
 * reports to whatever view getView() returns when the reply arrives.
 */
public class StreamerPresenter extends BasePresenter<ProfileView> implements GiftSelectView {

    public StreamerPresenter(ProfileView view) {

        super(view);
    }

    @Override
    public void sendGift(GiftBean.DataBean.GiftInfoBean giftInfo, String uid) {

        // The gift is sent by giftInfo.id alone. The whole giftInfo is captured so that success
        // can report it back with the account returned by the server.
        String urlStr = "https://" + UserInfoManager.getInstance().getGateIpPort() + "/app/trade/send/gift";

        SortedMap<Object, Object> requestMap = new TreeMap<>();
        requestMap.put("giftId", giftInfo.id);
        requestMap.put("uid", uid);
        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        long currentTime = System.currentTimeMillis();
        // CurTime is read once into currentTime. It is not passed to SignUtil.sign, and neither is
        // the token, so only requestMap's entries are signed.
        headers.put("CurTime", currentTime + "");
        headers.put("sign", SignUtil.sign(requestMap, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getToken());

        HttpRequests.postFormRequest(urlStr, headers, requestMap, (RequestContext) getView(), SendGiftBean.class, new HttpCallback() {

            @Override
            public void onSuccess(Object data) {
                SendGiftBean giftBean = (SendGiftBean) data;
                int code = giftBean.code;
                if (code == 1000) {
                    // Assumes giftBean.data is present whenever code is 1000; the account from it
                    // goes to the view alongside the gift that was sent.
                    getView().onGiftSentTo(
                            giftBean.data.account, giftInfo
                    );
                } else if (code == 1102) {
                    getView().onLoginExpired();
                } else {
                    // Any code other than 1000 or 1102 and any transport error both end in
                    // showEmptyList, so the view cannot tell them apart.
                    getView().showEmptyList();
                }
            }

            @Override
            public void onError() {

                getView().showEmptyList();

            }
        });

    }

    @Override
    public void loadPriceList(String goodsType) {

        String urlStr = "https://" + UserInfoManager.getInstance().getGateIpPort() + "/app/trade/price/list";

        Log.i("TTT", "=====" + urlStr);

        SortedMap<Object, Object> requestMap = new TreeMap<>();
        // goodsType is the only parameter, so it alone decides which price list the server returns
        // and what the signature covers.
        requestMap.put("goodsType", goodsType);
        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        long currentTime = System.currentTimeMillis();
        headers.put("CurTime", currentTime + "");
        headers.put("sign", SignUtil.sign(requestMap, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getToken());

        HttpRequests.postFormRequest(urlStr, headers, requestMap, (RequestContext) getView(), VipBean.class, new HttpCallback() {

            @Override
            public void onSuccess(Object data) {
                VipBean vipBean = (VipBean) data;
                int code = vipBean.code;
                if (code == 1000) {

                    // goodsType must be non-null, because equals is called on it here, after the
                    // request has already been sent. "2" goes to showVipPricesList and any other
                    // value to showVipPriceListByType, and both get the same priceInfo.
                    if(goodsType.equals("2")){
                        getView().showVipPricesList(vipBean.data.priceInfo);
                    }else{
                        getView().showVipPriceListByType(vipBean.data.priceInfo);
                    }

                } else if (code == 1102) {
                    getView().onLoginExpired();
                } else {
                    // Failure codes and transport errors both end in showProgressBar.
                    getView().showProgressBar();
                }
            }

            @Override
            public void onError() {
                getView().showProgressBar();
            }
        });
    }

    @Override
    public void loadStreamerInfo(String uid) {
        Log.d("VideoActivity","获取主播资料 "+uid);
        Log.d("VoiceActivity","获取主播资料 "+uid);
        // Hits the same streamer-info endpoint as the chat profile lookup, but takes the host and
        // token from UserInfoManager and hands only the inner data object to showProfile.
        String urlStr = "https://" + UserInfoManager.getInstance().getGateIpPort() + "/app/anchor/streamer/info";
        Log.i("TTT",urlStr+"==="+uid);
        SortedMap<Object, Object> requestMap = new TreeMap<>();
        requestMap.put("uid", uid);
        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        long currentTime = System.currentTimeMillis();
        headers.put("CurTime", currentTime + "");
        headers.put("sign", SignUtil.sign(requestMap, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getToken());
        HttpRequests.postFormRequest(urlStr, headers, requestMap, (RequestContext) getView(), ProfileInfoBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                ProfileInfoBean profileInfoData = (ProfileInfoBean) data;
                int code = profileInfoData.code;
                if (code == 1000) {
                    getView().showProfile(profileInfoData.data);
                } else if (code == 1102) {
                    getView().onLoginExpired();
                } else {
                    // Neither an unexpected code nor a transport error calls showProfile; both
                    // only hide the progress bar.
                    getView().hideProgressBar();
                }
            }

            @Override
            public void onError() {
                getView().hideProgressBar();
            }
        });
    }

    @Override
    public void updateLikeList(String uid, int action) {
        String urlStr;

        // Only action 1 selects the to/likelist endpoint; any other value, such as 0 or -1,
        // selects leave/likelist. Both send the same signed uid.
        if (action == 1) {//收藏
            urlStr = "https://" + UserInfoManager.getInstance().getGateIpPort() + "/app/anchor/to/likelist";
        } else {//取消
            urlStr = "https://" + UserInfoManager.getInstance().getGateIpPort() + "/app/anchor/leave/likelist";
        }
        Log.i("TTT",urlStr+"==="+uid);
        SortedMap<Object, Object> requestMap = new TreeMap<>();
        requestMap.put("uid", uid);
        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        long currentTime = System.currentTimeMillis();
        headers.put("CurTime", currentTime + "");
        headers.put("sign", SignUtil.sign(requestMap, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getToken());
        HttpRequests.postFormRequest(urlStr, headers, requestMap, (RequestContext) getView(), LikeBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                LikeBean likeData = (LikeBean) data;
                int code = likeData.code;
                if (code == 1000) {
                    // The status passed is the inverse of action: action 1 gives showStatus(0,
                    // likeNumber) and any other action gives showStatus(1, likeNumber). likeNumber
                    // is the server's count after the change.
                    getView().showStatus(action == 1 ? 0 : 1, likeData.data.likeNumber);
                } else if (code == 1102) {
                    getView().onLoginExpired();
                } else {
                    // Only unexpected server codes show a short toast, with text looked up by code
                    // in ErrorMessages; transport errors reach showNoData without one.
                    ToastUtils.showShort(ErrorMessages.getErrorMessage(code));
                    getView().showNoData();
                }
            }

            @Override
            public void onError() {
                getView().showNoData();
            }
        });
    }

    @Override
    public void loadBalance() {
        String urlStr = "https://" + UserInfoManager.getInstance().getGateIpPort() + "/app/user/account";

        Log.i("TTT", "=====" + urlStr);
        // The balance request carries no parameters, so the signature is computed over an empty
        // map.
        TreeMap<Object, Object> params = new TreeMap<>();
        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        long currentTime = System.currentTimeMillis();
        headers.put("CurTime", currentTime + "");
        headers.put("sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getToken());
        HttpRequests.postFormRequest(urlStr, headers, params, (RequestContext) getView(), AccountBalanceBean.class, new HttpCallback() {

            @Override
            public void onSuccess(Object data) {
                AccountBalanceBean balanceData = (AccountBalanceBean) data;
                int code = balanceData.code;
                if (code == 1000) {
                    Log.i("TTT", " getQueryAccount " + balanceData.data.account.diamond);
                    // The view is updated first. The same diamond value is then stored in
                    // preferences under "diamond" and in UserInfoManager, so later reads from
                    // either see the new figure.
                    getView().updateBalance(balanceData.data.account.diamond);
                    //钻石
                    SpUtils.getInstance().put("diamond", balanceData.data.account.diamond);
                    UserInfoManager.getInstance().setDiamond( balanceData.data.account.diamond);
                } else if (code == 1102) {
                    getView().onLoginExpired();
                } else {
                    // The stored diamond value is left untouched on failure, so earlier readings
                    // stay in preferences and UserInfoManager.
                    getView().onBalanceLoadFailed();
                }
            }

            @Override
            public void onError() {
                getView().onBalanceLoadFailed();
            }
        });
    }
}
