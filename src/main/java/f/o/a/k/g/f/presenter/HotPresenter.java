/*
 * Loads pages of recommended anchors for a given state and passes the results to a HotListView.
 * loadRecommend takes a load type: 1 and 3 reset to page 1, 2 moves to the next page, and other
 * values repeat the current page. pageNum persists between calls. rollBackPage steps it back when
 * a load-more does not return records, so that page is retried. Each callback passes the type back
 * to the view.
 */
package f.o.a.k.g.f.presenter;

import com.ralvadex.seeuchat.entity.hot.HotBean;

import androidx.lifecycle.LifecycleOwner;

import app.session.BasePresenter;
import app.account.UserInfoManager;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.util3.SignUtil;
import f.o.a.k.g.f.contract.HotListView;
import f.o.a.k.g.f.contract.HotPager;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class HotPresenter extends BasePresenter<HotListView> implements HotPager {

    /**
     * The last page number requested, shared by every call to loadRecommend.
     */
    public int pageNum = 1;


    public HotPresenter(HotListView target) {
        super(target);
    }

    @Override
    public void loadRecommend(int type, String state) {
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/anchor/recommend/list";

        if (type == 1 || type == 3) {
            pageNum = 1;
        } else if (type == 2) {
            // Incremented before the request is sent and stepped back if the load-more fails.
            pageNum++;
        }
        // Remembers which page this call asked for, so a late failure does not undo a newer call's
        // change.
        final int requestedPage = pageNum;

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", "20");
        // The state is part of the signed params, so it also affects the signature.
        params.put("state", state);

        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", String.valueOf(System.currentTimeMillis()));
        headers.put("Sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getUserToken());

        HttpRequests.postFormRequest(url, headers, params, (LifecycleOwner) getView(),
                HotBean.class, new HttpCallback() {

                    @Override
                    public void onError() {
                        rollBackPage(type, requestedPage);
                        getView().onLoadError(type);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        HotBean bean = (HotBean) o;
                        switch (bean.code) {
                            case 1000:
                                getView().showRecords(bean.data.info.records, type);
                                break;

                            case 1102:
                                // An expired token also steps back a load-more, so the page is
                                // retried after signing in again.
                                rollBackPage(type, requestedPage);
                                getView().onTokenExpired(type);
                                break;

                            default:
                                rollBackPage(type, requestedPage);
                                getView().onLoadError(type);
                        }
                    }
                });
    }

    /**
     * Only load-more calls advance the counter, so only they are undone. The step back happens
     * only if pageNum still equals the page this call asked for. For example, a failed request for
     * page 4 returns the counter to 3. But if a refresh has already reset it to 1, the counter is
     * left alone.
     */
    private void rollBackPage(int type, int requestedPage) {
        if (type == 2 && pageNum == requestedPage) {
            pageNum--;
        }
    }
}
