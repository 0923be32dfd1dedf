/*
 * Shows a centered VIP purchase popup with a looping banner and three price cards, filled from the
 * first three entries of priceList, and reports the user's choice through an ActionListener. The
 * constructor only stores its arguments. onCreate() binds the views and wires the clicks; when the
 * list has more than two entries, it fills the cards with setData and enlarges the middle card
 * through selectPlan(1). Card clicks move the highlight by shrinking the old card and growing the
 * new one, and selectedPlan records which card is current. The buy button reports analytics and
 * passes selectedPlan to onSelect, while dismiss() sends onCancel only when purchaseStarted is
 * false and then tears down the banner.
 */
package com.ralvadex.seeuchat.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.widget.LeanTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import f.o.a.k.g.d.banner.VipBannerAdapter;
import app.util.AnalyticsEvents;
import app.util.VipDataProvider;
import app.callback.ActionListener;
import app.util3.Throttle;
import app.util3.NetworkUtil;

import java.util.List;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class NewVipDialog extends CenterPopupView implements View.OnClickListener {
    /**
     * Index of the highlighted card, 0 to 2, matching the priceList entry that card shows. It is
     * -1 until selectPlan first runs, and it stays -1 when onCreate() returns early for a short
     * list.
     */
    public int selectedPlan = -1;

    public Banner bannerView;
    public ImageView closeButton;
    /**
     * Each card has the same set of views, and plan0, plan1 and plan2 show priceList entries 0, 1
     * and 2. plan0Layout, plan1Layout and plan2Layout take the clicks and receive the scale
     * animation.
     */
    public RelativeLayout plan0Layout;
    public RelativeLayout plan0Background;
    public TextView plan0DaysText;
    public TextView plan0Header;
    public TextView plan0Title;
    public TextView plan0PriceText;
    public TextView plan0DailyWhole;
    public TextView plan0DailyCents;
    public TextView plan0TagText;
    public RelativeLayout plan1Layout;
    public RelativeLayout plan1Background;
    public TextView plan1DaysText;
    public TextView plan1Header;
    public TextView plan1Title;
    public TextView plan1PriceText;
    public TextView plan1DailyWhole;
    public TextView plan1DailyCents;
    public TextView plan1TagText;
    public RelativeLayout plan2Layout;
    public RelativeLayout plan2Background;
    public TextView plan2DaysText;
    public TextView plan2Header;
    public TextView plan2Title;
    public TextView plan2PriceText;
    public TextView plan2DailyWhole;
    public TextView plan2DailyCents;
    public TextView plan2TagText;
    public TextView buyButton;
    public RelativeLayout extraLayout;
    public LeanTextView extraText;

    public Context context;
    public int selectedIndex = 1;
    public List<VipBean.DataBean.PriceInfoBean> priceList;
    public ActionListener listener;
    /**
     * The plan and buy clicks set this to true and the close button sets it to false. dismiss() reads it
     * to decide whether the listener gets onCancel.
     */
    public boolean purchaseStarted = false;
    /**
     * Passed unchanged as the third argument of each vip_intercept_click report and returned by
     * getEvent().
     */
    public String event;
    /**
     * Banner page to start on; setupBanner adds one to it before passing it to setCurrentItem.
     */
    public int startIndex;

    /**
     * Starts the banner and fills the three cards from priceList. Card 1 gets the white, selected
     * styling, while cards 0 and 2 get the magenta title and dark text, so the colors already
     * match the state that selectPlan(1) sets afterwards.
     */
    private void setData(List<VipBean.DataBean.PriceInfoBean> priceList) {
        setupBanner();
        // Each card reads its own index, so the list must hold at least three entries. onCreate() checks
        // this before it calls setData.
        if (priceList != null && priceList.get(0) != null) {
            VipBean.DataBean.PriceInfoBean priceInfo = priceList.get(0);

            // label is parsed as a whole number of months and shown as days: label "3" gives 90
            // followed by the day string. A label that is not an integer makes Integer.valueOf
            // throw NumberFormatException.
            plan0DaysText.setText((Integer.valueOf(priceInfo.label) * 30) + getResources().getString(R.string.day));

            // The amount comes first and the symbol directly after it, with no space between them.
            plan0PriceText.setText(priceInfo.actualAmount + priceInfo.symbol);

            plan0Title.setSelected(false);

            plan0Title.setTextColor(getResources().getColor(R.color.color_ffEF00FF));

            if (priceInfo.daylyPrice != null) {
                String daylyPrice = priceInfo.daylyPrice;
                // daylyPrice is split at its first '.', so it must contain one. For "0.33" the
                // whole part is "0" and the cents part is ".33" plus a space and the symbol. With
                // no '.', indexOf returns -1 and substring(0, -1) throws.
                int len = daylyPrice.indexOf(".");
                plan0DailyWhole.setText(daylyPrice.substring(0, len));
                plan0DailyCents.setText(daylyPrice.substring(len) + " " + priceInfo.symbol);
            }

            plan0DailyWhole.setTextColor(getResources().getColor(R.color.color_ff371012));
            plan0DailyCents.setTextColor(getResources().getColor(R.color.color_ff371012));

            // A tag is shown only when it is non-empty and not the literal "No"; otherwise the tag
            // view keeps whatever visibility the layout gives it.
            if (!TextUtils.isEmpty(priceInfo.tag) && !"No".equals(priceInfo.tag)) {
                plan0TagText.setText(priceInfo.tag);
                plan0TagText.setVisibility(View.VISIBLE);
                plan0TagText.setSelected(false);
            }
        }


        if (priceList != null && priceList.get(1) != null) {
            VipBean.DataBean.PriceInfoBean priceInfo = priceList.get(1);

            plan1DaysText.setText((Integer.valueOf(priceInfo.label) * 30) + getResources().getString(R.string.day));

            plan1PriceText.setText(priceInfo.actualAmount + priceInfo.symbol);

            // Card 1 starts in the selected look, matching the default selection that onCreate()
            // makes.
            plan1Title.setSelected(true);

            plan1Title.setTextColor(getResources().getColor(R.color.color_ffffffff));


            if (priceInfo.daylyPrice != null) {
                String daylyPrice = priceInfo.daylyPrice;
                int len = daylyPrice.indexOf(".");
                plan1DailyWhole.setText(daylyPrice.substring(0, len));
                plan1DailyCents.setText(daylyPrice.substring(len) + " " + priceInfo.symbol);
            }

            plan1DailyWhole.setTextColor(getResources().getColor(R.color.color_ffffffff));
            plan1DailyCents.setTextColor(getResources().getColor(R.color.color_ffffffff));

            if (!TextUtils.isEmpty(priceInfo.tag) && !"No".equals(priceInfo.tag)) {
                plan1TagText.setText("" + priceInfo.tag);
                plan1TagText.setVisibility(View.VISIBLE);
                plan1TagText.setSelected(true);
            }


        }


        if (priceList != null && priceList.get(2) != null) {
            VipBean.DataBean.PriceInfoBean priceInfo = priceList.get(2);

            plan2DaysText.setText((Integer.valueOf(priceInfo.label) * 30) + getResources().getString(R.string.day));

            plan2PriceText.setText(priceInfo.actualAmount + priceInfo.symbol);

            plan2Title.setSelected(false);

            plan2Title.setTextColor(getResources().getColor(R.color.color_ffEF00FF));

            if (priceInfo.daylyPrice != null) {
                String daylyPrice = priceInfo.daylyPrice;
                int len = daylyPrice.indexOf(".");
                plan2DailyWhole.setText(daylyPrice.substring(0, len));
                plan2DailyCents.setText(daylyPrice.substring(len) + " " + priceInfo.symbol);
            }

            plan2DailyWhole.setTextColor(getResources().getColor(R.color.color_ff371012));
            plan2DailyCents.setTextColor(getResources().getColor(R.color.color_ff371012));

            if (!TextUtils.isEmpty(priceInfo.tag) && !"No".equals(priceInfo.tag)) {
                plan2TagText.setText("" + priceInfo.tag);
                plan2TagText.setVisibility(View.VISIBLE);
                plan2TagText.setSelected(false);
            }
        }

    }

    public NewVipDialog(Context context, List<VipBean.DataBean.PriceInfoBean> priceList, String event, int startIndex, ActionListener listener) {
        super(context);
        this.context = context;
        this.event = event;
        this.priceList = priceList;
        this.listener = listener;
        this.startIndex = startIndex;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onCreate() {
        super.onCreate();
        bannerView = findViewById(R.id.banner);
        closeButton = findViewById(R.id.close_btn);
        plan0Layout = findViewById(R.id.rl_0_days);
        plan0Background = findViewById(R.id.rl_0_day_2);
        plan0DaysText = findViewById(R.id.tv_0_days_text);
        plan0Header = findViewById(R.id.tv_0_day_1);
        plan0Title = findViewById(R.id.tv_0_days);
        plan0PriceText = findViewById(R.id.tv_0_price);
        plan0DailyWhole = findViewById(R.id.tv_0_price_1);
        plan0DailyCents = findViewById(R.id.tv_0_price_2);
        plan0TagText = findViewById(R.id.tv_0_days_new);
        plan1Layout = findViewById(R.id.rl_3_days);
        plan1Background = findViewById(R.id.rl_90_day_2);
        plan1DaysText = findViewById(R.id.tv_3_days_text);
        plan1Header = findViewById(R.id.tv_3_day_1);
        plan1Title = findViewById(R.id.tv_3_days);
        plan1PriceText = findViewById(R.id.tv_3_price);
        plan1DailyWhole = findViewById(R.id.tv_90_price_1);
        plan1DailyCents = findViewById(R.id.tv_90_price_2);
        plan1TagText = findViewById(R.id.tv_90_days_new);
        plan2Layout = findViewById(R.id.rl_6_days);
        plan2Background = findViewById(R.id.rl_180_day_2);
        plan2DaysText = findViewById(R.id.tv_6_days_text);
        plan2Header = findViewById(R.id.tv_6_day_1);
        plan2Title = findViewById(R.id.tv_6_days);
        plan2PriceText = findViewById(R.id.tv_6_price);
        plan2DailyWhole = findViewById(R.id.tv_180_price_1);
        plan2DailyCents = findViewById(R.id.tv_180_price_2);
        plan2TagText = findViewById(R.id.tv_180_days_new);
        buyButton = findViewById(R.id.tv_buy);
        extraLayout = findViewById(R.id.rl_extra);
        extraText = findViewById(R.id.tv_extra);

        // Clicks are wired before the size check, so the close button works even when the cards
        // stay empty.
        plan0Layout.setOnClickListener(this);
        plan1Layout.setOnClickListener(this);
        plan2Layout.setOnClickListener(this);

        closeButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);

        // setData needs three or more entries. With fewer, the cards stay as the layout defines
        // them, no card is highlighted and setupBanner is never called.
        if (priceList == null || priceList.size() <= 2) {
            return;
        }
        setData(priceList);
        // selectedPlan is still -1 here, so selectPlan(1) has nothing to shrink and only grows
        // card 1.
        selectPlan(1);
    }

    /**
     * Feeds the banner the pages built by VipDataProvider.buildVipList. The circle indicators are
     * white for the current page and dark gray for the rest, and the loop time is 3000 ms.
     */
    public final void setupBanner() {
        bannerView.setAdapter(new VipBannerAdapter(context, VipDataProvider.buildVipList(context)))
                .setIndicator(new CircleIndicator(context))
                .setIndicatorWidth(20, 20)
                .setIndicatorSelectedColorRes(R.color.color_ffffffff)
                .setIndicatorNormalColorRes(R.color.color_ff333333)
                .setIndicatorWidth(BannerUtils.dp2px(8),
                        BannerUtils.dp2px(8))
                .setLoopTime(3000)
                .setIndicatorMargins(new IndicatorConfig.Margins(BannerUtils.dp2px(30)));
        // startIndex is shifted by one, so startIndex 0 asks the banner for item 1.
        bannerView.setCurrentItem(startIndex + 1);
    }

    /**
     * Scales one card over 500 ms around the pivot given by growX and growY, as fractions of the
     * card's own size, and fillAfter keeps the end scale once the animation stops. fromScale picks
     * the styling: 1.0 means the card is growing into the selected state and gets the gold
     * background and white text. Any other value restores the plain background, dark text and
     * magenta title.
     */
    public final void animatePlanSelection(View clickedView, RelativeLayout background, TextView daysText, TextView hint, TextView title, TextView price,
                                      TextView tag, TextView dailyWhole, TextView dailyCents, float fromScale, float toScale, float growX, float growY) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation animation = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, growX, Animation.RELATIVE_TO_SELF, growY);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animationSet.addAnimation(animation);
        animationSet.setFillAfter(true);
        clickedView.startAnimation(animationSet);

        if (fromScale == 1.0f) {
            background.setBackgroundResource(R.drawable.bg_vip_show_gold);
            // The tag stays visible only if it has non-blank text, and setData writes text only
            // for tags other than empty and "No". The tag's selected state follows the card's.
            if (!TextUtils.isEmpty(tag.getText().toString().trim())) {
                tag.setVisibility(View.VISIBLE);
                tag.setSelected(true);
            } else {
                tag.setVisibility(View.GONE);
            }
            daysText.setTextColor(getResources().getColor(R.color.color_ffffffff));
            title.setSelected(true);
            dailyWhole.setTextColor(getResources().getColor(R.color.color_ffffffff));
            dailyCents.setTextColor(getResources().getColor(R.color.color_ffffffff));
            title.setTextColor(getResources().getColor(R.color.color_ffffffff));
            hint.setTextColor(getResources().getColor(R.color.color_ffffffff));
            price.setTextColor(getResources().getColor(R.color.color_ffffffff));

        } else {
            background.setBackgroundResource(R.drawable.bg_vip_show);
            if (!TextUtils.isEmpty(tag.getText().toString().trim())) {
                tag.setVisibility(View.VISIBLE);
                tag.setSelected(false);
            } else {
                tag.setVisibility(View.GONE);
            }
            daysText.setTextColor(getResources().getColor(R.color.color_ff371012));
            hint.setTextColor(getResources().getColor(R.color.color_ff371012));
            title.setSelected(true);
            dailyWhole.setTextColor(getResources().getColor(R.color.color_ff371012));
            dailyCents.setTextColor(getResources().getColor(R.color.color_ff371012));
            title.setTextColor(getResources().getColor(R.color.color_ffEF00FF));
            price.setTextColor(getResources().getColor(R.color.color_ff371012));

        }
    }

    /**
     * Shrinks the current card from 1.1 back to 1.0, grows the requested card from 1.0 to 1.1,
     * then records planIndex. Indexes outside 0 to 2 match no case and animate nothing.
     */
    public final void selectPlan(int planIndex) {
        // Nothing is shrunk while selectedPlan is -1, as on the first call from onCreate().
        switch (selectedPlan) {
            default:
                break;
            case 0:
                animatePlanSelection(plan0Layout, plan0Background, plan0DaysText, plan0Header, plan0Title, plan0PriceText, plan0TagText, plan0DailyWhole, plan0DailyCents, 1.1f, 1.0f, 0.0f, 0.5f);
                break;
            case 1:
                animatePlanSelection(plan1Layout, plan1Background, plan1DaysText, plan1Header, plan1Title, plan1PriceText, plan1TagText, plan1DailyWhole, plan1DailyCents, 1.1f, 1.0f, 0.0f, 0.5f);
                break;
            case 2:
                animatePlanSelection(plan2Layout, plan2Background, plan2DaysText, plan2Header, plan2Title, plan2PriceText, plan2TagText, plan2DailyWhole, plan2DailyCents, 1.1f, 1.0f, 0.0f, 0.5f);
                break;
        }

        // The pivot x for growing is 0.0, 0.5 and 1.0 for cards 0, 1 and 2. So the left card keeps
        // its left edge fixed, the middle card its center and the right card its right edge.
        switch (planIndex) {
            default:
                break;
            case 0:
                animatePlanSelection(plan0Layout, plan0Background, plan0DaysText, plan0Header, plan0Title, plan0PriceText, plan0TagText, plan0DailyWhole, plan0DailyCents, 1.0f, 1.1f, 0.0f, 0.5f);
                break;
            case 1:
                animatePlanSelection(plan1Layout, plan1Background, plan1DaysText, plan1Header, plan1Title, plan1PriceText, plan1TagText, plan1DailyWhole, plan1DailyCents, 1.0f, 1.1f, 0.5f, 0.5f);
                break;
            case 2:
                animatePlanSelection(plan2Layout, plan2Background, plan2DaysText, plan2Header, plan2Title, plan2PriceText, plan2TagText, plan2DailyWhole, plan2DailyCents, 1.0f, 1.1f, 1.0f, 0.5f);
                break;
        }

        selectedPlan = planIndex;
    }

    public String getEvent() {
        return event;
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        // The popup is 90% as wide as the value XPopupUtils.getWindowWidth returns for this context.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.9f);
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_new_vip;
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
     * This returns the entry of the plan the user selected, or the entry at selectedIndex, which
     * stays 1, when no plan is selected.
     */
    public VipBean.DataBean.PriceInfoBean getSelectVipData() {
        return priceList.get(selectedPlan >= 0 ? selectedPlan : selectedIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy:
                // The flag is set before the checks, so dismiss() skips onCancel even when the buy
                // attempt ends in the network toast.
                purchaseStarted = true;
                // The network error toast shows both when NetworkUtil reports no network and when
                // Throttle.checkTime1(1000) returns true. In both cases the listener is not
                // called.
                if (!NetworkUtil.isNetworkAvailable() || Throttle.checkTime1(1000)) {
                    ToastUtils.showLong(context.getResources().getString(R.string.network_error));

                } else {
                    // Cards 0, 1 and 2 are reported as "1", "2" and "3"; with no selection the
                    // report is the same as for card 1.
                    if(selectedPlan == 0) {
                        AnalyticsEvents.reportEvent("30DaysRequest");
                        AnalyticsEvents.reportEventMethodResult("vip_intercept_click", "1", event);
                    } else if(selectedPlan == 1) {
                        AnalyticsEvents.reportEvent("90DaysRequest");
                        AnalyticsEvents.reportEventMethodResult("vip_intercept_click", "2", event);
                    } else if(selectedPlan == 2) {
                        AnalyticsEvents.reportEvent("180DaysRequest");
                        AnalyticsEvents.reportEventMethodResult("vip_intercept_click", "3", event);
                    } else {
                        AnalyticsEvents.reportEvent("90DaysRequest");
                        AnalyticsEvents.reportEventMethodResult("vip_intercept_click", "2", event);
                    }
                    // The listener gets the raw index as a string: "0" to "2", or "-1" when no
                    // card was ever selected.
                    listener.onSelect(String.valueOf(selectedPlan));
                }
                break;
            case R.id.rl_0_days:
                // Card clicks also set the flag, so a later dismiss() from any path other than the
                // close button skips onCancel. Clicking the current card again neither re-animates
                // it nor reports an event.
                purchaseStarted = true;
                if (selectedPlan != 0) {
                    selectPlan(0);
                    AnalyticsEvents.reportEvent("30DaysClick");
                }
                break;
            case R.id.rl_3_days:
                purchaseStarted = true;
                if (selectedPlan != 1) {
                    selectPlan(1);
                    AnalyticsEvents.reportEvent("90DaysClick");
                }
                break;
            case R.id.rl_6_days:
                purchaseStarted = true;
                if (selectedPlan != 2) {
                    selectPlan(2);
                    AnalyticsEvents.reportEvent("180DaysClick");
                }
                break;
            case R.id.close_btn:
                // Clearing the flag makes dismiss() send onCancel even after the user clicked plans
                // earlier.
                purchaseStarted = false;
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first. Then onCancel fires only if no card or buy click set
        // purchaseStarted, or if the close button cleared it, and the banner is destroyed when its
        // view was bound.
        super.dismiss();
        if (!purchaseStarted && listener != null) {
            listener.onCancel();
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
