/*
 * Callbacks a fans screen receives: loaded records, a failed load, or an expired session, each
 * carrying the request type.
 */
package app.friend.list.contract;

import com.ralvadex.seeuchat.entity.friend.ChumBean;

import app.lifecycle.BaseView;

import java.util.ArrayList;

public interface FansView extends BaseView{
    //加载失败
    void onLoadFailed(int type);

    //加载list
    void showFansList(ArrayList<ChumBean.ChumInfoRecords> list, int type);

    void onSessionExpired(int type);

}
