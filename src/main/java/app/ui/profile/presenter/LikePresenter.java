/*
 * Sends a signed form POST that likes or unlikes a uid, then reports the result code to the
 * LikeView. State 1 posts to /app/anchor/to/likelist, and any other state posts to
 * /app/anchor/leave/likelist. Headers use the same app id, time, signature and token scheme. On
 * code 1000 the view gets a state and the server's like number. Code 1102 means an expired login,
 * and other codes toast and fail.
 */
package app.ui.profile.presenter;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.entity.detail.profile.LikeBean;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.ui.profile.contract.LikePresenterContract;
import app.ui.profile.contract.LikeView;
import app.util3.ErrorMessages;
import app.util3.SignUtil;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class LikePresenter extends BasePresenter<LikeView> implements LikePresenterContract {

  public LikePresenter(LikeView view) {
    super(view);
  }

  @Override
  public void updateLike(final String uid, final int state) {
    String url;

    if (state == 1) {
      url = "https://" + UserInfoManager.getInstance().getServerHost() + "/app/anchor/to/likelist";
    } else {
      url = "https://" + UserInfoManager.getInstance().getServerHost() + "/app/anchor/leave/likelist";
    }

    Log.i("TTT", url + "===" + uid);

    SortedMap<String, String> params = new TreeMap<>();
    params.put("uid", uid);

    WeakHashMap<String, String> headers = new WeakHashMap<>();
    headers.put("AppId", "APP_ID_PLACEHOLDER");
    headers.put("CurTime", System.currentTimeMillis() + "");
    // Signed over params before sending, so any param added later would not be covered.
    headers.put("Sign", SignUtil.sign(params, "SIGN_KEY_PLACEHOLDER"));
    headers.put("Token", UserInfoManager.getInstance().getToken());

    // The response is parsed as LikeBean so its data.likeNumber can be read.
    HttpRequests.postFormRequest(url, headers, params, (LifecycleOwner) getView(), LikeBean.class,
        new HttpCallback() {
          @Override
          public void onSuccess(Object obj) {
            LikeBean likeBean = (LikeBean) obj;
            int code = likeBean.code;

            // Example: sending state 1 reports 0 back, and any other state, such as 0 or 2,
            // reports 1. likeBean.data is read only on this code.
            if (code == 1000) {
              // the view receives the toggled like state
              getView().onLikeSuccess(state == 1 ? 0 : 1, likeBean.data.likeNumber);
            } else if (code == 1102) {
              getView().onLoginExpired();
            } else {
              ToastUtils.showShort(ErrorMessages.getErrorMessage(code));
              getView().onLikeFailed();
            }
          }

          @Override
          public void onError() {
            // Transport errors report failure without a toast.
            getView().onLikeFailed();
          }
        });
  }
}
