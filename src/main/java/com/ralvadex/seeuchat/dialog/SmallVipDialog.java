/*
 * Shows a limited-time VIP offer: days, price, a label joined from priceLabel and amountText, a
 * cover image, a looping banner of VIP items and a countdown started from endTime. Buying passes
 * amountText to the ActionListener and closes, but only while the network is available. When the
 * countdown view calls onCancel, the popup closes and the caller's onCancel() follows. dismiss()
 * destroys the banner, so every close path stops its loop. All values come from the constructor
 * and are only read in onCreate().
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.talvivel.lib_common.weight.SnapUpCountDownTimerView;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import app.account.UserInfoManager;
import app.callback.ActionListener;
import f.o.a.k.g.d.banner.VipBannerAdapter;
import app.util.AnalyticsEvents;
import app.util.VipDataProvider;
import app.util3.NetworkUtil;
import image.loader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class SmallVipDialog extends CenterPopupView {
    public Context context;
    public long endTime;
    public ActionListener callback;
    public Banner banner = null;
    public int bannerIndex = 0;
    public TextView titleView;
    public TextView daysView;
    public TextView priceView;
    public TextView priceLabelView;
    public ImageView coverImage;
    /**
     * days and price are shown as plain integers with no formatting, so 7 shows as "7".
     */
    public int days = 0;
    public int price = 0;
    public String amountText = null;
    public String imageUrl = null;
    public String priceLabel = null;

    public SmallVipDialog(Context context, long endTime,int days, int price,
                          String amountText, String imageUrl, String priceLabel,
                          ActionListener callback) {
        super(context);
        this.context = context;
        this.endTime = endTime;
        this.callback = callback;
        this.days = days;
        this.imageUrl = imageUrl;
        this.price = price;
        this.amountText = amountText;
        this.priceLabel = priceLabel;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_small_vip;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsEvents.reportEvent("7DaysPay");
        banner = findViewById(R.id.banner);
        titleView = findViewById(R.id.txt_title);
        daysView = findViewById(R.id.txt_days);
        priceView = findViewById(R.id.txt_price);
        priceLabelView = findViewById(R.id.txt_amount);
        coverImage = findViewById(R.id.imageBackground);

        daysView.setText(days + "");
        priceView.setText(price + "");
        // These country codes get no special handling
        if (UserInfoManager.getInstance().getLoginResult() != null
                && UserInfoManager.getInstance().getLoginResult().channelName != null) {
            switch (UserInfoManager.getInstance().getLoginResult().channelName) {
                case "ID":
                case "IN":
                case "PK":
                    break;
            }
        }
        // %s%s joins the two strings with nothing between them, for example "$" and "9.99" give
        // "$9.99"; a null in either shows as "null".
        priceLabelView.setText(String.format("%s%s", priceLabel, amountText));

        ImageLoader.getInstance().loadCrossFade(coverImage, imageUrl);

        // endTime is read as a duration in milliseconds. Formatting it in GMT as HH:mm:ss splits
        // it into hours, minutes and seconds without any offset from the device time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        int h = 0;
        int m = 0;
        int s = 0;

        // HH only reaches 23, so past one day the code removes a day and adds 24 to the hour.
        // Example: 90,061,000 ms minus 86,400,000 is 3,661,000, which formats as 01:01:01 and
        // gives h = 25, m = 1, s = 1.
        if (86400000 < endTime) {
            long t = endTime - 86400000;
            String time = simpleDateFormat.format(new Date(t));
            // Offsets 0–2, 3–5 and 6–8 match the two-digit fields of HH:mm:ss.
            h = Integer.parseInt(time.substring(0, 2));
            m = Integer.parseInt(time.substring(3, 5));
            s = Integer.parseInt(time.substring(6, 8));
            h += 24;
        } else {
            String time = simpleDateFormat.format(new Date(endTime));
            h = Integer.parseInt(time.substring(0, 2));
            m = Integer.parseInt(time.substring(3, 5));
            s = Integer.parseInt(time.substring(6, 8));
        }

        SnapUpCountDownTimerView countDownTimerView = findViewById(R.id.snap_countdowntimerview);
        countDownTimerView.setTime(h, m, s);
        countDownTimerView.startTimer(new ActionListener() {
            @Override
            public void onCancel() {
                SmallVipDialog.this.dismiss();
                callback.onCancel();
            }

            // onSelect from the countdown view is ignored.
            @Override
            public void onSelect(String data) {

            }
        });

        setupBanner();

        findViewById(R.id.txt_get_offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network the tap does nothing and the popup stays open.
                if (NetworkUtil.isNetworkAvailable()) {
                    callback.onSelect(amountText);
                    dismiss();
                }
            }
        });

        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by the icon calls no callback method.
                dismiss();
            }
        });
    }

    public final void setupBanner() {
        VipBannerAdapter bannerAdapter = new VipBannerAdapter(context, VipDataProvider.buildVipList(context));
        banner.setAdapter(bannerAdapter)
                .setIndicator(new CircleIndicator(context))
                .setIndicatorWidth(20, 20)
                .setIndicatorSelectedColorRes(R.color.color_primary)
                .setIndicatorNormalColorRes(R.color.color_bg_default)
                .setIndicatorWidth(BannerUtils.dp2px(8), BannerUtils.dp2px(8))
                .setLoopTime(3000)
                .setIndicatorMargins(new IndicatorConfig.Margins(BannerUtils.dp2px(30)));
        // bannerIndex is 0 and nothing in this class changes it, so the banner starts at item 1.
        banner.setCurrentItem(bannerIndex + 1);
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        // The cap is 90% of the window width, wider than the 80% or 85% used by the other popups
        // in this package.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.9f);
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }


    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    /**
     * Destroys the banner on close so its loop timer stops. The null check covers a close before
     * onCreate() has run.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (banner != null) {
            banner.destroy();
        }
    }
}
