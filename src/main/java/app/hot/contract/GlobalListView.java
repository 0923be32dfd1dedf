/*
 * Receives a page of records, an empty result or an error, each tagged with the requested load
 * pattern.
 */
package app.hot.contract;

import com.ralvadex.seeuchat.entity.hot.HotRecords;

import app.lifecycle.BaseView;

import java.util.ArrayList;

public interface GlobalListView extends BaseView {
    void showList(ArrayList<HotRecords> list, int loadPattern);

    void showEmpty(int loadPattern);

    void showError(int loadPattern);
}
