/*
 * Fetches the anchor's blacklist in pages of 20 and hands the result to its view. loadPage sets
 * the shared page counter, signs the form parameters, posts them to the gateway and routes the
 * reply by its code. Code 1000 shows the records and 1102 reports an expired login. Any other
 * code, or a transport error, reports a failure and rolls back a next-page counter.
 */
package app.anchor.blacklist.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.entity.black.BlackListBean;

import compat.lifecycle.RequestContext;

import app.session.BasePresenter;
import app.anchor.blacklist.contract.BlackListPresenter;
import app.anchor.blacklist.contract.BlackListView;
import app.account.UserInfoManager;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.util3.ErrorMessages;
import app.util3.SignUtil;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class BlackListPresenterImpl extends BasePresenter<BlackListView> implements BlackListPresenter {
    /**
     * Page sent by the last request; starts at 1 and is changed only by loadPage and its
     * callbacks.
     */
    public int pageNum = 1;

    public BlackListPresenterImpl(BlackListView view) {
        super(view);
    }

    @Override
    public void loadPage(final int type) {
        // Host and port are read from the user's gate info on every call, not cached here.
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/anchor/black/list";
        // type 1 or 3 restarts from the first page, type 2 loads the next page
        if (type == 1 || type == 3) {
            pageNum = 1;
        } else if (type == 2) {
            // The counter is bumped before the request and is rolled back when the load fails,
            // so a retry of type 2 requests the same page again.
            pageNum++;
        }

        // TreeMap keeps keys sorted, so the signer sees pageNum before pageSize; params must be
        // complete before signing.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", "20");

        WeakHashMap<String, Object> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", System.currentTimeMillis() + "");
        headers.put("Sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getUserToken());

        // The view is cast to RequestContext, so any BlackListView passed in must also implement
        // it, or this throws ClassCastException.
        HttpRequests.postFormRequest(url, headers, params, (RequestContext) getView(), BlackListBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                BlackListBean response = (BlackListBean) o;
                switch (response.code) {
                    case 1000:
                        getView().showBlackList(response.data.info.records, type);
                        break;
                    case 1102:
                        getView().onLoginExpired();
                        break;
                    default:
                        ToastUtils.showShort(ErrorMessages.getErrorMessage(response.code));
                        if (type == 2) {
                            pageNum--;
                        }
                        getView().onLoadFailed(type);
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
