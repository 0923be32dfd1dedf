/*
 * Screen that sells VIP memberships: once the user is logged in it asks the presenter for prices,
 * fills three plan cards, and lets the user pick one and start a payment. onCreate injects the
 * page source, and initViews binds the plan views, builds the perk banner and makes the agreement
 * text clickable. refreshVipStatus loads prices or takes the logged-out path. showPriceList fills
 * the cards and swaps the load placeholder for the content, while login errors and hideVipLoading
 * show a timeout placeholder and the back arrow. selectPlan keeps selectedPlan in step with the
 * enlarged card, and the buy button pays for the price entry at that index.
 */
package com.ralvadex.seeuchat.vip;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.kochava.base.Tracker;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import org.greenrobot.eventbus.EventBus;

import app.session.FragmentLayout;
import app.util.AnalyticsEvents;
import app.util.VipDataProvider;
import app.vip.contract.VipPresenter;
import app.vip.contract.VipView;
import app.vip.impl.VipPresenterImpl;
import app.vip.banner.VipBannerAdapter;
import app.vip.span.LinkSpan;
import app.account.UserInfoManager;
import app.page.TimeoutPlaceholder;
import com.kingja.loadsir.callback.SuccessCallback;
import app.util3.Throttle;
import app.loading.LoadingDialogs;

import java.util.List;

/**
 * ARouter route path for this screen; callers can pass a "source" extra.
 */
@Route(path = "/me/vip_activity")
@FragmentLayout(layoutId = R.layout.activity_vip_seeu)
public class VipActivity extends BaseCallActivity implements VipView {

    @BindView(R.id.root_cl)
    public ScrollView mRootCl;
    @BindView(R.id.vip_banner)
    public Banner mVipBanner;
    @BindView(R.id.tv_agreement)
    public TextView mAgreementTv;
    @BindView(R.id.vip_toolbar_back_iv)
    public ImageView mVipToolbarBackIv;
    /**
     * Where the page was opened from: filled by the generated injector, otherwise from the
     * "mSource" extra in onCreate, and sent with the Client_VIP tracker event.
     */
    @Autowired(name = "source")
    public String source;
    /**
     * Presenter bound to this activity as its VipView; refreshVipStatus calls loadPrices on it.
     */
    public VipPresenter presenter = new VipPresenterImpl(this);

