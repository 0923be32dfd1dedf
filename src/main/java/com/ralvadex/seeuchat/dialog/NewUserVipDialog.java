package com.ralvadex.seeuchat.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.kochava.base.Tracker;
import com.lxj.xpopup.core.CenterPopupView;

import app.account.UserInfoManager;
import app.callback.ActionListener;
import app.util.AnalyticsEvents;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import image.loader.ImageLoader;

import java.util.List;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

/**
 * First-purchase VIP popup offering three plans: index 0 is 30 days, 1 is 90 days and 2 is 180
 * days. The selected index is returned through callback.onSelect.
 */
public class NewUserVipDialog extends CenterPopupView implements View.OnClickListener {

    public TextView giftTextView;  // Used to display gift information text
    public TextView diamonds30Text; // Displays 30-day diamond count
    public TextView title30Text;    // 30-day plan title
    public TextView subtitle30Text; // 30-day plan subtitle
    public TextView price30Text;    // 30-day plan price display
    public TextView diamonds90Text;  // 90-day diamond count display
    public TextView title90Text;     // 90-day plan title
    public TextView subtitle90Text;  // 90-day plan subtitle
    public TextView price90Text;     // 90-day plan price display

    public TextView diamonds180Text;  // 180-day diamond count display
    public TextView title180Text;     // 180-day plan title
    public TextView subtitle180Text,subtitle180Text2;  // 180-day plan subtitle
    public TextView price180Text;     // 180-day plan price display

    public ConstraintLayout plan30Card;      // Card for 30-day plan
    public ConstraintLayout plan90Card;      // Card for 90-day plan
    public ConstraintLayout plan180Card;     // Card for 180-day plan
    public LinearLayout bonus30Layout;       // 30-day plan bonus layout
    public LinearLayout bonus90Layout;       // 90-day plan bonus layout
    public LinearLayout bonus180Layout;      // 180-day plan bonus layout

    public ImageView cover30Image;  // Cover image for 30-day plan
    public ImageView cover90Image;   // Cover image for 90-day plan
    public ImageView cover180Image;  // Cover image for 180-day plan
    public TextView days30Text;      // 30-day plan duration text
    public TextView days90Text;      // 90-day plan duration text
    public TextView days180Text;     // 180-day plan duration text

    public TextView tag30Text;       // Tag text for 30-day plan
    public TextView tag90Text;       // Tag text for 90-day plan
    public TextView tag180Text;      // Tag text for 180-day plan
    public TextView badge30Icon;     // Badge for 30-day plan
    public TextView badge90Icon;     // Badge for 90-day plan
    public TextView badge180Icon;    // Badge for 180-day plan

    public TextView titleText;       // Title text for the popup

    /**
     * Holds 0, 1 or 2 and starts at 0, so the first selectPlan call animates the 30-day card back
     * to normal scale even though it was never enlarged.
     */
    public int selectedPlan;        // Stores the currently selected plan
    /**
     * This list is never created in this class. setData calls addAll on it, so it must be non-null
     * before onCreate() runs.
     */
    public List<VipBean.DataBean.PriceInfoBean> priceInfos; // List of price information for different plans

    public Context context;

    public ActionListener callback; // Callback to handle user actions
    public String vipSource;        // Source reported with the VIP events

