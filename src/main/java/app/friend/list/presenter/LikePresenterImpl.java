/*
 * Loads the like list in pages of 20 and passes each result to the view. loadPage updates the
 * shared page counter, signs the form parameters, posts them, and routes the reply by code. Code
 * 1000 shows the records and 1102 reports an expired session. Other codes and transport errors
 * report a failure, and a failed next-page load rolls the counter back.
 */
package app.friend.list.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.entity.friend.ChumBean;

import compat.lifecycle.RequestContext;

import app.session.BasePresenter;
import app.account.UserInfoManager;
import app.friend.list.contract.LikePresenter;
import app.friend.list.contract.LikeView;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.util3.ErrorMessages;
import app.util3.SignUtil;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class LikePresenterImpl extends BasePresenter<LikeView> implements LikePresenter {

    /**
     * Page sent by the last request; starts at 1 and is written only by loadPage and its
     * callbacks.
     */
    public int pageNum = 1;

    public LikePresenterImpl(LikeView view) {
        super(view);
    }

    @Override
    public void loadPage(final int type) {

        // The gateway host and port are read again on each call.
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/anchor/like/list";

        // type 1 or 3 restarts from the first page, type 2 loads the next page
        if (type == 1 || type == 3) {
            pageNum = 1;
        } else if (type == 2) {
            // The counter moves before the response arrives and moves back on failure, so the
            // next type 2 asks for the same page again.
            pageNum++;
        }

        // With pageNum at 3, a type 2 call posts page 4; if it fails, pageNum returns to 3, so the
        // next type 2 posts 4 again. A type outside 1 to 3 reposts the current page.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", "20");

        WeakHashMap<String, Object> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", System.currentTimeMillis() + "");
        // The signature covers the sorted params, so it must be computed after pageNum is set.
        headers.put("Sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getUserToken());

        // The reply is parsed as ChumBean, the same shape the chum list uses. The view must also
        // implement RequestContext, or this cast throws.
        HttpRequests.postFormRequest(url, headers, params, (RequestContext) getView(), ChumBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                ChumBean response = (ChumBean) o;
                switch (response.code) {
                    case 1000:
                        getView().showLikeList(response.data.info.records, type);
                        break;
                    case 1102:
                        getView().onSessionExpired(type);
                        break;
                    default:
                        ToastUtils.showShort(ErrorMessages.getErrorMessage(response.code));
                        if (type == 2) {
                            pageNum--;
                        }
                        getView().onLoadFailed(type);
                        break;
                }
            }

            @Override
            public void onError() {
                if (type == 2) {
                    pageNum--;
                }
                getView().onLoadFailed(type);
            }
        });
    }
}
