/*
 * Loads one page of a project list over HTTP and hands it to a HotListView, keeping the current
 * page number between calls. loadPage adjusts page from the tag and requests that page, passing
 * the view as lifecycle owner. It then calls showPage with the parsed entries or showError,
 * echoing the tag back. The view must also be a LifecycleOwner, or the cast fails.
 */
package app.hot.presenter;

import com.ralvadex.seeuchat.entity.hot.CommonBean;

import androidx.lifecycle.LifecycleOwner;

import app.session.BasePresenter;
import app.http.HttpRequests;
import app.http.HttpCallback;
import app.hot.view.HotListLoadView;
import app.hot.view.HotListView;

public class HotListPresenter extends BasePresenter<HotListView> implements HotListLoadView {

    public int page = 1;// 当前页码
    private final int PAGE_REFRESH = 1;
    private final int PAGE_DOWN = 2;
    private final int PAGE_UP = 3;

    public HotListPresenter(HotListView host) {
        super(host);
    }

    @Override
    public void loadPage(int tag) {
        // Refresh and up both restart at page 1 and down advances one page; any other tag reloads
        // the current page unchanged.
        if (tag == PAGE_REFRESH || tag == PAGE_UP) {
            page = 1;
        } else if (tag == PAGE_DOWN) {
            page++;
        }
        HttpRequests.getRequest("https://www.wanandroid.com/project/list/" + page + "/json?cid=294", (LifecycleOwner) getView(), CommonBean.class, new HttpCallback() {

            @Override
            public void onError() {
                // On error a failed PAGE_DOWN rolls the counter back to the last loaded page.
                if (tag == PAGE_DOWN) {
                    page--;
                }
                getView().showError(tag);
            }

            @Override
            public void onSuccess(final Object result) {
                CommonBean commonBean = (CommonBean) result;
                getView().showPage(commonBean.data.datas, tag);
            }
        });
    }
}
