/*
 * Lists visitors grouped by day. Each outer row is a date string that also keys a map of that
 * day's visitors, shown in a nested four-column grid. Keys for today and yesterday are worked out
 * once in yyyy-MM-dd form and get localised labels, and taps in an inner grid go to the listener
 * set through setListener.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.VisitorsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class VisitorDateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VisitorClickListener listener;
    public Map<String, ArrayList<VisitorsBean>> visitorsByDate;
    public String today, yesterday;
    public Context context;

    public VisitorDateAdapter(Context context, int layoutResId, ArrayList<String> data, Map<String, ArrayList<VisitorsBean>> visitorsByDate) {
        super(layoutResId, data);
        this.context = context;
        this.visitorsByDate = visitorsByDate;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        // Adding zero days leaves the calendar at the current time; the next add moves it back one
        // day to get yesterday.
        calendar.add(Calendar.DATE, 0);
        today = dateFormat.format(calendar.getTime());

        calendar.add(Calendar.DATE, -1);
        yesterday = dateFormat.format(calendar.getTime());
    }

    @Override
    public void convert(BaseViewHolder helper, String date) {
        // The labels are fixed at construction, so an adapter kept past midnight still labels the
        // previous day's keys. Only the today and yesterday rows show the line view; other rows
        // hide it with GONE.
        if (date.equals(today)) {
            helper.setText(R.id.tv_date, context.getResources().getString(R.string.im_message_today));
            helper.setVisible(R.id.line, true);
        } else if (date.equals(yesterday)) {
            helper.setText(R.id.tv_date, context.getResources().getString(R.string.im_message_yesterday));
            helper.setVisible(R.id.line, true);
        } else {
            helper.setText(R.id.tv_date, date);
            helper.setGone(R.id.line, true);
        }

        RecyclerView views = helper.getView(R.id.rv_visitor);
        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // keeps the visitors of its previous date. The visitor list is whatever the map holds for
        // this exact date string.
        views.setLayoutManager(new GridLayoutManager(context, 4));
        VisitorsAdapter visitorsAdapter = new VisitorsAdapter(R.layout.item_visitor_person, context, visitorsByDate.get(date));

        visitorsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position is the index inside this date's grid, not in the outer list. listener
                // is read when the tap happens, so setListener must run before any tap.
                VisitorDateAdapter.this.listener.onVisitorClick(((VisitorsBean) adapter.getItem(position)).accid, ((VisitorsBean) adapter.getItem(position)).headUrl, position);
            }
        });

        views.setAdapter(visitorsAdapter);
    }

    public void setListener(VisitorClickListener listener) {
        this.listener = listener;
    }

    public interface VisitorClickListener {
        void onVisitorClick(String id, String url, int position);
    }
}
