/*
 * Shows a bottom popup that hosts a ChatGiftLayout for sending gifts or buying diamonds. It
 * forwards the layout's choices to a GiftActionListener and logs analytics events. The constructor
 * only stores the balance, mode and listener. onCreate looks up the layout, opens it on the
 * recharge view when mode is 1, and registers a callback that relays recharge and send actions. It
 * then pushes the stored balance and a "$" hint into the layout. Later balance and price-list
 * updates go straight to the layout through the public setters.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.util.Log;

import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.bean.VipBean;
import com.velvaza.emojilibrary.gift.ChatGiftLayout;
import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

import app.util.GiftEventTracker;
import app.util.AnalyticsEvents;

import java.util.ArrayList;

public class GiftDialog extends BottomPopupView {

    public ChatGiftLayout giftLayout;

    public GiftActionListener listener;
    public Context hostContext;

    /**
     * Held only until onCreate() pushes it to the layout; after that, setDiamondNum updates the layout
     * directly.
     */
    public int diamondBalance = 0;
    /**
     * When mode is 1, the layout opens on its recharge view and LiveRechargeView is logged. Any
     * other value logs LivePageGiftView and leaves the layout on its initial view.
     */
    public int mode = 0;


    public GiftDialog(Context context, int diamondBalance, int mode, GiftActionListener listener) {
        super(context);

        this.hostContext = context;
        this.diamondBalance = diamondBalance;
        this.mode = mode;

        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_gift_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("GiftDialog", " 222 " + diamondBalance);
        giftLayout = findViewById(R.id.gift_layout);

        if (mode == 1) {
            AnalyticsEvents.reportEvent("LiveRechargeView");
            giftLayout.showRecharge();
        } else {
            AnalyticsEvents.reportEvent("LivePageGiftView");
        }

        giftLayout.setSelectGiftListener(new ChatGiftLayout.OnGiftActionListener() {

            @Override
            public void onRechargeSelected(VipBean.DataBean.PriceInfoBean priceInfoBean) {
                // A recharge pick is forwarded, logged and followed by dismiss only when a
                // listener is set; with no listener the popup stays open. The tier label is built
                // into the event name, so a label "A" logs LiveRechargeAClick.
                if (listener != null) {
                    listener.onRechargeSelected(priceInfoBean);

                    AnalyticsEvents.reportEvent("LiveRecharge" + priceInfoBean.label + "Click");
                    dismiss();
                }
            }

            @Override
            public void onRechargeShown() {
                // Switching between the recharge and gift views is only reported to analytics,
                // never to the listener.
                AnalyticsEvents.reportEvent("LiveGiftRechargeClick");
            }

            @Override
            public void onGiftSelected(GiftBean.DataBean.GiftInfoBean giftInfo) {
                // Selecting a gift only records a tracking event; nothing reaches the listener
                // until onGiftSend.
                GiftEventTracker.trackLiveGiftClick(hostContext, giftInfo);
            }

            @Override
            public void onGiftSend(GiftBean.DataBean.GiftInfoBean giftInfo) {
                Log.d("TAG", " 选中的礼物 " + giftInfo.money);
                Log.d("TAG", " 选中的礼物 " + giftInfo.name);
                if (listener != null) {
                    // Unlike a recharge pick, sending a gift does not dismiss, so several gifts
                    // can be sent while the popup stays open.
                    listener.onGiftSend(giftInfo);
                    AnalyticsEvents.reportEvent("LiveGiftSendClick");
                }
            }

            @Override
            public void onGiftListShown() {
                AnalyticsEvents.reportEvent("LiveRechargeBack");
            }
        });

        // This comes after the findViewById call because setDiamondNum dereferences giftLayout.
        setDiamondNum(diamondBalance);
        giftLayout.setRechargeHint("$");

    }

    /**
     * Both methods are null-guarded, so they are no-ops if called before onCreate().
     */
    public void pauseLayout() {
        if (giftLayout != null) {
            giftLayout.hideAccount();
        }
    }

    public void resumeLayout() {
        if (giftLayout != null) {
            giftLayout.showAccount();
        }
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

    /**
     * Dereferences giftLayout without a check; call only after onCreate() has run.
     */
    public void setDiamondList(ArrayList<VipBean.DataBean.PriceInfoBean> list) {
        giftLayout.setDiamondList(list);
    }

    public void setDiamondNum(int num) {
        Log.d("GiftDialog", " 获取用户账户余额成功 " + num);
        // Only the layout is updated; the diamondBalance field keeps the value given to the
        // constructor.
        giftLayout.setDiamondNum(num);
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    /**
     * Receives the two actions the dialog forwards: a chosen recharge tier and a gift to send.
     * Gift selection and view switches stay inside the dialog.
     */
    public interface GiftActionListener {
        void onRechargeSelected(VipBean.DataBean.PriceInfoBean priceInfoBean);
        void onGiftSend(GiftBean.DataBean.GiftInfoBean giftInfo);
    }
}