    /**
     * The popup is built with a null context, and the context field is never set here, so both
     * must be provided some other way before onCreate() runs.
     */
    protected NewUserVipDialog() {
        super(null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RelativeLayout root = findViewById(R.id.rl_new_user_vip_bg);

        // Initialize UI components
        titleText = findViewById(R.id.tv_vip_title);
        giftTextView = findViewById(R.id.tv_get_diamond);

        plan30Card = findViewById(R.id.clc_30_diamond);
        plan90Card = findViewById(R.id.clc_90_diamond);
        plan180Card = findViewById(R.id.clc_180_diamond);

        diamonds30Text = findViewById(R.id.tv_30_diamond);
        title30Text = findViewById(R.id.tv_30_title);
        price30Text = findViewById(R.id.tv_30_price);
        bonus30Layout = findViewById(R.id.ll_30_bonus);

        diamonds90Text = findViewById(R.id.tv_90_diamond);
        title90Text = findViewById(R.id.tv_90_title);
        price90Text = findViewById(R.id.tv_90_price);
        bonus90Layout = findViewById(R.id.ll_90_bonus);

        cover30Image = findViewById(R.id.iv_new_vip_1_bg);
        cover90Image = findViewById(R.id.iv_new_vip_2_bg);
        cover180Image = findViewById(R.id.iv_new_vip_3_bg);
        days30Text = findViewById(R.id.tv_30_days);
        days90Text = findViewById(R.id.tv_90_days);
        days180Text = findViewById(R.id.tv_180_days);

        diamonds180Text = findViewById(R.id.tv_180_diamond);
        title180Text = findViewById(R.id.tv_180_title);
        subtitle180Text = findViewById(R.id.tv_180_subtitle);
        // price180Text is bound to tv_180_subtitle2, and subtitle180Text2 is never bound. The
        // 180-day style calls therefore pass a null subtitle, which applyPlanStyle never reads.
        price180Text = findViewById(R.id.tv_180_subtitle2);
        bonus180Layout = findViewById(R.id.ll_180_bonus);

        tag30Text = findViewById(R.id.tv_tag_30);
        tag90Text = findViewById(R.id.tv_tag_90);
        tag180Text = findViewById(R.id.tv_tag_180);

        badge30Icon = findViewById(R.id.tv_30_tag);
        badge90Icon = findViewById(R.id.tv_90_tag);
        badge180Icon = findViewById(R.id.tv_180_tag);

        // Set click listeners for UI components
        plan30Card.setOnClickListener(this);
        plan90Card.setOnClickListener(this);
        plan180Card.setOnClickListener(this);

        findViewById(R.id.tv_become_vip).setOnClickListener(this);
        findViewById(R.id.iv_vip_close).setOnClickListener(this);

        // Initialize plan data when at least three plans are available
        if (priceInfos != null && priceInfos.size() > 2) {
            setData(priceInfos);
            // setData already selects plan 1. Calling it again runs the 1.0 to 1.1 animation a
            // second time while selectedPlan is already 1.
            selectPlan(1); // Default to 90 plan
        }

        // Log event if user is logged in
        if (UserInfoManager.getInstance().isLoggedIn()) {
            trackVipPopup();
        }

        // Set background
        root.setBackground(context.getResources().getDrawable(R.drawable.bg_orange_solid_corner_16_new));
    }

    /**
     * Apply style changes when selecting a different plan
     */
    public final void applyPlanStyle(View card, TextView badge, TextView tag, TextView diamond, TextView subtitle,
                                TextView price, TextView title, TextView days, LinearLayout bonusLayout, float fromScale, float toScale, float pivotX, float pivotY) {
        AnimationSet animationSet = new AnimationSet(true); // Create animation set

        // Create scale animation
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                fromScale, toScale,  // Start and end scale
                fromScale, toScale,
                Animation.RELATIVE_TO_SELF, pivotX,  // Relative position of pivot point
                Animation.RELATIVE_TO_SELF, pivotY
        );

        scaleAnimation.setDuration(500);  // Duration: 500ms
        scaleAnimation.setFillAfter(true);  // Retain state after animation

        animationSet.addAnimation(scaleAnimation);   // Add scale animation
        animationSet.setFillAfter(true);            // Retain state after animation

        card.startAnimation(animationSet);  // Apply animation to the card

        // Style settings when scaling up from 1.0 (selected state)
        if (fromScale == 1f) {
            // Selected state styles
            badge.setBackgroundResource(R.drawable.bg_orange_solid_corner_16_new);
            bonusLayout.setBackgroundResource(R.drawable.bg_orange_stroke_corner_bottom_16);
            days.setTextColor(getResources().getColor(R.color.white));

            // Tags hold text only when setData found a non-empty value other than "No". An empty
            // tag stays hidden in both states.
            if (!TextUtils.isEmpty(tag.getText().toString().trim())) {
                tag.setVisibility(View.VISIBLE);
                tag.setSelected(true);  // Set selected state
            } else {
                tag.setVisibility(View.GONE);
            }

            diamond.setTextColor(getResources().getColor(R.color.color_ff8741));
            price.setTextColor(getResources().getColor(R.color.color_ff8741));
        } else {
            // Styles for non-selected state
            badge.setBackgroundResource(R.drawable.bg_orange_solid_corner_16_top_new);
            bonusLayout.setBackgroundResource(R.drawable.bg_white_stroke_corner_16);
            days.setTextColor(getResources().getColor(R.color.color_ff7300));

            if (!TextUtils.isEmpty(tag.getText().toString().trim())) {
                tag.setVisibility(View.VISIBLE);
                tag.setSelected(false);
            } else {
                tag.setVisibility(View.GONE);
            }

            diamond.setTextColor(getResources().getColor(R.color.color_ff7300));
            price.setTextColor(getResources().getColor(R.color.color_ff7300));
        }
    }

