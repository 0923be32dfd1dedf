/*
 * Shows a centered VIP purchase popup with three plan cards filled from a price list, a rotating
 * banner, and styling that depends on a variant number. The constructor only stores the list, the
 * trigger source, the variant and an ActionListener. onCreate binds the views, fills the cards
 * through setData and highlights the middle card through selectPlan, which restyles and scales
 * cards through animatePlanCard. Card taps change the selection and rewrite the duration, diamond
 * and benefit texts from the tapped entry. The subscribe button passes the selected index to the
 * listener, and the close button calls its onCancel, while Tracker and AnalyticsEvents record
 * impressions and clicks.
 */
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
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import f.o.a.k.g.d.banner.VipBannerAdapter;
import app.account.UserInfoManager;
import app.util.AnalyticsEvents;
import app.util.VipDataProvider;
import app.callback.ActionListener;
import app.util3.Throttle;
import app.util3.NetworkUtil;
import image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class VipDialog extends CenterPopupView implements View.OnClickListener {
    /**
     * The Banner.
     */
    public Banner banner = null;
    /**
     * Tappable containers for list entries 0, 1 and 2 in that order; animatePlanCard scales each
     * one when it is selected or deselected.
     */
    public ConstraintLayout plan30Card = null,
    plan90Card = null,
    plan180Card = null;
    /**
     * The 30 diamonds.
     */
    public TextView plan30Diamonds = null, /**
     * The 30 price.
     */
    plan30Price = null, /**
     * The 30 bonus.
     */
    plan30Bonus = null, /**
     * The 30 amount.
     */
    plan30Amount = null, /**
     * The 180 price.
     */
    plan180Price = null, /**
     * The 180 amount.
     */
    plan180Amount = null;
    public Context context;
    /**
     * Stays -1 until the first selectPlan call; -1 matches no case in selectPlan, so nothing
     * shrinks on the first selection. Subscribe also passes this value to listener.onSelect.
     */
    public int selectedPlan = -1;
    /**
     * Replaced by the constructor's trigerEvent and sent as a custom value in the Tracker events
     * and in vip_intercept_click.
     */
    public String source = "2";
    public ActionListener listener;
    public LinearLayout bottomCardLayout;
    public RelativeLayout topCardLayout;
    public TextView benefitText;
    public TextView ctaText;
    public TextView durationText;
    public TextView extraText;
    public TextView diamondText;
    public TextView secondaryText;
    public LinearLayout plan30Highlight,
    plan90Highlight,
    plan180Highlight;
    public TextView plan90Diamonds,
    plan180Diamonds;
    public TextView plan90Extra,
    plan180Extra;
    public TextView plan90Bonus,
    plan180Bonus;
    public TextView plan90Price,
    plan90Amount;

    public ImageView cover0Image;
    public ImageView cover1Image;
    public ImageView cover2Image;

    public TextView plan30Days;
    public TextView plan90Days;
    public TextView plan180Days;
    /**
     * The vip price list
     */
    public List<VipBean.DataBean.PriceInfoBean> priceList = new ArrayList<>();
    public TextView firstTagView;
    public TextView secondTagView;
    public TextView thirdTagView;

    public TextView plan30Label;
    public TextView plan90Label;
    public TextView plan180Label;
    /**
     * Visual variant, 0 to 5. Picks the background drawables, the benefit text format and the
     * call-to-action text in onCreate().
     */
    public int popupType = 0;
    /**
     * Event name reported at the end of every onCreate.
     */
    public String showViewTypeKey = "VIPPayView_ShowVipViewType";
    /**
     * Starts at 1, so getSelectVipData returns the second entry before any selection; after each
     * selectPlan call it equals selectedPlan.
     */
    public int selectedIndex=1;

    /**
     * Instantiates a new Vip dialog.
     *
     * @param context the context
     * @param data    the data
     */
    public VipDialog(Context context, List<VipBean.DataBean.PriceInfoBean> data, String trigerEvent, int showViewType, ActionListener listener) {
        // Only stores the arguments; no views are bound yet, so all view work waits for onCreate.
        super(context);
        this.context = context;
        this.source = trigerEvent;
        this.priceList = data;
        this.listener = listener;
        this.popupType = showViewType;
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        // The popup is 90% of the value returned by XPopupUtils.getWindowWidth, truncated to an int. For example,
        // 1080 gives 972.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.9f);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onCreate() {
        super.onCreate();

        // Views must be bound before setupBanner, setData and the variant switch below, because
        // all of them write to these fields.
        topCardLayout = findViewById(R.id.top_card_layout);
        bottomCardLayout = findViewById(R.id.bot_card_layout);
        benefitText = findViewById(R.id.benefits_text);
        ctaText = findViewById(R.id.cta_text);
        banner = findViewById(R.id.banner);
        durationText = findViewById(R.id.duration_text);
        extraText = findViewById(R.id.exta_text);
        diamondText = findViewById(R.id.diamonds_text);

        plan30Card = findViewById(R.id.plan_30);
        plan90Card = findViewById(R.id.plan_90);
        plan180Card = findViewById(R.id.plan_180);
        plan30Diamonds = findViewById(R.id.plan_30_diamonds_text);
        secondaryText = findViewById(R.id.plan_30_extra_text);
        plan30Price = findViewById(R.id.plan_30_price);
        plan30Amount = findViewById(R.id.plan_30_amount);
        plan30Highlight = findViewById(R.id.plan_30_highlight);
        plan90Diamonds = findViewById(R.id.plan_90_diamonds_text);
        plan90Extra = findViewById(R.id.plan_90_extra_text);
        plan90Bonus = findViewById(R.id.plan_90_bonus_text);
        plan90Amount = findViewById(R.id.plan_90_amount);
        plan90Highlight = findViewById(R.id.plan_90_highlight);
        cover0Image = findViewById(R.id.cover_0);
        cover1Image= findViewById(R.id.cover_1);
        cover2Image= findViewById(R.id.cover_2);
        plan30Days = findViewById(R.id.plan_30_days_text);
        plan90Days = findViewById(R.id.plan_90_days_text);
        plan180Days = findViewById(R.id.plan_180_days_text);
        plan180Diamonds = findViewById(R.id.plan_180_diamonds_text);
        plan180Extra = findViewById(R.id.plan_180_extra_text);
        plan180Bonus = findViewById(R.id.plan_180_bonus_text);
        plan180Amount = findViewById(R.id.plan_180_amount);
        plan180Highlight = findViewById(R.id.plan_180_highlight);
        firstTagView=findViewById(R.id.plan_30_tag);
        secondTagView=findViewById(R.id.plan_90_tag);
        thirdTagView=findViewById(R.id.plan_180_tag);
        plan30Label=findViewById(R.id.plan_30_label);
        plan90Label=findViewById(R.id.plan_90_label);
        plan180Label=findViewById(R.id.plan_180_label);
        plan180Label=findViewById(R.id.plan_180_label);
        // The dialog itself receives all five clicks, and onClick branches on the view id.
        plan30Card.setOnClickListener(this);
        plan90Card.setOnClickListener(this);
        plan180Card.setOnClickListener(this);
        findViewById(R.id.btn_subscribe).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        setupBanner();
        // More than two entries are needed because setData reads indexes 0 to 2 without checks;
        // with a null or shorter list the cards keep their layout contents, no plan is selected
        // and selectedPlan stays -1.
        if (priceList != null && priceList.size() > 2) {
            setData(priceList);
            selectPlan(1);
        }
        // The popup impression goes to Tracker only for a logged-in user, while the Client_VIP
        // event from setData is sent either way.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            reportPopupShown();
        }
        // Runs after setData, so its benefit text replaces the one setData wrote. A popupType
        // outside 0 to 5 matches no case and leaves the layout's own backgrounds and texts.
        switch (popupType) {
            case 1: {//B
                topCardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_top_b));
                bottomCardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_bot_b));
                if (priceList != null && priceList.size() > 1) {
                    // The benefit figure is the middle entry's giftingDiamond split per day with
                    // integer division: 900 gives 30, and 95 gives 3.
                    benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_b_des, priceList.get(1).giftingDiamond / 30, context.getResources().getString(R.string.day))));
                }
                ctaText.setText(context.getResources().getString(R.string.try_max_free));
                break;
            }
            case 2: {//C
                topCardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_top_c));
                bottomCardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_bot_c));
                if (priceList != null && priceList.size() > 1) {
                    benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_b_des, priceList.get(1).giftingDiamond / 30, context.getResources().getString(R.string.day))));
                }
                ctaText.setText(context.getResources().getString(R.string.try_still_amusing));
                break;
            }
            case 3: { // D
                topCardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_top_d));
                bottomCardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_bot_d));
                if (priceList != null && priceList.size() > 1) {
                    benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_b_des, priceList.get(1).giftingDiamond / 30, context.getResources().getString(R.string.day))));
                }
                ctaText.setText(context.getResources().getString(R.string.try_if));
                break;
            }
            case 4: { // E
                topCardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_top_e));
                bottomCardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_bot_e));
                if (priceList != null && priceList.size() > 1) {
                    // Variant 4 divides by 20 and uses the week unit instead, so 600 diamonds
                    // gives 30.
                    benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_d_des, priceList.get(1).giftingDiamond / 20, context.getResources().getString(R.string.week))));
                }
                ctaText.setText(context.getResources().getString(R.string.try_free_for_1_week));
                break;
            }
            case 5: { // F
                topCardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_top_f));
                bottomCardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_bot_f));
                // Variant 5 shows a fixed description with no per-plan number and hides the
                // diamond and call-to-action texts, so any non-empty list is enough here.
                if (priceList != null && priceList.size() != 0) {
                    benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_e_des)));
                }
                ctaText.setText("");
                diamondText.setVisibility(GONE);
                ctaText.setVisibility(GONE);
                break;
            }
            case 0: { // A
                topCardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_top_a));
                bottomCardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_bot_a));
                if (priceList != null && priceList.size() > 1) {
                    benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_b_des, priceList.get(1).giftingDiamond / 30, context.getResources().getString(R.string.day))));
                }
                ctaText.setText(context.getResources().getString(R.string.ok_continue));
                break;
            }
        }

        // Reported on every onCreate, whatever the list size or login state.
        AnalyticsEvents.reportEvent(showViewTypeKey);
    }

    /**
     * Feeds the banner from VipDataProvider.buildVipList and advances it every 3000 ms. The second
     * setIndicatorWidth call runs after the first, so the 8dp sizes are the ones set last.
     */
    public final void setupBanner() {
        banner.setAdapter(new VipBannerAdapter(context, VipDataProvider.buildVipList(context)))
                .setIndicator(new CircleIndicator(context))
                .setIndicatorWidth(20, 20)
                .setIndicatorSelectedColorRes(R.color.fixed_white)
                .setIndicatorNormalColorRes(R.color.color_btn_normal)
                .setIndicatorWidth(BannerUtils.dp2px(8), BannerUtils.dp2px(8))
                .setLoopTime(3000)
                .setIndicatorMargins(new IndicatorConfig.Margins(BannerUtils.dp2px(30)));
        // The starting item is popupType plus one, so variant 0 starts on item 1 and variant 5 on
        // item 6.
        banner.setCurrentItem(popupType + 1);
    }

    /**
     * Scales one card from normalScale to focusScale over 500 ms and restyles its texts. px and py
     * are pivot fractions of the card's own size: px 0 keeps the left edge fixed, 0.5 keeps the
     * centre fixed and 1 keeps the right edge fixed.
     */
    public final void animatePlanCard(View background, TextView count, TextView days, TextView secondaryText, TextView diamond, TextView price, TextView tertiaryText, TextView label, LinearLayout linearLayout, float normalScale, float focusScale, float px, float py) {
        AnimationSet animationSetNormal = new AnimationSet(true);
        ScaleAnimation scaleAnimationNormal = new ScaleAnimation(
                normalScale, focusScale,
                normalScale, focusScale,
                Animation.RELATIVE_TO_SELF, px,
                Animation.RELATIVE_TO_SELF, py);
        scaleAnimationNormal.setDuration(500);
        scaleAnimationNormal.setFillAfter(true);
        animationSetNormal.addAnimation(scaleAnimationNormal);
        // Fill-after on both the animation and its set keeps the card at its final scale; without
        // it the card would return to its unscaled size when the 500 ms end.
        animationSetNormal.setFillAfter(true);
        background.startAnimation(animationSetNormal);
        // Exactly 1.0f marks a card that grows from 1.0 to 1.1, which gets the selected styling;
        // the float comparison holds because selectPlan passes only the literals 1.0f and 1.1f.
        if (normalScale == 1.0f) {
            count.setBackgroundResource(R.drawable.bg_vip_card_month_slt);
            linearLayout.setBackgroundResource(R.drawable.bg_vip_plan_slt);
            label.setTextColor(getResources().getColor(R.color.color_primary));
            // The view in the days slot is shown only while its trimmed text is non-empty, and its
            // selected flag follows the card.
            if (!TextUtils.isEmpty(days.getText().toString().trim())) {
                days.setVisibility(VISIBLE);
                days.setSelected(true);
            } else {
                days.setVisibility(GONE);
            }
            secondaryText.setTextColor(getResources().getColor(R.color.fixed_white));
            price.setTextColor(getResources().getColor(R.color.fixed_white));
        } else {
            count.setBackgroundResource(R.drawable.bg_vip_card_month_unslt);
            linearLayout.setBackgroundResource(R.drawable.bg_vip_plan_unslt);
            label.setTextColor(getResources().getColor(R.color.fixed_grey_level_1));
            if (!TextUtils.isEmpty(days.getText().toString().trim())) {
                days.setVisibility(VISIBLE);
                days.setSelected(false);
            } else {
                days.setVisibility(GONE);
            }
            secondaryText.setTextColor(getResources().getColor(R.color.fixed_grey_level_1));
            price.setTextColor(getResources().getColor(R.color.fixed_grey_level_1));
        }
    }

    /**
     * Shrinks the card recorded in selectedPlan, then grows the card at index, and only then
     * stores index as the new selection.
     */
    public final void selectPlan(int index) {
        selectedIndex=index;
        switch (selectedPlan) {
            case 0:
                // Arguments fill animatePlanCard's slots by position. The label view takes count
                // and gets its background, the tag view takes days and gets its visibility and
                // selected flag, the diamonds and amount views take secondaryText and price and
                // get their color, and the days view takes label.
                animatePlanCard(plan30Card, plan30Label, firstTagView, plan30Diamonds, plan30Bonus, plan30Amount, plan30Price, plan30Days, plan30Highlight, 1.1f, 1.0f, 0, 0.5f);
                break;
            case 1:
                animatePlanCard(plan90Card, plan90Label, secondTagView, plan90Diamonds, plan90Price, plan90Amount, plan90Bonus, plan90Days, plan90Highlight, 1.1f, 1.0f, 0.5f, 0.5f);
                break;
            case 2:
                animatePlanCard(plan180Card, plan180Label, thirdTagView, plan180Diamonds, plan180Price, plan180Amount, plan180Bonus, plan180Days, plan180Highlight, 1.1f, 1.0f, 1, 0.5f);
                break;

        }

        // An index outside 0 to 2 grows no card, but it is still stored in selectedPlan below.
        switch (index) {
            case 0:
                animatePlanCard(plan30Card, plan30Label, firstTagView, plan30Diamonds, plan30Bonus, plan30Amount, plan30Price, plan30Days, plan30Highlight, 1.0f, 1.1f, 0, 0.5f);
                break;
            case 1:
                animatePlanCard(plan90Card, plan90Label, secondTagView, plan90Diamonds, plan90Price, plan90Amount, plan90Bonus, plan90Days, plan90Highlight, 1.0f, 1.1f, 0.5f, 0.5f);
                break;
            case 2:
                animatePlanCard(plan180Card, plan180Label, thirdTagView, plan180Diamonds, plan180Price, plan180Amount, plan180Bonus, plan180Days, plan180Highlight, 1.0f, 1.1f, 1, 0.5f);
                break;

        }
        selectedPlan = index;
    }

    public final void reportPopupShown() {
        // Impression event carrying the account id and the trigger source as vip_popup_source.
        Tracker.sendEvent(new Tracker.Event("Client_VIP_popup")
                .setName("Client_VIP_popup")
                .setUserId(UserInfoManager.getInstance().getAccid())
                .addCustom("vip_popup_source", source));
    }

    /**
     * Gets triggered event.
     *
     * @return the triggered event
     */
    public String getEvent() {
        return source;
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    /**
     * Cancel.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // The banner is null until onCreate binds it, so a dismissal before that skips destroy.
        if (banner != null)
            banner.destroy();
    }

    /**
     * Gets selected vip data.
     *
     * @return the selected vip data
     */
    public VipBean.DataBean.PriceInfoBean getSelectVipData() {
        // Indexes by selectedIndex, which starts at 1; List.get throws if the list is shorter than
        // selectedIndex plus one, and a null priceList fails as well.
        return priceList.get(selectedIndex);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onClick(View v) {
        // A card branch does nothing when its card is already selected, so repeated taps send no
        // analytics. Each size check covers the highest index its branch reads.
        switch (v.getId()) {
            case R.id.plan_30:
                if (selectedPlan != 0) {
                    selectPlan(0);
                    if (priceList != null && priceList.size() > 0) {
                        // The duration line joins the more text, a space, giftingVipDays such as
                        // 7, a space and the days text; the diamond line joins plus, the number
                        // and diamond with no spaces.
                        durationText.setText(context.getResources().getString(R.string.more) + " " + priceList.get(0).giftingVipDays + " " + context.getResources().getString(R.string.days));
                        diamondText.setText(context.getResources().getString(R.string.plus) + priceList.get(0).giftingDiamond + context.getResources().getString(R.string.diamond));
                        // The benefit text follows the same variant rules as onCreate but uses the
                        // tapped entry: 600 diamonds reads 20 in the per-day format and 30 in the
                        // per-week format of variant 4.
                        if (popupType == 5) {
                            diamondText.setVisibility(GONE);
                            benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_e_des)));
                        } else if (popupType == 4) {
                            benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_d_des, priceList.get(0).giftingDiamond / 20, context.getResources().getString(R.string.week))));
                        } else {
                            benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_b_des, priceList.get(0).giftingDiamond / 30, context.getResources().getString(R.string.day))));
                        }
                        AnalyticsEvents.reportEvent("30DaysClick");
                    }
                }
                break;
            case (R.id.plan_90):
                if (selectedPlan != 1) {
                    selectPlan(1);
                    if (priceList != null && priceList.size() >= 2) {
                        durationText.setText(context.getResources().getString(R.string.more) + " " + priceList.get(1).giftingVipDays + " " + context.getResources().getString(R.string.days));
                        diamondText.setText(context.getResources().getString(R.string.plus) + priceList.get(1).giftingDiamond + context.getResources().getString(R.string.diamond));
                        if (popupType == 5) {
                            diamondText.setVisibility(GONE);
                            benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_e_des)));
                        } else if (popupType == 4) {
                            benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_d_des, priceList.get(1).giftingDiamond / 20, context.getResources().getString(R.string.week))));
                        } else {
                            benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_b_des, priceList.get(1).giftingDiamond / 30, context.getResources().getString(R.string.day))));
                        }

                        AnalyticsEvents.reportEvent("90DaysClick");
                    }
                }
                break;
            case (R.id.plan_180):
                if (selectedPlan != 2) {
                    selectPlan(2);
                    if (priceList != null && priceList.size() >= 3) {
                        durationText.setText(context.getResources().getString(R.string.more) + " " + priceList.get(2).giftingVipDays + " " + context.getResources().getString(R.string.days));
                        diamondText.setText(context.getResources().getString(R.string.plus) + priceList.get(2).giftingDiamond + context.getResources().getString(R.string.diamond));
                        if (popupType == 5) {
                            diamondText.setVisibility(GONE);
                            benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_e_des)));
                        } else if (popupType == 4) {
                            benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_d_des, priceList.get(2).giftingDiamond / 20, context.getResources().getString(R.string.week))));
                        } else {
                            benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_b_des, priceList.get(2).giftingDiamond / 30, context.getResources().getString(R.string.day))));
                        }

                        AnalyticsEvents.reportEvent("180DaysClick");
                    }
                }
                break;
            case (R.id.btn_subscribe):
                // Proceeds only when the network is up and checkTime1(500) returns false. The else
                // branch covers both conditions, so a tap refused by checkTime1 also shows the
                // no-network toast.
                if (NetworkUtil.isNetworkAvailable() && !Throttle.checkTime1(500)) {
                    // Events use plan numbers 1, 2 and 3, while onSelect below gets the zero-based
                    // selectedPlan; with no selection (-1) the events report the middle plan.
                    if (selectedPlan == 0) {
                        AnalyticsEvents.reportEvent("30DaysRequest");
                        AnalyticsEvents.reportEventMethodResult("vip_intercept_click", "1", source);
                    } else if (selectedPlan == 1) {
                        AnalyticsEvents.reportEvent("90DaysRequest");
                        AnalyticsEvents.reportEventMethodResult("vip_intercept_click", "2", source);
                    } else if (selectedPlan == 2) {
                        AnalyticsEvents.reportEvent("180DaysRequest");
                        AnalyticsEvents.reportEventMethodResult("vip_intercept_click", "3", source);
                    } else {
                        AnalyticsEvents.reportEvent("90DaysRequest");
                        AnalyticsEvents.reportEventMethodResult("vip_intercept_click", "2", source);
                    }
                    // The listener receives the index as text, for example "1" for the middle
                    // card, or "-1" when onCreate selected nothing because the list was short.
                    listener.onSelect(String.valueOf(selectedPlan));
                } else {
                    ToastUtils.showLong(context.getResources().getString(R.string.no_network));
                }
                break;
            case R.id.iv_close:
                // Only notifies the listener; this branch does not dismiss the popup.
                listener.onCancel();
                break;
        }
    }

    @SuppressLint("StringFormatMatches")
    /**
     * Sets data.
     *
     * @param data the data
     */
    public void setData(List<VipBean.DataBean.PriceInfoBean> data) {
        // Requires at least three entries, since indexes 0 to 2 are read without checks. It also
        // writes views bound in onCreate, so it must run after they are found.
        priceList = data;
        String plan_30_discount;
        String plan_90_discount;
        String plan_180_discount;
        ImageLoader.getInstance().loadFadeInto(cover0Image, data.get(0).cover);
        plan30Diamonds.setText(String.valueOf(data.get(0).giftingDiamond));
        // The days line is a plus sign, the vip string, the day count and the unit string, with
        // spaces between the last three.
        plan30Days.setText("+" + getResources().getString(R.string.vip) + " " + data.get(0).giftingVipDays + " " + getResources().getString(R.string.vip_day_unit));
        // The amount is the symbol followed directly by actualAmount, so $ and 9.99 give $9.99.
        plan30Amount.setText(data.get(0).symbol + data.get(0).actualAmount);
        plan_30_discount = data.get(0).discount;
        // A tag is applied only when it is non-empty and not the literal No; otherwise the tag
        // view keeps its current text.
        if(!TextUtils.isEmpty(data.get(0).tag) && !"No".equals(data.get(0).tag)){
            firstTagView.setBackgroundResource(R.drawable.bg_discount_plan);
            firstTagView.setText(data.get(0).tag);
        }

        // The three tags are styled differently: the first gets a discount background, the second
        // is marked selected, and the third is marked unselected and made visible.
        if (!TextUtils.isEmpty(data.get(1).tag) && !"No".equals(data.get(1).tag)) {
            secondTagView.setSelected(true);
            secondTagView.setText(data.get(1).tag);
        }
        if (!TextUtils.isEmpty(data.get(2).tag) && !"No".equals(data.get(2).tag)) {
            thirdTagView.setSelected(false);
            thirdTagView.setVisibility(VISIBLE);
            thirdTagView.setText(data.get(2).tag);
        }
         plan_90_discount = data.get(1).discount;
        // The benefit text is taken from entry 1 to match the middle card that this method selects
        // below.
        if (popupType == 5) {
            diamondText.setVisibility(GONE);
            benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_e_des)));
        } else if (popupType == 4) {
            benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_d_des, priceList.get(1).giftingDiamond / 20, context.getResources().getString(R.string.week))));
        } else {
            benefitText.setText(Html.fromHtml(context.getResources().getString(R.string.vip_b_des, priceList.get(1).giftingDiamond / 30, context.getResources().getString(R.string.day))));
        }
        ImageLoader.getInstance().loadFadeInto(cover0Image, data.get(0).cover);
        ImageLoader.getInstance().loadFadeInto(cover1Image, data.get(1).cover);
        ImageLoader.getInstance().loadFadeInto(cover2Image, data.get(2).cover);
        plan90Days.setText("+" + getResources().getString(R.string.vip) + " " + data.get(1).giftingVipDays + " " + getResources().getString(R.string.vip_day_unit));
        plan90Diamonds.setText(String.valueOf(data.get(1).giftingDiamond));
        plan90Amount.setText(data.get(1).symbol + data.get(1).actualAmount);
        // The text that remains on plan180Diamonds is giftingDiamond, written a few lines further
        // down.
        plan180Diamonds.setText(String.valueOf(data.get(2).value));
         plan_180_discount = data.get(2).discount;
        ImageLoader.getInstance().loadFadeInto(cover2Image, data.get(2).cover);
        plan180Diamonds.setText(String.valueOf(data.get(2).giftingDiamond));
        plan180Days.setText("+" + getResources().getString(R.string.vip) + " " + data.get(2).giftingVipDays + " " + getResources().getString(R.string.vip_day_unit));
        plan180Amount.setText(data.get(2).symbol + data.get(2).actualAmount);
        // The duration and diamond summary start from entry 1, the same entry onClick writes when
        // the middle card is tapped.
        durationText.setText(context.getResources().getString(R.string.more) + " " + priceList.get(1).giftingVipDays + " " + context.getResources().getString(R.string.days));
        diamondText.setText(context.getResources().getString(R.string.plus) + priceList.get(1).giftingDiamond + context.getResources().getString(R.string.diamond));
        // After this call, selectedPlan is 1. The later selectPlan(1) in onCreate() therefore shrinks and
        // regrows the same card.
        selectPlan(1);
        // Sent each time setData runs, with the trigger source as vip_dialog_source.
        Tracker.sendEvent(new Tracker.Event("Client_VIP")
                .setName("Client_VIP")
                .setUserId(UserInfoManager.getInstance().getAccid())
                .addCustom("vip_dialog_source", source));
    }

    @Override
    public int getImplLayoutId() {
        // Layout holding every view id that onCreate looks up.
        return R.layout.layout_vip_dialog;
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
