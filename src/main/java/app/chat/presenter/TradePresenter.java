/*
 * Runs the chat room's server requests for a ChatRoomView: the gift list, sending gifts, price
 * lists, streamer profiles, QA and matching selections, and the diamond balance. Each method
 * builds a sorted body map and signs it. It adds the app id, current time, signature and token as
 * headers, posts through HttpRequests with the view as lifecycle owner, and maps the response code
 * to a view callback. All except sendMatchingSelection first require UserInfoManager to hold a
 * login result. Without one, they call the same view method their network-error path uses. Where
 * tested, 1000 leads to the success callback and 1102 to onLoginExpired.
 */
package app.chat.presenter;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.entity.im.AccountBalanceBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.ralvadex.seeuchat.entity.im.SendGiftBean;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.chat.contract.ChatRoomView;
import app.chat.contract.GiftSendView;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.model.ApiResponse;
import app.util3.SignUtil;
import com.blankj.utilcode.util.SPUtils;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class TradePresenter extends BasePresenter<ChatRoomView> implements GiftSendView {
    public TradePresenter(ChatRoomView chatRoomView) {
        super(chatRoomView);
    }

    @Override

    public void loadGiftList() {
        //礼物清单
        if (UserInfoManager.getInstance().getLoginResult() != null) {
            // The gateway host and port are read from UserInfoManager at call time, not stored in
            // the presenter.
            String giftUrl = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/trade/gift/list";
            Log.d("HTTP  成功 ","礼物 "+giftUrl);
            SortedMap<String, Object> giftMap = new TreeMap<>();
            Map<String, String> giftHeader = new WeakHashMap<>();
            giftHeader.put("AppId", "YOUR_APP_ID");
            giftHeader.put("CurTime", System.currentTimeMillis() + "");
            // The body map is empty, so the signature covers no parameters. The empty map is still
            // sent as the form body.
            giftHeader.put("sign", SignUtil.sign(giftMap, "YOUR_SIGN_KEY"));
            giftHeader.put("Token", UserInfoManager.getInstance().getUserToken());
            // GiftBean.class tells HttpRequests which type to parse into. onSuccess casts the
            // result back to that type, so the two must match.
            HttpRequests.postFormRequest(giftUrl, giftHeader, giftMap, (LifecycleOwner) getView(), GiftBean.class, new HttpCallback() {

                @Override
                public void onError() {
                    Log.d("HTTP  失败 ","");
                    // A network error and a missing login both end in showGiftRecord.
                    getView().showGiftRecord();
                }

                @Override
                public void onSuccess(Object result) {
                    GiftBean response = (GiftBean) result;
                    int code = response.code;
                    // Only 1000 and 1102 reach the view. Any other code is just logged, and the
                    // view gets no callback.
                    if (code == 1000) {
                        getView().showGiftItems(response.data.giftInfo);
                    } else if (code == 1102) {
                        getView().onLoginExpired();
                    }

                    // This log runs for every parsed response, whichever branch ran.
                    Log.d("HTTP  成功 ",""+response.code);
                }

            });
        } else {
            getView().showGiftRecord();
        }
    }

    @Override
    public void sendGift(final GiftBean.DataBean.GiftInfoBean giftInfoBean, String uid) {
        //礼物发送
        if (UserInfoManager.getInstance().getLoginResult() != null) {
            String giftSendUrl = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/trade/send/gift";
            SortedMap<String, Object> giftSendMap = new TreeMap<>();
            // A null giftInfoBean throws NullPointerException here, before any request. It is
            // final because the success callback hands it to onGiftDelivered.
            giftSendMap.put("giftId", giftInfoBean.id);
            giftSendMap.put("uid", uid);
            Map<String, String> giftSendHeader = new WeakHashMap<>();
            giftSendHeader.put("AppId", "YOUR_APP_ID");
            giftSendHeader.put("CurTime", System.currentTimeMillis() + "");
            giftSendHeader.put("sign", SignUtil.sign(giftSendMap, "YOUR_SIGN_KEY"));
            giftSendHeader.put("Token", UserInfoManager.getInstance().getUserToken());
            HttpRequests.postFormRequest(giftSendUrl, giftSendHeader, giftSendMap, (LifecycleOwner) getView(), SendGiftBean.class, new HttpCallback() {

                @Override
                public void onError() {
                    // A network failure, a missing login and any code other than 1000 or 1102 all
                    // return the view to showChatList.
                    getView().showChatList();
                }

                @Override
                public void onSuccess(Object result) {
                    SendGiftBean response = (SendGiftBean) result;
                    int code = response.code;
                    if (code == 1000) {
                        // The account data is passed to the view as the server returned it. Unlike
                        // loadBalance, this method writes nothing to SPUtils or UserInfoManager.
                        getView().onGiftDelivered(response.data.account, giftInfoBean);
                    } else if (code == 1102) {
                        getView().onLoginExpired();
                    } else {
                        getView().showChatList();
                    }
                }

            });
        } else {
            getView().showChatList();
        }
    }

    @Override
    public void loadPriceList(final String goodsType) {
        //价格列表
        if (UserInfoManager.getInstance().getLoginResult() != null) {
            String broadcastUrl = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/trade/price/list";
            Log.i("TTT", "=====" + broadcastUrl);
            SortedMap<String, Object> chatRoomMap = new TreeMap<>();
            // goodsType is both signed into the body and used to choose the view callbacks. It
            // must not be null, since every branch calls goodsType.equals("1").
            chatRoomMap.put("goodsType", goodsType);
            Map<String, String> chatRoomHeader = new WeakHashMap<>();
            chatRoomHeader.put("AppId", "YOUR_APP_ID");
            chatRoomHeader.put("CurTime", System.currentTimeMillis() + "");
            chatRoomHeader.put("sign", SignUtil.sign(chatRoomMap, "YOUR_SIGN_KEY"));
            chatRoomHeader.put("Token", UserInfoManager.getInstance().getUserToken());
            HttpRequests.postFormRequest(broadcastUrl, chatRoomHeader, chatRoomMap, (LifecycleOwner) getView(), VipBean.class, new HttpCallback() {

                @Override
                public void onError() {
                    // With type "1", a failure calls onRechargeRequired and a success calls
                    // showVipPricesForType. With any other value, for example "2", they call
                    // showProgress and showVipPrices instead.
                    if (goodsType.equals("1")) {
                        getView().onRechargeRequired();
                    } else {
                        getView().showProgress();
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    VipBean response = (VipBean) result;
                    int code = response.code;
                    if (code == 1000) {
                        if (goodsType.equals("1")) {
                            getView().showVipPricesForType(response.data.priceInfo);
                        } else {
                            getView().showVipPrices(response.data.priceInfo);
                        }
                    } else if (code == 1102) {
                        getView().onLoginExpired();
                    }
                }

            });
        } else {
            if (goodsType.equals("1")) {
                getView().onRechargeRequired();
            } else {
                getView().showProgress();
            }
        }
    }

    @Override
    public void loadStreamerInfo(String uid) {
        //主播信息
        if (UserInfoManager.getInstance().getLoginResult() != null) {
            String broadcastUrl = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/anchor/streamer/info";
            Log.i("TTT", broadcastUrl + "===" + uid);
            SortedMap<String, Object> broadcastMap = new TreeMap<>();
            // uid is the only body field, and the profile comes back as response.data.userInfo.
            broadcastMap.put("uid", uid);
            Map<String, String> broadcastHeader = new WeakHashMap<>();
            broadcastHeader.put("AppId", "YOUR_APP_ID");
            broadcastHeader.put("CurTime", System.currentTimeMillis() + "");
            broadcastHeader.put("sign", SignUtil.sign(broadcastMap, "YOUR_SIGN_KEY"));
            broadcastHeader.put("Token", UserInfoManager.getInstance().getUserToken());
            // As elsewhere, these logs recompute the time and signature rather than reading the
            // headers that were sent.
            Log.d("HTTP  成功 ","CurTime"+System.currentTimeMillis()+"");
            Log.d("HTTP  成功 ","sign"+SignUtil.sign(broadcastMap, "YOUR_SIGN_KEY"));
            HttpRequests.postFormRequest(broadcastUrl, broadcastHeader, broadcastMap, (LifecycleOwner) getView(), ProfileInfoBean.class, new HttpCallback() {

                @Override
                public void onError() {
                    // A network error, a missing login and an unknown code all end in
                    // hideProgress.
                    getView().hideProgress();
                }

                @Override
                public void onSuccess(Object result) {
                    ProfileInfoBean response = (ProfileInfoBean) result;
                    int code = response.code;
                    if (code == 1000) {
                        getView().showUserProfile(response.data.userInfo);
                    } else if (code == 1102) {
                        getView().onLoginExpired();
                    } else {
                        getView().hideProgress();
                    }
                }

            });
        } else {
            getView().hideProgress();
        }
    }

    @Override
    public void sendQaSelection(String type, String qaID, int sIDIndex, int matchingFlag, final String message) {
        if (UserInfoManager.getInstance().getLoginResult() != null) {
            String sendSuccUrl = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/qa/select";
            Log.i("TTT", "=====" + sendSuccUrl);
            SortedMap<String, Object> sendMap = new TreeMap<>();
            // type is sent under the key sender. sIDIndex and matchingFlag are turned into strings
            // first, so 3 and 0 enter the signed body as "3" and "0".
            sendMap.put("sender", type);
            sendMap.put("qaId", qaID);
            sendMap.put("index", sIDIndex+"");
            sendMap.put("matchingFlag", matchingFlag+"");
            Map<String, String> sendHeader = new WeakHashMap<>();
            sendHeader.put("AppId", "YOUR_APP_ID");
            sendHeader.put("CurTime", System.currentTimeMillis() + "");
            sendHeader.put("sign", SignUtil.sign(sendMap, "YOUR_SIGN_KEY"));
            sendHeader.put("Token", UserInfoManager.getInstance().getUserToken());
            // The reply is parsed as AccountBalanceBean, but only its code is read.
            HttpRequests.postFormRequest(sendSuccUrl, sendHeader, sendMap, (LifecycleOwner) getView(), AccountBalanceBean.class, new HttpCallback() {

                @Override
                public void onError() {
                    // Every view call in this method is guarded against a null getView(). When it
                    // is null, the outcome is only logged.
                    if (getView() != null)
                        getView().onStopCall();
                    Log.i("=====", "发送QA消息失败");
                }

                @Override
                public void onSuccess(Object result) {
                    // A 1000 code shows the caller's message through showError.
                    AccountBalanceBean response = (AccountBalanceBean) result;
                    int code = response.code;
                    if (code == 1000) {
                        if (getView() != null)
                            getView().showError(message);
                    } else if (code == 1102) {
                        if (getView() != null)
                            getView().onLoginExpired();
                    } else {
                        if (getView() != null)
                            getView().onStopCall();
                    }
                    // This success log runs for every parsed response, including the non-1000
                    // branches above.
                    Log.i("=====", "发送QA消息成功");
                }

            });
        } else {
            if (getView() != null)
                getView().onStopCall();
        }
    }

    @Override
    public void sendMatchingSelection(String type, String id, int sid, int qIndex, int aIndex, final String toast) {
        String sendSuccUrl = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/matching/user/select";
        SortedMap<String, Object> sendMap = new TreeMap<>();
        sendMap.put("triggerType", type);
        sendMap.put("targetId", id);
        // sid and qIndex stay Integers in the body, unlike in sendQaSelection, which converts its
        // numbers to strings.
        sendMap.put("sid", sid);
        sendMap.put("qIndex", qIndex);
        // -1 marks a missing answer index. With aIndex -1, the body holds only triggerType,
        // targetId, sid and qIndex, and the signature covers those four.
        if (aIndex != -1)
            sendMap.put("aIndex", aIndex);
        Map<String, String> sendHeader = new WeakHashMap<>();
        sendHeader.put("AppId", "YOUR_APP_ID");
        sendHeader.put("CurTime", System.currentTimeMillis() + "");
        sendHeader.put("Sign", SignUtil.sign(sendMap, "YOUR_SIGN_KEY"));
        sendHeader.put("Token", UserInfoManager.getInstance().getUserToken());
        // No login check comes first, so the token header holds whatever UserInfoManager currently
        // returns.
        HttpRequests.postFormRequest(sendSuccUrl, sendHeader, sendMap, (LifecycleOwner) getView(), ApiResponse.class, new HttpCallback() {

            @Override
            public void onError() {
                if (getView() != null)
                    getView().showEmptyView();
            }

            @Override
            public void onSuccess(Object result) {
                ApiResponse response = (ApiResponse) result;
                int code = response.code;
                // Only 1000 counts as success. Every other code, 1102 included, ends in
                // showEmptyView just like a network error.
                if (code == 1000) {
                    if (getView() != null)
                        getView().showToast(toast);
                } else {
                    if (getView() != null)
                        getView().showEmptyView();
                }
            }

        });
    }

    @Override
    public void loadBalance() {
        // Sends the same request as AccountPresenter.loadBalance, but it first requires a login
        // result and checks the view for null. It does nothing for codes other than 1000 and 1102.
        if (UserInfoManager.getInstance().getLoginResult() != null) {
            String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/user/account";
            Log.i("TTT", "=====" + url);
            SortedMap<String, Object> sortedMap = new TreeMap<>();
            Map<String, String> map = new WeakHashMap<>();
            map.put("AppId", "YOUR_APP_ID");
            map.put("CurTime", System.currentTimeMillis() + "");
            map.put("sign", SignUtil.sign(sortedMap, "YOUR_SIGN_KEY"));
            map.put("Token", UserInfoManager.getInstance().getUserToken());
            HttpRequests.postFormRequest(url, map, sortedMap, (LifecycleOwner) getView(), AccountBalanceBean.class, new HttpCallback() {

                @Override
                public void onError() {
                    if (getView() != null)
                        getView().onBalanceLoadFailed();
                }

                @Override
                public void onSuccess(Object result) {
                    AccountBalanceBean response = (AccountBalanceBean) result;
                    int code = response.code;
                    if (code == 1000) {
                        if (getView() != null)
                            getView().updateBalance(response.data.account.diamond);
                        // The diamond value is written to three places in this order: the view,
                        // the SPUtils.getInstance() store under "diamond", and the fallback value in
                        // UserInfoManager.
                        SPUtils.getInstance().put("diamond", response.data.account.diamond);
                        // These storage writes run even when getView() is null, because only the
                        // updateBalance call is guarded.
                        UserInfoManager.getInstance().setFallbackDiamond(response.data.account.diamond);
                    } else if (code == 1102) {
                        if (getView() != null)
                            getView().onLoginExpired();
                    }
                }

            });
        } else {
            if (getView() != null)
                getView().onBalanceLoadFailed();
        }
    }

}
