/*
 * Wraps NIM user and friend services around one process-wide instance that tracks the signed-in
 * account and its cached NimUserInfo. setAccount must be called before loadUserInfo,
 * fetchAccountInfo or getUserInfo2, since each of them queries by that field. loadUserInfo reads
 * the local copy and resets the listener list, while fetchAccountInfo reads from the server and
 * notifies the listeners. pushUserInfo writes fields and, on success, triggers that fetch, so an
 * update ends with a refreshed cache. The static helpers work on any account and return or log
 * results without touching the cached state.
 */
package app.im;

import android.util.Log;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendManager {
    public static final String TAG = FriendManager.class.getSimpleName();

    /**
     * Loads from the SDK's local store only while the cache is null. If that store holds no
     * record, this keeps returning null and retries the load on each call.
     */
    public NimUserInfo getUserInfo2() {
        if (userInfo==null){
            loadUserInfo();
        }
        return userInfo;
    }

    public NimUserInfo userInfo;

    /**
     * Null until setAccount is called.
     */
    public String account =null;
    public static FriendManager instance = null;

    /**
     * Creates the instance under the class lock. The second null check, made on a local copy
     * inside the lock, stops two racing threads from both creating an instance.
     */
    public static FriendManager getInstance() {
        if (instance == null) {
            synchronized (FriendManager.class) {
                FriendManager temp = instance;
                if (temp == null) {
                    instance = new FriendManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null before the first loadUserInfo call, which fetchAccountInfo checks for. Each
     * loadUserInfo call sets it to a new empty list and discards any listeners added before.
     */
    public List<UserInfoListener> userInfoListeners;

    public interface UserInfoListener {
        public void onUserInfoFetched();
    }


    /**
     * Asks the server for the current account alone. When at least one record comes back, it
     * caches the first and calls every listener on the SDK callback. An empty or null result, a
     * failure code or an exception leaves the cache unchanged and is only logged.
     */
    public void fetchAccountInfo() {
        List<String> accountList = new ArrayList<>();
        accountList.add(account);
        NIMClient.getService(UserService.class).fetchUserInfo(accountList).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                Log.e(TAG, "fetchAccountInfo onSuccess ");
                if (param != null && param.size() > 0) {
                    userInfo = param.get(0);
                    if (userInfoListeners != null) {
                        for (UserInfoListener listener : userInfoListeners) {
                            listener.onUserInfoFetched();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "fetchAccountInfo onFailed code ");
            }

            @Override
            public void onException(Throwable exception) {
                Log.e(TAG, "fetchAccountInfo onException message " + exception.getMessage());
            }
        });
    }



    /**
     * Sends the changed fields. Only result code 200 triggers a re-fetch, so a failed update
     * leaves the cached info and the listeners untouched.
     */
    public  void  pushUserInfo(Map<UserInfoFieldEnum, Object> fields){
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback ( new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code == 200){//200 means push successful and the API returns the results successfully
                    // 操作成功
                    fetchAccountInfo();
                }
            }
        });
    }

    /**
     * Sets the extension field to a JSON string of seven keys with fixed values except Vip and
     * diamond. gender is written as decimal text, so gender 1 gives "Vip":"1". diamond is stored
     * as passed.
     */
    public void updateExtendInfo(int gender,String diamond) {
        Map<UserInfoFieldEnum,Object> fields = new HashMap<>(1);
        Map<String,String> json =new HashMap<>();
        json.put("Relation","Like");
        json.put("Friend","0");
        json.put("Vip",""+gender);
        json.put("Like","0");
        json.put("Fans","0");
        json.put("Chum","0");
        json.put("diamond",diamond);
        String jsonStr = JSON.toJSONString(json);
        fields.put(UserInfoFieldEnum.EXTEND,jsonStr);
        pushUserInfo(fields);
    }

    /**
     * Reads the locally stored record, which may be null, then resets the listener list. It then
     * registers an update observer that only logs the first account in each update batch and does
     * not refresh the cached userInfo.
     */
    public void loadUserInfo() {
        userInfo = NIMClient.getService(UserService.class).getUserInfo(account);

        userInfoListeners=new ArrayList<>();
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(new Observer<List<NimUserInfo>>() {
            @Override
            public void onEvent(List<NimUserInfo> nimUserInfos) {

                UserInfo userInfo = nimUserInfos.get(0);
                Log.e(TAG, "UserInfoUpdate"+userInfo.getAccount());

            }
        },true);
    }

    /**
     * Synchronous lookup that returns the Friend object for the account directly from the
     * FriendService.
     */
    public Friend getFriend(String account){
       return  NIMClient.getService(FriendService.class).getFriendByAccount(account);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Builds a fetch for one account and returns the future without a callback, so the caller
     * attaches its own. The cached userInfo is not updated.
     */
    public static InvocationFuture<List<NimUserInfo>> fetchUserInfo2(String account) {
        List<String> accountList = new ArrayList<>();
        accountList.add(account);
        return NIMClient.getService(UserService.class).fetchUserInfo(accountList);
    }

    /**
     * Checks the friend list first and sends a direct add, with no verification step, only for an
     * account that is not yet a friend. The outcomes are only logged.
     */
    public static void addFriend2(String account) {
        VerifyType verifyType = VerifyType.DIRECT_ADD; // Adding friends directly without verification
        boolean result = NIMClient.getService(FriendService.class).isMyFriend(account);
        Log.d(TAG," 是否为我的好友 "+result);
        if (!result){
            NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, verifyType))
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            Log.d(TAG,"添加好友字段 onSuccess ");
                        }

                        @Override
                        public void onFailed(int code) {
                            Log.d(TAG,"添加好友字段 onFailed ");
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Log.d(TAG,"添加好友字段 onException "+exception.getMessage());

                        }
                    });
        }


    }
    /**
     * Passes the caller's callback straight to the SDK, so the caller handles success and failure.
     */
    public static void addToBlackList2(String backList, RequestCallback<Void> forwardToTargetUserCallback) {
        NIMClient.getService(FriendService.class).addToBlackList(backList)
                .setCallback(forwardToTargetUserCallback);

    }

    /**
     * Sends the field changes for one friend. Results are logged and not reported to the caller.
     */
    public void updateFriendFields2(String account, Map<FriendFieldEnum, Object> extension) {
        NIMClient.getService(FriendService.class).updateFriendFields(account,extension).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Log.d(TAG,"更新好友字段 onSuccess ");
            }

            @Override
            public void onFailed(int code) {
                Log.d(TAG,"更新好友字段 onFailed ");
            }

            @Override
            public void onException(Throwable exception) {
                Log.d(TAG,"更新好友字段 onException "+exception.getMessage());

            }
        });
    }

}
