/*
 * View callbacks for the nearby list. Each one carries the load type that started the request.
 */
package f.o.a.k.g.e.contract;

import com.ralvadex.seeuchat.entity.nearby.NearbyRecords;

import app.lifecycle.BaseView;

import java.util.ArrayList;

public interface NearbyListView extends BaseView {
    void showRecords(ArrayList<NearbyRecords> records, int type);

    void onTokenExpired(int type);

    void onLoadError(int type);
}
