/*
 * Loads pages of nearby users and hands the results to a NearbyListView. loadPage takes a load
 * type: 1 and 3 reload from page 1, 2 loads the next page, and other values repeat the current
 * page. pageNum is shared across calls. Failed load-more requests step it back so the same page is
 * asked for again. Every callback passes the type back to the view.
 */
package f.o.a.k.g.e.presenter;

import com.ralvadex.seeuchat.entity.nearby.NearbyBean;

import androidx.lifecycle.LifecycleOwner;

import app.session.BasePresenter;
import app.account.UserInfoManager;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.util3.SignUtil;
import f.o.a.k.g.e.contract.NearbyListView;
import f.o.a.k.g.e.contract.NearbyPager;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class NearbyPresenter extends BasePresenter<NearbyListView> implements NearbyPager {

    /**
     * The last page number requested. The counter starts at 1, before any page has loaded.
     */
    public int pageNum = 1;


    public NearbyPresenter(NearbyListView target) {
        super(target);
    }

    @Override
    public void loadPage(int type) {
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/anchor/nearby/list";

        if (type == 1 || type == 3) {
            pageNum = 1;
        } else if (type == 2) {
            // The counter advances before the request and is rolled back if that request fails,
            // so a failed load-more retries the same page on the next call.
            pageNum++;
        }
        // Snapshot of the page this call asks for, so the callbacks can tell whether a later call
        // has already moved pageNum.
        final int requestedPage = pageNum;

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("pageNum", pageNum);
        // The page size is sent as a string, while the page number is sent as an int.
        params.put("pageSize", "20");

        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", String.valueOf(System.currentTimeMillis()));
        // The signature is computed over the sorted params map that is posted next.
        headers.put("Sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getUserToken());

        HttpRequests.postFormRequest(url, headers, params, (LifecycleOwner) getView(),
                NearbyBean.class, new HttpCallback() {

                    @Override
                    public void onError() {
                        // The rollback happens only when no later call has changed the counter.
                        // For example, a load-more of page 3 that fails puts pageNum back to 2, so
                        // the next load-more asks for page 3 again.
                        if (type == 2 && pageNum == requestedPage) pageNum--;
                        getView().onLoadError(type);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        NearbyBean bean = (NearbyBean) o;
                        // Any code other than 1000 is also treated as a failed load-more and rolls
                        // back under the same rule.
                        if (bean.code != 1000 && type == 2 && pageNum == requestedPage) pageNum--;
                        switch (bean.code) {
                            case 1000:
                                // Assumes data, info and records are present whenever the code is
                                // 1000.
                                getView().showRecords(bean.data.info.records, type);
                                break;

                            case 1102:
                                getView().onTokenExpired(type);
                                break;

                            default:
                                getView().onLoadError(type);
                        }
                    }
                });
    }
}
