/*
 * Drops down a partial-shadow popup that lists four regions, each with a flag drawable and a
 * localized name, and reports the tapped one to the EventListener. The constructor builds the
 * counties list. onCreate sets up a vertical RecyclerView with a drawable divider and a
 * CountyAdapter over that list. An item click sends the entry's drawable, name and position, then
 * dismisses. onShow and onDismiss call through to the base class and write a log line.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.hot.CountyBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.hot.adapter.CountyAdapter;
import app.callback.EventListener;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;

public class ChooseCountyDialog extends PartShadowPopupView {

    public Context hostContext;

    public EventListener listener;

    public CountyAdapter countyAdapter;

    public ArrayList<CountyBean> counties;

    public ChooseCountyDialog(Context context, EventListener listener) {
        super(context);
        hostContext = context;

        this.listener = listener;

        if (counties == null) {
            counties = new ArrayList<>();

            // Entries are added in this order, and that order fixes the positions reported on
            // click: 0 for the first entry through 3 for the last.
            counties.add(new CountyBean(R.drawable.ic_us, hostContext.getString(R.string.us)));
            counties.add(new CountyBean(R.drawable.ic_ind, hostContext.getString(R.string.uk)));
            counties.add(new CountyBean(R.drawable.ic_fr, hostContext.getString(R.string.france)));
            counties.add(new CountyBean(R.drawable.ic_ch, hostContext.getString(R.string.china)));
        }

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_choose_county;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        RecyclerView interestRv = findViewById(R.id.mRecyclerView);
        // The 1 is the vertical orientation value, which matches the vertical LinearLayoutManager
        // set below. The drawable replaces the default divider line.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(hostContext, 1);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(hostContext, R.drawable.shape3));

        interestRv.addItemDecoration(dividerDecoration);
        interestRv.setLayoutManager(new LinearLayoutManager(hostContext));
        // Click positions are used as indexes into counties, so this relies on the adapter showing
        // the list in the same order.
        countyAdapter = new CountyAdapter(R.layout.item_county, counties);
        interestRv.setAdapter(countyAdapter);

        countyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap on the third row gives position 2, so the third entry added in the
                // constructor is sent, followed by dismiss.
                listener.onEvent(counties.get(position).drawable, counties.get(position).name, position);
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    @Override
    public void onShow() {
        super.onShow();

        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

}
