package team.presenter;

import com.ralvadex.seeuchat.entity.team.TeamBean;

import androidx.lifecycle.LifecycleOwner;

import app.session.BasePresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;

import team.contract.TeamPresenter;
import team.contract.TeamView;

/**
 * Keeps the current page number across calls so that load type 2 can advance it.
 */
public class TeamPresenterImpl  extends BasePresenter<TeamView> implements TeamPresenter {

    /**
     * Starts at 1; type 1 resets it to 1 and type 2 increments it before the request is built.
     */
    public int page = 1;

    public TeamPresenterImpl(TeamView loginView) {
        super(loginView);

    }

    @Override
    public void loadPage(int loadType) {
        // 1: refresh from the first page, 2: load the next page
        if (loadType == 1) {
            page = 1;
        } else if (loadType == 2) {
            // The page is advanced before the request and is rolled back on error, so a failed
            // load followed by another "next page" requests the same page again.
            page++;
        }

        // Example: the second "next page" call after a refresh requests page 3.
        String url = "https://www.wanandroid.com/project/list/" + page + "/json?cid=294";

        // The view must also be an LifecycleOwner, or this cast throws.
        LifecycleOwner context = (LifecycleOwner) getView();
        HttpRequests.getRequest(url, context, TeamBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                TeamBean teamBeans = (TeamBean) o;
                // loadType is captured so the response is applied in the same mode it was
                // requested in.
                getView().showTeams(teamBeans.data.datas, loadType);
            }

            @Override
            public void onError() {
                if (loadType == 2) {
                    page--;
                }
                getView().showError(loadType);
            }
        });
    }
}
