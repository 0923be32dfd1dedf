/*
 * Displays a centered offer popup for one diamond price entry, showing the price, a struck-through
 * price at twice that amount and the diamond label. Confirm reports onSelect with an empty string
 * and close reports onCancel, each before dismissing. Both skip the callback when it is null.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.callback.ActionListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class NewDiamondDetainmentDialog extends CenterPopupView {
    public Context context;
    public ActionListener callback;
    /**
     * Must be non-null with a numeric actualAmount before onCreate runs, since its fields are read
     * there without checks.
     */
    public VipBean.DataBean.PriceInfoBean priceInfo;

    public NewDiamondDetainmentDialog(Context context, VipBean.DataBean.PriceInfoBean price, ActionListener callback) {
        super(context);
        this.priceInfo = price;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageView closeView = findViewById(R.id.iv_close);
        TextView confirmBtn = findViewById(R.id.tv_confirm);
        TextView diamonds = findViewById(R.id.tv_diamonds);
        TextView price = findViewById(R.id.tv_price);
        TextView oldPrice = findViewById(R.id.tv_old_price);
        price.setText(priceInfo.symbol+priceInfo.actualAmount);
        // The struck price parses actualAmount as a double and doubles it, so "19.99" shows as
        // 39.98 and "5" as 10.0, after the off text and symbol. A non-numeric amount throws
        // NumberFormatException.
        oldPrice.setText(context.getResources().getString(R.string.off)+priceInfo.symbol + Double.valueOf(priceInfo.actualAmount)*2);
        // The label is shown as given, with the localized diamonds word appended directly and no
        // space added.
        diamonds.setText(priceInfo.label + context.getResources().getString(R.string.diamonds));
        // setFlags replaces the paint's whole flag set with strike-through alone rather than
        // adding to the existing flags.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback!=null){
                    callback.onCancel();
                }
                dismiss();

            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback!=null){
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
        // Width is 85% of the value from XPopupUtils.getWindowWidth.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.85f);
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_new_diamond_detainment;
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
