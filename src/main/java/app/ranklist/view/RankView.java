/*
 * Callbacks through which a presenter delivers a loaded ranking list, a login-required result or a
 * load failure.
 */
package app.ranklist.view;

import com.ralvadex.seeuchat.entity.rich.RichListData;

import app.lifecycle.BaseView;

import java.util.ArrayList;

public interface RankView extends BaseView {

    void showRankList(ArrayList<RichListData> list, int rank, long str);

    void showLoginRequired(int refresh);

    void showLoadError(int refresh);

}
