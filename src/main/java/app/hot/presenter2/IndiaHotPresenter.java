/*
 * Fetches pages of anchor records for state IN from the gateway's list endpoint and passes them to
 * an IndiaListView. The page counter moves by load pattern before each request and is moved back
 * after a failed load-more. Parameters are signed in sorted key order into the headers, and the
 * request is tied to the view's lifecycle. The response code picks the list, empty or error
 * callback.
 */
package app.hot.presenter2;

import com.ralvadex.seeuchat.entity.hot.HotBean;

import androidx.lifecycle.LifecycleOwner;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.hot.contract.IndiaListPresenter;
import app.hot.contract.IndiaListView;
import app.util3.SignUtil;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class IndiaHotPresenter extends BasePresenter<IndiaListView> implements IndiaListPresenter {
    /**
     * Number of the last requested page, starting at 1 and kept between calls.
     */
    public int page = 1;

    public IndiaHotPresenter(IndiaListView view) {
        super(view);
    }

    @Override
    public void loadPage(int loadPattern) {
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/anchor/list";

        SortedMap<String, Object> treeMap;
        // Example: pattern 1 sets page to 1, and a following pattern 2 sends pageNum 2; a failure
        // there brings it back to 1. Pattern values other than 1, 2 and 3 leave page as it is.
        if (loadPattern == 1 || loadPattern == 3) {
            page = 1;
        } else if (loadPattern == 2) {//加载更多
            // The page is rolled back below if the load-more request fails.
            page++;
        }

        // Sorted keys give SignUtil.sign a fixed parameter order: pageNum, pageSize, state.
        treeMap = new TreeMap<>();
        treeMap.put("pageNum", page);
        treeMap.put("pageSize", "20");
        treeMap.put("state", "IN");

        WeakHashMap<String, String> headMap = new WeakHashMap<>();
        headMap.put("AppId", "YOUR_APP_ID");
        headMap.put("CurTime", System.currentTimeMillis() + "");
        headMap.put("Sign", SignUtil.sign(treeMap, "YOUR_SIGN_KEY"));
        headMap.put("Token", UserInfoManager.getInstance().getUserToken());
        // The view must implement LifecycleOwner, because getView() is cast to it here.
        HttpRequests.postFormRequest(url, headMap, treeMap, (LifecycleOwner) getView(), HotBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                HotBean bean = (HotBean) obj;
                // 1000 delivers the records, 1102 reports an empty result, and any other code
                // counts as a failure, the same as onError.
                switch (bean.code) {
                    case 1000:
                        getView().showList(bean.data.info.records, loadPattern);
                        break;
                    case 1102:
                        getView().showEmpty(loadPattern);
                        break;
                    default:
                        if (loadPattern == 2) {
                            page--;
                        }
                        getView().showError(loadPattern);
                        break;
                }
            }

            @Override
            public void onError() {
                if (loadPattern == 2) {
                    page--;
                }
                getView().showError(loadPattern);
            }
        });
    }
}
