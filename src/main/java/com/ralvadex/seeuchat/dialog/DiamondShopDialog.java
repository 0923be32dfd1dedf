/*
 * Slides up a bottom popup that lists diamond price tiers and tells an ActionListener which tier
 * was picked, or that the popup closed without a pick. onCreate binds priceList to a vertical
 * RecyclerView through VipPriceAdapter. A tap marks selected, sends the row position to onSelect,
 * reports an analytics event with that tier's actualAmount and source, then dismisses. The dismiss
 * override sends onCancel only while selected is still false.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.kochava.base.Tracker;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.vip.adapter.VipPriceAdapter;
import app.util.AnalyticsEvents;
import app.callback.ActionListener;
import app.account.UserInfoManager;

import java.util.List;

/**
 * @description: 钻石礼包弹窗
 */
public class DiamondShopDialog extends BottomPopupView {

    public Context hostContext;
    public ActionListener listener;

    public VipPriceAdapter priceAdapter;
    public List<VipBean.DataBean.PriceInfoBean> priceList; // 钻石挡位数据
    public String source;// 用来打点的

    /**
     * Set before dismiss() runs in the item click, so the dismiss() override skips onCancel after a selection.
     */
    public boolean selected = false;

    /**
     * activityName is kept as source and attached to both the analytics click event and the
     * tracking event.
     */
    public DiamondShopDialog(Context context, List<VipBean.DataBean.PriceInfoBean> priceList, String activityName, String mode, ActionListener listener) {
        super(context);

        hostContext = context;
        this.listener = listener;

        this.priceList = priceList;
        this.source = activityName;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.diamond_shop_dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        RecyclerView vip_price_listView = findViewById(R.id.mRecyclerView);
        vip_price_listView.setLayoutManager(new LinearLayoutManager(hostContext));
        priceAdapter = new VipPriceAdapter(R.layout.recy_diamond_item,priceList);
        vip_price_listView.setAdapter(priceAdapter);

        priceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selected = true;
                // The position is sent as a string, so the second row sends "1". The caller maps
                // it back to the tier in its own list.
                listener.onSelect(String.valueOf(position));

                // priceList.get(position) assumes the adapter shows priceList in the same order.
                AnalyticsEvents.reportEventMethodResult("Diamonds_intercept_click", priceList.get(position).actualAmount, source);

                dismiss();
            }
        });


        // The tracking event carries the account id, so it is sent only for logged-in users, once
        // each time onCreate runs.
        if (UserInfoManager.getInstance().isLoggedIn())
            sendDiamondEvent();
    }

    /**
     * 打点用
     */
    public final void sendDiamondEvent() {
        // Builds an event named Client_Diamond with the current account id as user id and a
        // diamond_dialog_source field holding source.
        Tracker.sendEvent(new Tracker.Event("Client_Diamond")
                .setName("Client_Diamond")
                .setUserId(UserInfoManager.getInstance().getAccid())
                .addCustom("diamond_dialog_source", source));
    }


    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public void dismiss() {
        // super.dismiss() runs before the cancel check, so onCancel reaches the listener after
        // closing has begun.
        super.dismiss();

        if (listener != null && !selected)
            listener.onCancel();
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }
}
