/*
 * Shows a centered VIP offer popup built from a price amount, a currency symbol and an optional
 * day count, all passed as strings. onCreate fills in the current price, a struck-through price at
 * twice the amount and the bonus days. It then counts down to the deadline held by
 * NewUserBagManager, hiding the timer row when that deadline has passed. The popup dismisses
 * itself when the timer view calls back onCancel. Confirm reports onSelect and close reports
 * onCancel, each before dismissing.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.widget.NewUserVipCountDownTimerView;
import com.lxj.xpopup.core.CenterPopupView;

import app.account.NewUserBagManager;
import app.callback.ActionListener;
import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class NewVipDetainmentDialog extends CenterPopupView {
    public Context context;
    public ActionListener callback;
    /**
     * amount must parse as a double, and dayCount, when set, as an integer; both are parsed in
     * onCreate.
     */
    public String amount;
    public String symbol;
    public String dayCount;

    public NewVipDetainmentDialog(Context context, String amount, String symbol, String dayCount, ActionListener callback) {
        super(context);
        this.context = context;
        this.dayCount = dayCount;
        this.symbol = symbol;
        this.amount = amount;
        this.callback = callback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageView closeView = findViewById(R.id.iv_close);
        TextView price = findViewById(R.id.tv_vip_price);
        TextView oldPrice = findViewById(R.id.tv_vip_old_price);
        TextView day = findViewById(R.id.tv_vip_days);
        TextView confirmBtn = findViewById(R.id.tv_confirm);
        RelativeLayout rlTimer = findViewById(R.id.rl_timer);
        NewUserVipCountDownTimerView newUserVipCountDownTimerView = findViewById(R.id.count_down_view);
        price.setText(symbol + amount);
        oldPrice.setText(context.getResources().getString(R.string.off) + symbol + Double.valueOf(amount) * 2);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        if (dayCount != null) {
            // The day count is multiplied by 30 before formatting, so "3" shows as 90. A null
            // dayCount leaves the layout's own text.
            day.setText(context.getResources().getString(R.string.additional_free_vip_days, Integer.valueOf(dayCount) * 30 + ""));
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        // Formatting the difference as a Date in GMT makes the pattern read it as an elapsed
        // duration with no local offset added.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        long end = NewUserBagManager.getInstance().getDeadline(); //结束时间
        long now = TimeUtils.getNowMills();
        long diff = end - now;
        if (diff > 0) {
            // Only minutes and seconds are formatted, so whole hours drop out: a gap of 3,725,000
            // ms, which is 1 h 2 min 5 s, yields "02:05".
            String time = simpleDateFormat.format(new Date(end - now));
            Log.d("TTT", " 时间 " + time);
            // Characters 0 and 1 are the minutes and the text after the colon is the seconds. The
            // hour argument is always 0.
            newUserVipCountDownTimerView.setTime(0, Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(3)));
            newUserVipCountDownTimerView.startTimer(new ActionListener() {
                @Override
                public void onCancel() {
                    dismiss();
                }

                @Override
                public void onSelect(String value) {

                }
            });
        } else {
            // A deadline at or before now hides the whole timer row instead of starting a
            // countdown.
            rlTimer.setVisibility(View.GONE);
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();

            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onSelect("");
                }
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
        // 85 percent of the window width, for example 1080 gives 918.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.85f);
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_new_vip_detainment;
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
