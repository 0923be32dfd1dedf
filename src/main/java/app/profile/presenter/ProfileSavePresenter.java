/*
 * Saves edited personal data with one signed form POST and reports the outcome to a
 * ProfileSaveView. saveProfile puts its nine arguments into a key-sorted form map and signs that
 * map into the headers alongside AppId, CurTime and Token. It sends the request with the view cast
 * to RequestContext. The reply code selects onSaveSuccess, onNotLoggedIn or onError2.
 */
package app.profile.presenter;

import compat.lifecycle.RequestContext;

import app.session.BasePresenter;
import app.http.HttpRequests;
import app.http.HttpCallback;
import app.account.UserInfoManager;
import app.model.ApiResponse;
import app.util3.SignUtil;
import app.profile.view.ProfileSaveView;

import app.lifecycle.Presenter;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class ProfileSavePresenter extends BasePresenter<ProfileSaveView>
        implements Presenter {

    public ProfileSavePresenter(ProfileSaveView view) {
        super(view);
    }

    public void saveProfile(String name, String birthDay, String description,
                            String height, String weight, String education, String profession, String hobbies,
                            String photoJsonStr) {
        final String url = "https://" + UserInfoManager.getInstance().getHost() + "/app/metab/set/personal/data";
        SortedMap<String, String> map = new TreeMap<String, String>();

        // photoJsonStr is sent as the given string. Every field, including birthDay under the form
        // key birthday, is part of the signed map.
        map.put("photoJsonStr", photoJsonStr);
        map.put("name", name);
        map.put("birthday", birthDay);
        map.put("description", description);
        map.put("height", height);
        map.put("weight", weight);
        map.put("education", education);
        map.put("profession", profession);
        map.put("hobbies", hobbies);

        WeakHashMap<String, String> headMap = new WeakHashMap<String, String>();
        headMap.put("AppId", "YOUR_APP_ID");
        headMap.put("CurTime", "" + System.currentTimeMillis());
        headMap.put("Sign", SignUtil.sign(map, "YOUR_SIGN_KEY"));
        headMap.put("Token",  UserInfoManager.getInstance().getToken());
        HttpRequests.postFormRequest(url, headMap, map, (RequestContext) getView(), ApiResponse.class,
                new HttpCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        ApiResponse apiResponse = (ApiResponse) response;
                        // 1000 goes to onSaveSuccess and 1102 to onNotLoggedIn. Any other code
                        // reaches onError2 unchanged, with no toast here.
                        if (apiResponse.code == 1000) {
                            getView().onSaveSuccess();
                        } else if (apiResponse.code == 1102) {
                            getView().onNotLoggedIn();

                        } else {
                            getView().onError2(apiResponse.code);
                        }
                    }

                    @Override
                    public void onError() {
                        // A transport failure reports the fixed code 1004 on the same path as
                        // server error codes.
                        getView().onError2(1004);
                    }
                });

    }

}
