/*
 * Loads one page of visitors from the gateway and groups them by visit date for the last seven
 * days. The mode argument decides whether pageNum resets, advances or stays the same, and a failed
 * next-page load undoes the advance. The raw JSON reply is parsed by hand. For each of the seven
 * day keys that has entries, a list of VisitorsBean is built, and the date-to-list map is passed
 * to showVisitors along with the mode. Login expiry and other failures go to separate view
 * callbacks that also receive the mode.
 */
package app.chat.presenter;

import com.ralvadex.seeuchat.entity.im.VisitorsBean;

import app.session.BasePresenter;
import app.chat.contract.PageView;
import app.chat.contract.VisitorView;
import app.http.HttpCallback;
import app.http.HttpRequests;
import compat.lifecycle.RequestContext;
import app.json.JsonArray;
import app.json.JsonMap;
import app.json.JsonUtil;
import app.util3.SignUtil;
import app.account.UserInfoManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class VisitorsPresenter extends BasePresenter<VisitorView> implements PageView {

    /**
     * Page counter shared across calls; it starts at 1 and changes only inside loadVisitors.
     */
    public int pageNum = 1;
    public ArrayList<VisitorsBean> visitors = new ArrayList<>();

    public VisitorsPresenter(VisitorView view) {

        super(view);
        new HashMap<>();
    }

    @Override
    public void loadVisitors(int mode) {

        // Cleared at the start of every load, whatever the mode; results go to the view as a map
        // rather than into this list.
        visitors.clear();

        String urlStr = "https://" + UserInfoManager.getInstance().getGateIpPort() + "/app/imtab/visitors/list";

        // Modes 1 and 3 restart at page 1, mode 2 moves to the next page, and any other mode
        // requests the current page again. Example: with pageNum 3, mode 2 requests page 4.
        if (mode == 1 || mode == 3) {
            pageNum = 1;
        } else if (mode == 2) {
            pageNum++;
        }

        SortedMap<Object, Object> requestMap = new TreeMap<>();
        requestMap.put("pageNum", pageNum);
        // Each page asks for 20 items. pageNum is sent as a number, but pageSize is sent as a
        // string.
        requestMap.put("pageSize", "20");

        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        long currentTime = System.currentTimeMillis();
        headers.put("CurTime", currentTime + "");  //当前时间毫秒数
        headers.put("Sign", SignUtil.sign(requestMap, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getToken());

        HttpRequests.postFormString(urlStr, headers, requestMap, (RequestContext) getView(), new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                String message = (String) data;
                int code = JsonUtil.parse(message).getInt("code");
                // Rolls back the advance from a failed next-page load so that a retry asks for the
                // same page. Example: page 4 returns a non-1000 code, so pageNum goes back to 3.
                if (code != 1000 && mode == 2) {
                    pageNum--;
                }
                if (code == 1000) {

                    //访客
                    JsonMap visitorsData = JsonUtil.parse(message).getMap("data");    //获取data属性
                    if (visitorsData != null) {
                        JsonMap visitorsSet = visitorsData.getMap("info");        //获取info属性

                        if (visitorsSet != null) {

                            // HashMap keeps no order, so the view has to sort the date keys itself
                            // if it needs them in order.
                            Map<String, ArrayList<VisitorsBean>> visitorsBySet = new HashMap<>();
                            //按日期分组,取最近7天
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Calendar calendar = Calendar.getInstance();
                            // Adding 0 days leaves the calendar at the current date and time, so
                            // the first key is today's date.
                            calendar.add(Calendar.DATE, 0);
                            for (int i = 0; i < 7; i++) {
                                ArrayList<VisitorsBean> subVisitorSet = new ArrayList<>();
                                // Keys are formatted as yyyy-MM-dd in the device's default time
                                // zone and must match the server's keys under info exactly, or
                                // that day is skipped.
                                String dateString = simpleDateFormat.format(calendar.getTime());
                                JsonArray arraySet = visitorsSet.getArray(dateString);
                                // Days with a missing or empty array get no entry, so the map
                                // holds between 0 and 7 keys. If info exists but no day matches,
                                // it is empty rather than null.
                                if (arraySet != null && arraySet.size() != 0) {
                                    for (int j = 0; j < arraySet.size(); j++) {

                                        JsonMap itemObject = arraySet.getMap(j);

                                        VisitorsBean item = new VisitorsBean(
                                                itemObject.getString("accid"),
                                                itemObject.getString("name"),
                                                itemObject.getString("headUrl"),
                                                itemObject.getInteger("online").intValue()
                                        );
                                        subVisitorSet.add(item);
                                    }
                                    visitorsBySet.put(dateString, subVisitorSet);
                                }
                                // Steps back one day per pass, so the seven passes cover today and
                                // the six days before it.
                                calendar.add(Calendar.DATE, -1);
                            }
                            // A null map goes to showVisitors only when data or info is missing.
                            // An info object with no matching days still yields an empty map.
                            getView().showVisitors(visitorsBySet, mode);
                        } else {
                            getView().showVisitors(null, mode);
                        }
                    } else {
                        getView().showVisitors(null, mode);
                    }
                } else if (code == 1102) {
                    getView().onVisitorsLoginExpired(mode);
                } else {
                    getView().onVisitorsLoadFailed(mode);
                }
            }

            @Override
            public void onError() {

                // Transport errors undo the next-page advance the same way failed codes do, so
                // pageNum again points at the last page that loaded.
                if (mode == 2) {
                    pageNum--;
                }
                getView().onVisitorsLoadFailed(mode);

            }
        });
    }
}
