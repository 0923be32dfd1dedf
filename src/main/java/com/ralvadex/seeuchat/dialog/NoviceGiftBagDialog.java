/*
 * Fills a new-user bundle popup from vipInfo.goodsInfo and hands that goods entry to a
 * GoodsSelectListener when the user buys. onCreate() binds the views and writes the bonus
 * diamonds, the VIP days, the struck-through original price and the discounted price. It then sets
 * the countdown's start time from a stored end time and vipInfo.sends, and starts the timer.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.pay.SmallVipBean;
import com.lxj.xpopup.core.CenterPopupView;
import com.talvivel.lib_common.weight.SnapUpCountDownTimerView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;
import app.util3.Throttle;
import app.callback.ActionListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Popup offering the new-user bundle, with a countdown that closes the popup when it runs out.
 * listener and vipInfo must be assigned before onCreate() runs, since onCreate() reads vipInfo right away.
 */
public class NoviceGiftBagDialog extends CenterPopupView implements View.OnClickListener {

    /**
     * Receives the goods entry of vipInfo when the buy button is accepted.
     */
    public interface GoodsSelectListener {
        void onGoodsSelected(SmallVipBean.SmallVipData.SmallVipInfo.GoodsInfoBean goodsInfoBean);
    }

    public NoviceGiftBagDialog.GoodsSelectListener listener;

    public SmallVipBean.SmallVipData.SmallVipInfo vipInfo;

    protected NoviceGiftBagDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvCoinCount = findViewById(R.id.tv_coin_count);
        TextView tvVipCount = findViewById(R.id.tv_vip_count);
        TextView tvOriPrice = findViewById(R.id.tv_price_origin);
        TextView tvDisPrice = findViewById(R.id.tv_price_discount);
        TextView tvBuyNow = findViewById(R.id.tv_buy);
        SnapUpCountDownTimerView timerView = findViewById(R.id.cv_countdownView);

        // vipInfo and its goodsInfo must be non-null here, or these reads throw
        // NullPointerException.
        Log.d("TTT", " giftingDiamond "  + vipInfo.goodsInfo.giftingDiamond);
        tvCoinCount.setText(vipInfo.goodsInfo.giftingDiamond +" ");
        tvVipCount.setText("+  " + vipInfo.goodsInfo.giftingVipDays + " days VIP");
        // label is shown as the original price and actualAmount as the discounted one, each placed
        // directly after the symbol with no space.
        tvOriPrice.setText(vipInfo.goodsInfo.symbol + vipInfo.goodsInfo.label);
        tvDisPrice.setText(vipInfo.goodsInfo.symbol + vipInfo.goodsInfo.actualAmount);
        tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线

        tvBuyNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called, and the popup dismissed, only when checkTime1(1000)
                // returns false and a listener is set; otherwise the click does nothing.
                if(!Throttle.checkTime1(1000)) {
                    if(listener != null) {
                        listener.onGoodsSelected(vipInfo.goodsInfo);
                        dismiss();
                    }
                }
            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        int h = 0;
        int m = 0;
        int s = 0;

        // When the stored NewUserBagEndTime is not later than the current time, h, m and s stay 0
        // and the timer is set to 0, 0, 0.
        long endTime = SPUtils.getInstance().getLong("NewUserBagEndTime");
        if (endTime > TimeUtils.getNowMills()) {
            // vipInfo.sends is read as milliseconds and formatted in GMT, so only its time of day
            // survives, and 24 is then added to the hour. For sends = 3,723,000 the text is
            // "01:02:03", giving 25 h, 2 m and 3 s. A sends of 90,000,000 (25 hours) also formats
            // as "01:00:00" and so becomes 25 h.
            String time = sdf.format(new Date(vipInfo.sends));
            h = Integer.parseInt(time.substring(0, 2)) + 24;
            m = Integer.parseInt(time.substring(3, 5));
            s = Integer.parseInt(time.substring(6, 8));
        }

        timerView.setTime(h, m, s);
        // The timer's onCancel callback dismisses the popup; its onSelect callback does nothing.
        timerView.startTimer(new ActionListener() {
            @Override
            public void onSelect(String value) {

            }

            @Override
            public void onCancel() {
                dismiss();
            }
        });
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        // The popup is 85% as wide as the value XPopupUtils.getWindowWidth returns for this
        // context.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.85f);
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_new_user_gift_bag;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }
}