    /**
     * Styles and links two ranges of the agreement text by fixed character offsets: 303 to 315
     * opens the web view with type "agreement", and 283 to 298 opens it with type "privacy". The
     * offsets must lie inside the string returned for agreement_desc_new, or setSpan throws
     * IndexOutOfBoundsException. The same offsets are applied to whatever translation getString
     * returns.
     */
    public final void setupAgreementLinks() {
        SpannableString spanStr = new SpannableString(getResources().getString(R.string.agreement_desc_new));
        int policyStart = 303;// ************************替换时要改
        int policyLength = 12;
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#096DE2")), policyStart, policyStart + policyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new UnderlineSpan(), policyStart, policyStart + policyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int protocolStart = 283;
        int protocolLength = 15;
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#096DE2")), protocolStart, protocolStart + protocolLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new UnderlineSpan(), protocolStart, protocolStart + protocolLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStr.setSpan(new LinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/detail/web_view_activity").withString("title", "Agreement").withString("type", "agreement").navigation();
            }
        }), policyStart, policyStart + policyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new LinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/detail/web_view_activity").withString("title", "Privacy").withString("type", "privacy").navigation();
            }
        }), protocolStart, protocolStart + protocolLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not route touches to the spans set above,
        // so the links would look styled but not respond.
        mAgreementTv.setText(spanStr);
        mAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initViews() {
        // initView fills the plan view fields that showPriceList and selectPlan use later; until
        // it runs they are null.
        initView();
        initBanner();
        setupAgreementLinks();
    }

    /**
     * Perk banner built from VipDataProvider that auto-advances every 3000 ms, with a circle
     * indicator and 40 dp indicator margins. The later setIndicatorWidth call, 9 dp for both
     * states, replaces the earlier 20 and 20 values.
     */
    public final void initBanner() {
        mVipBanner.setAdapter(new VipBannerAdapter(this, VipDataProvider.buildVipList(this)))
                .setIndicator(new CircleIndicator(this))
                .setIndicatorWidth(20, 20)
                .setIndicatorSelectedColorRes(R.color.color_FFD400)
                .setIndicatorNormalColorRes(R.color.color_B1A7A7)
                .setIndicatorWidth(BannerUtils.dp2px(9), BannerUtils.dp2px(9))
                .setLoopTime(3000)
                .setIndicatorMargins(new IndicatorConfig.Margins(BannerUtils.dp2px(40)));
        // Ties the banner to this activity's lifecycle so auto-play starts and stops with it.
        mVipBanner.addBannerLifecycleObserver(this);
    }

    @Override
    public boolean usesLoadService() {
        return true;
    }

    @Override
    public void onLoginSuccess(String accid, String uid, String token, int thirdPart) {
        refreshVipStatus();
    }

    /**
     * When logged in, asks the presenter for prices with argument 0; otherwise resumeOrSplash from
     * the base class takes over. Both onLoginSuccess and loadContent call this, so prices are
     * fetched again after each successful login.
     */
    public final void refreshVipStatus() {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            presenter.loadPrices(0);
        } else {
            resumeOrSplash();
        }
    }

    @Override
    public View getLoadServiceTarget() {
        return mRootCl;
    }

    @Override
    public void onLoginError(int i) {
        super.onLoginError(i);
        loadService.showCallback(TimeoutPlaceholder.class);
        mVipToolbarBackIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadContent() {
        super.loadContent();
        refreshVipStatus();
    }

    @Override
    public void onLoginExpired() {
        resumeOrSplash();
    }

    /**
     * Views of the first plan card. The plan0 fields read the vip_plan1_* ids, plan1 the
     * vip_plan2_* ids and plan2 the vip_plan3_* ids, so plan index n matches layout number n + 1.
     */
    public RelativeLayout plan0Layout;
    public RelativeLayout plan0Card;
    public TextView plan0Title;
    public TextView plan0Subtitle;
    public TextView plan0Check;
    public TextView plan0Amount;
    public TextView plan0DailyWhole, plan0DailyCents;
    public TextView plan0Tag;

    public RelativeLayout plan1Layout;
    public RelativeLayout plan1Card;
    public TextView plan1Title;
    public TextView plan1Subtitle;
    public TextView plan1Check;
    public TextView plan1Amount;
    public TextView plan1DailyWhole, plan1DailyCents;

    public TextView plan1Tag;


    public RelativeLayout plan2Layout;
    public RelativeLayout plan2Card;
    public TextView plan2Title;
    public TextView plan2Subtitle;
    public TextView plan2Check;
    public TextView plan2Amount;
    public TextView plan2DailyWhole, plan2DailyCents;
    public TextView plan2Tag;


    /**
     * Looks up the three plan cards by id; it must run before showPriceList or selectPlan, which
     * dereference these fields.
     */
    public final void initView() {

        plan0Layout = findViewById(R.id.vip_plan1_layout);
        plan0Card = findViewById(R.id.vip_plan1_card);
        plan0Title = findViewById(R.id.vip_plan1_title);
        plan0Subtitle = findViewById(R.id.vip_plan1_subtitle);
        plan0Check = findViewById(R.id.vip_plan1_check);
        plan0Amount = findViewById(R.id.vip_plan1_amount);
        plan0DailyWhole = findViewById(R.id.vip_plan1_daily_whole);
        plan0DailyCents = findViewById(R.id.vip_plan1_daily_cents);
        plan0Tag = findViewById(R.id.vip_plan1_tag);


        plan1Layout = findViewById(R.id.vip_plan2_layout);
        plan1Card = findViewById(R.id.vip_plan2_card);
        plan1Title = findViewById(R.id.vip_plan2_title);
        plan1Subtitle = findViewById(R.id.vip_plan2_subtitle);
        plan1Check = findViewById(R.id.vip_plan2_check);
        plan1Amount = findViewById(R.id.vip_plan2_amount);
        plan1DailyWhole = findViewById(R.id.vip_plan2_daily_whole);
        plan1DailyCents = findViewById(R.id.vip_plan2_daily_cents);
        plan1Tag = findViewById(R.id.vip_plan2_tag);

        plan2Layout = findViewById(R.id.vip_plan3_layout);
        plan2Card = findViewById(R.id.vip_plan3_card);
        plan2Title = findViewById(R.id.vip_plan3_title);
        plan2Subtitle = findViewById(R.id.vip_plan3_subtitle);
        plan2Check = findViewById(R.id.vip_plan3_check);
        plan2Amount = findViewById(R.id.vip_plan3_amount);
        plan2DailyWhole = findViewById(R.id.vip_plan3_daily_whole);
        plan2DailyCents = findViewById(R.id.vip_plan3_daily_cents);
        plan2Tag = findViewById(R.id.vip_plan3_tag);
    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> priceList, int memberStatus) {
        // Kept for the buy button, which reads the entry at selectedPlan.
        vipPriceList = priceList;
        selectedVipIndex = 1;

        if (priceList != null && priceList.get(0) != null) {
            VipBean.DataBean.PriceInfoBean plan1 = priceList.get(0);
            // label must parse as an integer and is multiplied by 30, so label "3" puts 90 in
            // front of the vip_title text; a non-numeric label throws NumberFormatException.
            plan0Title.setText(Integer.valueOf(plan1.label) * 30 + getResources().getString(R.string.vip_title));
            // Amount followed directly by the symbol, e.g. 9.99 and "$" give "9.99$".
            plan0Amount.setText(plan1.actualAmount + plan1.symbol);
            plan0Check.setSelected(false);
            plan0Check.setTextColor(getResources().getColor(R.color.color_E2DED5));

            // The daily price is split at its first '.', so "0.33" with symbol "$" shows "0" and
            // ".33 $". A value without '.' makes indexOf return -1 and substring throw
            // StringIndexOutOfBoundsException.
            String daylyPrice = plan1.daylyPrice;
            if (daylyPrice != null) {
                //小数点前
                plan0DailyWhole.setText(daylyPrice.substring(0, daylyPrice.indexOf(".")));
                //小数点及后
                plan0DailyCents.setText(daylyPrice.substring(daylyPrice.indexOf(".")) + " " + plan1.symbol);
            }
            plan0DailyWhole.setTextColor(getResources().getColor(R.color.color_5896A8));
            plan0DailyCents.setTextColor(getResources().getColor(R.color.color_5896A8));

            // A tag is shown only when it is non-empty and not the literal "No". Otherwise its
            // visibility is left as it was here, and animatePlanCard later hides it when its text
            // is blank.
            if ((!TextUtils.isEmpty(plan1.tag)) && !"No".equals(plan1.tag)) {
                plan0Tag.setText(plan1.tag);
                plan0Tag.setVisibility(View.VISIBLE);
                plan0Tag.setSelected(false);
            }
        }

        if (priceList != null && priceList.get(1) != null) {
            VipBean.DataBean.PriceInfoBean plan1 = priceList.get(1);
            plan1Title.setText(Integer.valueOf(plan1.label) * 30 + getResources().getString(R.string.vip_title));
            plan1Amount.setText(plan1.actualAmount + plan1.symbol);
            // Card 1 starts in the chosen style (selected check, FFD400 colour) to match the
            // selectPlan(1) call below.
            plan1Check.setSelected(true);
            plan1Check.setTextColor(getResources().getColor(R.color.color_FFD400));

            String daylyPrice = plan1.daylyPrice;
            if (daylyPrice != null) {
                //小数点前
                plan1DailyWhole.setText(daylyPrice.substring(0, daylyPrice.indexOf(".")));
                //小数点及后
                plan1DailyCents.setText(daylyPrice.substring(daylyPrice.indexOf(".")) + " " + plan1.symbol);
            }
            plan1DailyWhole.setTextColor(getResources().getColor(R.color.color_FFD400));
            plan1DailyCents.setTextColor(getResources().getColor(R.color.color_FFD400));

            if ((!TextUtils.isEmpty(plan1.tag)) && !"No".equals(plan1.tag)) {
                plan1Tag.setText("" + plan1.tag);
                plan1Tag.setVisibility(View.VISIBLE);
                plan1Tag.setSelected(true);
            }
        }

        if (priceList != null && priceList.get(2) != null) {
            VipBean.DataBean.PriceInfoBean plan1 = priceList.get(2);
            plan2Title.setText(Integer.valueOf(plan1.label) * 30 + getResources().getString(R.string.vip_title));
            plan2Amount.setText(plan1.actualAmount + plan1.symbol);
            plan2Check.setSelected(false);
            plan2Check.setTextColor(getResources().getColor(R.color.color_E2DED5));

            String daylyPrice = plan1.daylyPrice;
            if (daylyPrice != null) {
                //小数点前
                plan2DailyWhole.setText(daylyPrice.substring(0, daylyPrice.indexOf(".")));
                //小数点及后
                plan2DailyCents.setText(daylyPrice.substring(daylyPrice.indexOf(".")) + " " + plan1.symbol);
            }
            plan2DailyWhole.setTextColor(getResources().getColor(R.color.color_5896A8));
            plan2DailyCents.setTextColor(getResources().getColor(R.color.color_5896A8));

            if ((!TextUtils.isEmpty(plan1.tag)) && !"No".equals(plan1.tag)) {
                plan2Tag.setText("" + plan1.tag);
                plan2Tag.setVisibility(View.VISIBLE);
                plan2Tag.setSelected(false);
            }
        }

        // Prices have arrived: hide the back arrow again and replace the placeholder with the real
        // content.
        mVipToolbarBackIv.setVisibility(View.GONE);
        loadService.showCallback(SuccessCallback.class);

        // selectedPlan is -1 on the first call, so only card 1 grows; on later calls the
        // previously chosen card shrinks first.
        selectPlan(1);
        // Tracking event carrying the account id and the page source.
        Tracker.sendEvent(new Tracker.Event("Client_VIP").setName("Client_VIP").setUserId(UserInfoManager.getInstance().getAccid())
                .addCustom("vip_page_source", source));
    }

    @Override
    public void hideVipLoading() {
        loadService.showCallback(TimeoutPlaceholder.class);
        mVipToolbarBackIv.setVisibility(View.VISIBLE);
    }

    /**
     * Scales one card from 'from' to 'to' over 500 ms around the pivot (px, py), given as
     * fractions of the card's own size, and keeps the end scale because of setFillAfter. from ==
     * 1.0f marks a card being enlarged, which gets the vip_checked background and FFD400 text; any
     * other value gets vip_not_checked and the muted colours. In both states the tag is shown only
     * if its trimmed text is non-empty.
     */
    public final void animatePlanCard(View view, RelativeLayout card, TextView title, TextView subtitle, TextView check,
                                 TextView amount, TextView tag, TextView dailyWhole, TextView dailyCents, float from, float to, float px, float py) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, px, Animation.RELATIVE_TO_SELF, py);
        scaleAnimation.setDuration(500); // 动画持续时间
        scaleAnimation.setFillAfter(true); // 是否填充
        set.addAnimation(scaleAnimation);
        set.setFillAfter(true);
        view.startAnimation(set);
        if (from == 1.0f) {
            //选中
            card.setBackgroundResource(R.drawable.vip_checked);
            if (!TextUtils.isEmpty(tag.getText().toString().trim())) {
                tag.setVisibility(View.VISIBLE);
                tag.setSelected(true);
            } else {
                tag.setVisibility(View.GONE);
            }
            title.setTextColor(getResources().getColor(R.color.color_FFD400));
            check.setSelected(true);


            dailyWhole.setTextColor(getResources().getColor(R.color.color_FFD400));
            dailyCents.setTextColor(getResources().getColor(R.color.color_FFD400));
            check.setTextColor(getResources().getColor(R.color.color_FFD400));
            subtitle.setTextColor(getResources().getColor(R.color.color_FFD400));
            amount.setTextColor(getResources().getColor(R.color.color_FFD400));

        } else {
            //未选中

            card.setBackgroundResource(R.drawable.vip_not_checked);
            if (!TextUtils.isEmpty(tag.getText().toString().trim())) {
                tag.setVisibility(View.VISIBLE);
                tag.setSelected(false);
            } else {
                tag.setVisibility(View.GONE);
            }

            title.setTextColor(getResources().getColor(R.color.color_5896A8));
            subtitle.setTextColor(getResources().getColor(R.color.color_5896A8));
            check.setSelected(true);

            dailyWhole.setTextColor(getResources().getColor(R.color.color_5896A8));
            dailyCents.setTextColor(getResources().getColor(R.color.color_5896A8));
            check.setTextColor(getResources().getColor(R.color.color_E2DED5));

            amount.setTextColor(getResources().getColor(R.color.color_5896A8));
        }
    }


    /**
     * Index 0 to 2 of the enlarged card, or -1 before the first selectPlan; the buy button reads
     * vipPriceList at this index.
     */
    public int selectedPlan = -1;
    /**
     * Value sent with the Vip_Page_Click event.
     */
    public String selectedPlanId = "3";

    /**
     * Shrinks the card at selectedPlan back to 1.0, grows the card at index to 1.1, then records
     * index, so one card is enlarged at a time. Passing the index that is already chosen would
     * shrink and regrow the same card, which is why onViewClicked skips that case. An index
     * outside 0 to 2 animates nothing but is still stored.
     */
    public final void selectPlan(int index) {
        // Inherited field, kept in step with selectedPlan.
        selectedVipIndex = index;
        switch (selectedPlan) {
            case 1:
                animatePlanCard(plan1Layout, plan1Card, plan1Title, plan1Subtitle, plan1Check, plan1Amount, plan1Tag, plan1DailyWhole, plan1DailyCents, 1.1f, 1.0f, 0.0f, 0.5f);
                break;
            case 2:
                animatePlanCard(plan2Layout, plan2Card, plan2Title, plan2Subtitle, plan2Check, plan2Amount, plan2Tag, plan2DailyWhole, plan2DailyCents, 1.1f, 1.0f, 0.0f, 0.5f);
                break;
            case 0:
                animatePlanCard(plan0Layout, plan0Card, plan0Title, plan0Subtitle, plan0Check, plan0Amount, plan0Tag, plan0DailyWhole, plan0DailyCents, 1.1f, 1.0f, 0.0f, 0.5f);
            default:
        }

        // Grow pivots differ per card: card 0 is anchored at its left edge (px 0.0), card 1 at its
        // centre (0.5) and card 2 at its right edge (1.0), so the outer cards grow inward.
        switch (index) {
            case 1:
                animatePlanCard(plan1Layout, plan1Card, plan1Title, plan1Subtitle, plan1Check, plan1Amount, plan1Tag, plan1DailyWhole, plan1DailyCents, 1.0f, 1.1f, 0.5f, 0.5f);
                break;
            case 2:
                animatePlanCard(plan2Layout, plan2Card, plan2Title, plan2Subtitle, plan2Check, plan2Amount, plan2Tag, plan2DailyWhole, plan2DailyCents, 1.0f, 1.1f, 1.0f, 0.5f);
                break;
            case 0:
                animatePlanCard(plan0Layout, plan0Card, plan0Title, plan0Subtitle, plan0Check, plan0Amount, plan0Tag, plan0DailyWhole, plan0DailyCents, 1.0f, 1.1f, 0.0f, 0.5f);
            default:
        }
        selectedPlan = index;
    }

    @Override
    public void onVipDialogResult(boolean result) {
        Log.d("TTT"," detainmentResult "+result);
        if(!result){
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so source is already filled then; if the "source"
        // extra was empty, the "mSource" extra is used instead.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(source)) {
            source = getIntent().getStringExtra("mSource");
        }

        // Reported on every creation, including re-creation after a configuration change.
        AnalyticsEvents.reportEvent("Vip_Page");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler for all six clickable views, wired by the Butter Knife binding; each plan card
     * id maps to the plan index one lower than its number.
     */
    @OnClick({R.id.vip_toolbar_back_iv,
            R.id.vip_plan1_layout, R.id.vip_plan2_layout, R.id.vip_plan3_layout, R.id.vip_toolbar_buy_tv, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_plan1_layout:
                // Tapping the card that is already chosen does nothing, so it is not shrunk and
                // regrown.
                if (selectedPlan != 0) {
                    selectPlan(0);
                }
                break;
            case R.id.vip_plan2_layout:
                if (selectedPlan != 1) {
                    selectPlan(1);
                }

                break;
            case R.id.vip_plan3_layout:
                if (selectedPlan != 2) {
                    selectPlan(2);
                }
                break;
            case R.id.iv_close:
                // Closing does not finish the page directly: it clears payInProgress and shows the
                // pay popup with "vip_shop", the same as the system back button.
                payInProgress = false;
                showPayPopup(0, "vip_shop");
                break;
            case R.id.vip_toolbar_buy_tv:
                // Payment starts only when the prices are loaded, a plan is selected and
                // Throttle.checkTime1(1_000) returns false, which debounces repeated taps. The
                // analytics event below is reported either way.
                if (vipPriceList != null && selectedPlan >= 0 && selectedPlan < vipPriceList.size()
                        && !Throttle.checkTime1(1_000)) {

                    // A loading dialog covers the screen while payment channels load for the
                    // chosen plan's amount, symbol and gift diamonds.
                    LoadingDialogs.show(this);
                    // vipPriceList is loaded and selectedPlan indexes into it here.
                    payPresenter.loadPayChannels(vipPriceList.get(selectedPlan).actualAmount,
                            "OpenVip",
                            vipPriceList.get(selectedPlan).symbol
                            , "0",
                            vipPriceList.get(selectedPlan).giftingDiamond,
                            "VipPage");
                }
                AnalyticsEvents.reportEventResult("Vip_Page_Click", selectedPlanId);
                Log.i("============", " 选中档位 " + selectedPlanId);

                break;
            case R.id.vip_toolbar_back_iv:
                // Only the toolbar back arrow, which is visible on the error placeholder, finishes
                // the page directly.
                finish();
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        payInProgress = false;
        showPayPopup(0, "vip_shop");
    }
}