    /**
     * Select a plan (30 / 90 / 180)
     */
    public final void selectPlan(int plan) {
        // Return current selected to normal state
        switch (selectedPlan) {
            case 0:
                applyPlanStyle(plan30Card, badge30Icon, tag30Text, diamonds30Text, subtitle30Text, price30Text, title30Text, days30Text, bonus30Layout, 1.1f, 1f, 0, 0.5f);
                break;
            case 1:
                applyPlanStyle(plan90Card, badge90Icon, tag90Text, diamonds90Text, subtitle90Text, price90Text, title90Text, days90Text, bonus90Layout, 1.1f, 1f, 0.5f, 0.5f);
                break;
            case 2:
                applyPlanStyle(plan180Card, badge180Icon, tag180Text, diamonds180Text, subtitle180Text2, price180Text, subtitle180Text, days180Text, bonus180Layout, 1.1f, 1f, 1f, 0.5f);
                break;
        }

        // Scale new selection
        switch (plan) {
            case 0:
                applyPlanStyle(plan30Card, badge30Icon, tag30Text, diamonds30Text, subtitle30Text, price30Text, title30Text, days30Text, bonus30Layout, 1f, 1.1f, 0, 0.5f);
                break;
            case 1:
                applyPlanStyle(plan90Card, badge90Icon, tag90Text, diamonds90Text, subtitle90Text, price90Text, title90Text, days90Text, bonus90Layout, 1f, 1.1f, 0.5f, 0.5f);
                break;
            case 2:
                applyPlanStyle(plan180Card, badge180Icon, tag180Text, diamonds180Text, subtitle180Text2, price180Text, subtitle180Text, days180Text, bonus180Layout, 1f, 1.1f, 1f, 0.5f);
                break;
        }

        this.selectedPlan = plan; // Update selected plan
    }

    /**
     * Log event for VIP popup display
     */
    public final void trackVipPopup() {
        Tracker.sendEvent(
                new Tracker.Event("Client_VIP_popup")
                        .setName("Client_VIP_popup")
                        .setUserId(UserInfoManager.getInstance().getAccid())
                        .addCustom("vip_popup_source", vipSource)  // Add VIP source parameter
        );
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_new_user_vip;
    }

