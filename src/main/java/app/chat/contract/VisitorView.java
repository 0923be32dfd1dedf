/*
 * View callbacks for visitors: grouped lists keyed by String with a float status, or failure
 * states.
 */
package app.chat.contract;

import com.ralvadex.seeuchat.entity.im.VisitorsBean;

import app.lifecycle.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface VisitorView extends BaseView {
    void showVisitors(Map<String, ArrayList<VisitorsBean>> data, int floatStatus);

    /**
     * Failure and login-expiry each pass one int alongside the callback.
     */
    void onVisitorsLoadFailed(int todayCount);

    void onVisitorsLoginExpired(int status);
}
