/*
 * View callbacks for the hot list. Each one carries the load type of the request.
 */
package f.o.a.k.g.f.contract;

import com.ralvadex.seeuchat.entity.hot.HotRecords;

import app.lifecycle.BaseView;

import java.util.ArrayList;

public interface HotListView extends BaseView {
    void onLoadError(int type);

    void onTokenExpired(int type);

    void showRecords(ArrayList<HotRecords> records, int type);
}
