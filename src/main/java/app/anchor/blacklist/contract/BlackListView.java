/*
 * Callbacks a blacklist screen receives: a loaded page of records, an expired login, or a failed
 * load.
 */
package app.anchor.blacklist.contract;

import com.ralvadex.seeuchat.entity.black.BlackListRecords;

import app.lifecycle.BaseView;

import java.util.ArrayList;

public interface BlackListView extends BaseView{
    void showBlackList(ArrayList<BlackListRecords> list, int type);

    void onLoginExpired();

    void onLoadFailed(int type);
}