    /**
     * Returns the maximum height for the popup window.
     */
    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    /**
     * Returns the maximum width for the popup window.
     */
    @Override
    public int getMaxWidth() {
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.9f);
    }

    /**
     * Returns the popup animator for the popup window.
     */
    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_become_vip:

                // Purchase goes ahead only when the network is up and the 1000 ms throttle is not
                // tripped. Otherwise it falls through to the network error toast, including when
                // the tap was merely throttled.
                if (NetworkUtil.isNetworkAvailable() && !Throttle.checkTime1(1000L)) {
                    if (selectedPlan == 0) {
                        AnalyticsEvents.reportEvent("30DaysRequest");
                        AnalyticsEvents.reportEventMethodResult("vip_intercept_click","1",vipSource);
                    } else if (selectedPlan == 1) {
                        AnalyticsEvents.reportEvent("90DaysRequest");
                        AnalyticsEvents.reportEventMethodResult("vip_intercept_click","2",vipSource);
                    }else if (selectedPlan == 2) {
                        AnalyticsEvents.reportEvent("180DaysRequest");
                        AnalyticsEvents.reportEventMethodResult("vip_intercept_click","3",vipSource);
                    }else {
                        AnalyticsEvents.reportEvent("90DaysRequest");
                        AnalyticsEvents.reportEventMethodResult("vip_intercept_click","2",vipSource);
                    }
                    // dismiss() is overridden to call onCancel as well, so a purchase delivers onSelect
                    // followed by onCancel, and close delivers onCancel twice.
                    callback.onSelect(String.valueOf(selectedPlan));
                    dismiss();
                    break;
                }
                ToastUtils.showLong(context.getResources().getString(R.string.network_error));
                break;

            case R.id.iv_vip_close:
                callback.onCancel();
                dismiss();
                break;

            case R.id.clc_30_diamond:
                if (selectedPlan != 0) {
                    selectPlan(0);
                    // Here the second format argument is giftingDiamond / 60 using integer
                    // division, for example 1800 gives 30, while setData uses / 30 for the same
                    // string.
                    giftTextView.setText(Html.fromHtml(
                            context.getResources().getString(R.string.gift_message,
                                    priceInfos.get(0).giftingDiamond,
                                    priceInfos.get(0).giftingDiamond / 60
                            )
                    ));
                    AnalyticsEvents.reportEvent("30DaysClick");
                }
                break;

            case R.id.clc_90_diamond:
                if (selectedPlan != 1) {
                    selectPlan(1);
                    giftTextView.setText(Html.fromHtml(
                            context.getResources().getString(R.string.gift_message,
                                    priceInfos.get(1).giftingDiamond,
                                    priceInfos.get(1).giftingDiamond / 60
                            )
                    ));
                    AnalyticsEvents.reportEvent("90DaysClick");

                }
                break;

            case R.id.clc_180_diamond:
                if (selectedPlan != 2) {
                    selectPlan(2);
                    giftTextView.setText(Html.fromHtml(
                            context.getResources().getString(R.string.gift_message,
                                    priceInfos.get(2).giftingDiamond,
                                    priceInfos.get(2).giftingDiamond / 60
                            )
                    ));
                    AnalyticsEvents.reportEvent("180DaysClick");
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        callback.onCancel();
    }

    @SuppressLint("StringFormatMatches")
    public void setData(List<VipBean.DataBean.PriceInfoBean> priceInfoBeans) {
        // priceInfos is filled from the argument. When onCreate() passes priceInfos itself, addAll
        // duplicates the entries, although indexes 0 to 2 keep the same values. The argument must
        // hold at least three plans.
        priceInfos.addAll(priceInfoBeans);

        String discount = priceInfoBeans.get(0).discount;
        // Load the plan cover image
        ImageLoader.getInstance().loadFadeInto(cover30Image, priceInfoBeans.get(0).cover);
        diamonds30Text.setText(String.valueOf(priceInfoBeans.get(0).giftingDiamond));
        days30Text.setText("+" + getResources().getString(R.string.vip) + " " + priceInfoBeans.get(0).giftingVipDays + " " + getResources().getString(R.string.days));
        price30Text.setText(priceInfoBeans.get(0).symbol + priceInfoBeans.get(0).actualAmount);
        if (!TextUtils.isEmpty(priceInfoBeans.get(0).tag) && !"No".equals(priceInfoBeans.get(0).tag)) {
            tag30Text.setBackgroundResource(R.drawable.bg_radius_8_orange);
            tag30Text.setText(priceInfoBeans.get(0).tag);
        }
        if (!TextUtils.isEmpty(priceInfoBeans.get(1).tag) && !"No".equals(priceInfoBeans.get(1).tag)) {
            tag90Text.setSelected(true);
            tag90Text.setText(priceInfoBeans.get(1).tag);
        }
        if (!TextUtils.isEmpty(priceInfoBeans.get(2).tag) && !"No".equals(priceInfoBeans.get(2).tag)) {
            tag180Text.setSelected(false);
            tag180Text.setVisibility(View.VISIBLE);
            tag180Text.setText(priceInfoBeans.get(2).tag);
        }
        String discount1 = priceInfoBeans.get(1).discount;
        titleText.setText(Html.fromHtml(
                context.getResources().getString(R.string.buy_vip_and_get_diamonds)
        ));

        // Initial gift text for the 90-day plan uses / 30, for example 1800 gives 60, which does
        // not match the / 60 used on card clicks.
        giftTextView.setText(Html.fromHtml(
                context.getResources().getString(R.string.gift_message,
                        priceInfos.get(1).giftingDiamond,
                        priceInfos.get(1).giftingDiamond / 30
                )
        ));

        ImageLoader.getInstance().loadFadeInto(cover30Image, priceInfoBeans.get(0).cover);
        ImageLoader.getInstance().loadFadeInto(cover90Image, priceInfoBeans.get(1).cover);
        ImageLoader.getInstance().loadFadeInto(cover180Image, priceInfoBeans.get(2).cover);
        days90Text.setText("+" + getResources().getString(R.string.vip) + " " + priceInfoBeans.get(1).giftingVipDays + " " + getResources().getString(R.string.days));

        diamonds90Text.setText(String.valueOf(priceInfoBeans.get(1).giftingDiamond));
        price90Text.setText(priceInfoBeans.get(1).symbol + priceInfoBeans.get(1).actualAmount);

        // This value is overwritten a few lines below by giftingDiamond, so only giftingDiamond is
        // ever shown.
        diamonds180Text.setText(String.valueOf(priceInfoBeans.get(2).value));
        String discount2 = priceInfoBeans.get(2).discount;

        ImageLoader.getInstance().loadFadeInto(cover180Image, priceInfoBeans.get(2).cover);
        diamonds180Text.setText(String.valueOf(priceInfoBeans.get(2).giftingDiamond));
        days180Text.setText("+" + getResources().getString(R.string.vip) + " " + priceInfoBeans.get(2).giftingVipDays + " " + getResources().getString(R.string.days));

        price180Text.setText(priceInfoBeans.get(2).symbol + priceInfoBeans.get(2).actualAmount);

        // Selects the 90-day card by default and logs a Client_VIP event each time data is set.
        selectPlan(1);
        Tracker.sendEvent(
                new Tracker.Event("Client_VIP")
                        .setName("Client_VIP")
                        .setUserId(UserInfoManager.getInstance().getAccid())
                        .addCustom("vip_dialog_source", vipSource)
        );

    }

    /**
     * Returns the height of the popup window.
     */
    @Override
    public int getPopupHeight() {
        return 0;
    }

    /**
     * Returns the width of the popup window.
     */
    @Override
    public int getPopupWidth() {
        return 0;
    }
}
