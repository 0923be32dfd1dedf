/*
 * Fetches the profile for a uid with a signed form POST and hands the result to a
 * ProfileDetailView. The AppId, CurTime, Sign and Token headers are built as in the other
 * presenters, and the view is cast to RequestContext for the request. The reply code selects
 * exactly one of showProfile, onNotLoggedIn or onError.
 */
package app.profile.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.entity.detail.profile.ProfileSelfDetailBean;

import compat.lifecycle.RequestContext;

import app.session.BasePresenter;
import app.http.HttpRequests;
import app.http.HttpCallback;
import app.account.UserInfoManager;
import app.profile.view.ProfileDetailView;
import app.profile.view.ProfileLoadView;
import app.util3.ErrorMessages;
import app.util3.SignUtil;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class ProfileDetailPresenter extends BasePresenter<ProfileDetailView>
        implements ProfileLoadView {

    public ProfileDetailPresenter(ProfileDetailView view) {
        super(view);
    }

    @Override
    public void loadProfile(String uid) {
        final String url = "https://" + UserInfoManager.getInstance().getHost() + "/app/metab/profile/self";

        // uid is the only form field and therefore the only signed value.
        SortedMap<String, String> map = new TreeMap<String, String>();

        map.put("uid", uid);

        WeakHashMap<String, String> headMap = new WeakHashMap<String, String>();
        headMap.put("AppId", "YOUR_APP_ID");
        headMap.put("CurTime", "" + System.currentTimeMillis());
        headMap.put("Sign", SignUtil.sign(map, "YOUR_SIGN_KEY"));
        headMap.put("Token", UserInfoManager.getInstance().getToken());
        HttpRequests.postFormRequest(url,
                headMap,
                map,
                (RequestContext) getView(),
                ProfileSelfDetailBean.class,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        ProfileSelfDetailBean apiResponse = (ProfileSelfDetailBean) response;
                        // 1000 shows data.profileInfo, and 1102 goes to onNotLoggedIn. Other codes
                        // show the ErrorMessages text as a short toast, then call onError.
                        if (apiResponse.code == 1000) {
                            getView().showProfile(apiResponse.data.profileInfo);
                        } else if (apiResponse.code == 1102) {
                            getView().onNotLoggedIn();
                        } else {
                            String message = ErrorMessages.getErrorMessage(apiResponse.code);
                            ToastUtils.showShort(message);
                            getView().onError();
                        }
                    }

                    @Override
                    public void onError() {
                        // A transport failure calls onError without a toast, so the view gets the
                        // same call as for a server error code.
                        getView().onError();
                    }
                }
        );
    }
}
