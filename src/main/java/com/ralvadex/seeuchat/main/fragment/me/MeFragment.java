/*
 * Drives the profile tab: age badge, name, avatar, ID, VIP badge and expiry, diamond balance, and
 * three navigation rows. loadDataOrLogin asks the presenter for data when logged in, and the
 * presenter, built with this fragment as its view, answers through showMe, onError or
 * onTokenExpired. showMe renders the response and saveMeInfo copies it into the profile fields and
 * SPUtils. onError redraws from those fields, or from SPUtils when the fields are empty. EventBus
 * handlers patch single values and write them back to the same fields and SPUtils keys, so later
 * fallbacks see the edits.
 */
package com.ralvadex.seeuchat.main.fragment.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.entity.me.MeBean;
import com.ralvadex.seeuchat.main.MainActivity;
import com.talvivel.lib_common.weight.RowView;
import com.kingja.loadsir.callback.SuccessCallback;

import app.account.UserInfoManager;
import app.session.FragmentLayout;
import app.event.ListPageEvent;
import app.event.BalanceChangedEvent;
import app.event.PayPageClosedEvent;
import app.event.ProfileEditedEvent;
import f.o.a.k.g.d.contract.MeInfoPresenter;
import f.o.a.k.g.d.contract.MeView;
import f.o.a.k.g.d.presenter.MePresenter;
import app.util.AnalyticsEvents;
import image.loader.ImageLoader;
import app.callback.CountListener;
import app.util3.DrawableUtil;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@FragmentLayout(layoutId = 2131493062)
public class MeFragment extends BaseFragment implements MeView, CountListener {

    @BindView(R.id.me_age_tv)
    public TextView mMeAgeTv;
    @BindView(R.id.me_headview_civ)
    public ImageView mMeHeadviewCiv;
    @BindView(R.id.me_vip_tag_iv)
    public ImageView mMeVipTagIv;
    @BindView(R.id.me_like_rv)
    public RowView mMeLikeRv;
    @BindView(R.id.me_visitors_rv)
    public RowView mMeVisitorsRv;
    @BindView(R.id.me_setting_rv)
    public RowView mMeSettingRv;
    @BindView(R.id.me_name_tv)
    public TextView mMeNameTv;
    @BindView(R.id.me_id_tv)
    public TextView mMeIDTv;
    @BindView(R.id.me_id_iv)
    public ImageView mMeIDIv;
    @BindView(R.id.header_vip_iv)
    public ImageView mHeaderVipIv;
    @BindView(R.id.wallet_iv)
    public RelativeLayout mWalletIv;
    @BindView(R.id.vip_iv)
    public RelativeLayout mVipIv;

    /**
     * Built when the instance is created, with this fragment as its view, so the presenter's
     * results come back through the MeView callbacks.
     */
    public MeInfoPresenter presenter = new MePresenter(this);
    /**
     * Last known profile values, filled by saveMeInfo and the event handlers and read by onError;
     * each has a matching SPUtils key.
     */
    public String accId = null;
    public String headUrl = null;
    public int vip = 0;
    public int diamondNum = 0;
    public String vipEndDate = null;
    public String gender = null;
    public String birthday = null;
    public String nickname = null;
    @BindView(R.id.diamond_num_tv)
    public TextView mDiamondNumTv;
    @BindView(R.id.due_time_tv)
    public TextView mDueTimeTv;
    @BindView(R.id.me_ll)
    public LinearLayout mMeLl;

    @Override
    public View getStatusTargetView() {
        // The status layout wraps the whole root view.
        return rootView;
    }

    /**
     * When logged out, no request is made; MainActivity.updateTabState is called instead, with
     * arguments that differ from the ones onTokenExpired uses.
     */
    public final void loadDataOrLogin() {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            presenter.loadMeInfo();
        } else {
            ((MainActivity) getActivity()).updateTabState(4, 3);
        }
    }

    @Override
    public void showMe(MeBean bean) {
        // Read before saveMeInfo runs; SPUtils.getInt returns -1 for a missing key, which
        // saveMeInfo turns into 0.
        diamondNum = SPUtils.getInstance().getInt("diamond");

        mMeVipTagIv.setVisibility(View.GONE);
        // A gender of 1 picks one icon and background pair and any other value picks the second;
        // onError makes the same choice on the string "1".
        if (bean.data.meTabInfo.gender == 1) {
            mMeAgeTv.setCompoundDrawables(DrawableUtil.getBoundedDrawable(2131231237, 0, 0,
                    SizeUtils.dp2px(10.0F), SizeUtils.dp2px(12.0F)), null, null, null);
            mMeAgeTv.setBackgroundResource(2131231766);
        } else {
            mMeAgeTv.setCompoundDrawables(DrawableUtil.getBoundedDrawable(2131231230, 0, 0,
                    SizeUtils.dp2px(10.0F), SizeUtils.dp2px(12.0F)), null, null, null);
            mMeAgeTv.setBackgroundResource(2131231765);
        }
        // Age is the current calendar year minus the first four characters of birthday, parsed as
        // an int; month and day are ignored, so the shown age can be one above the exact age.
        mMeAgeTv.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(bean.data.meTabInfo.birthday.substring(0, 4))));
        mMeNameTv.setText(bean.data.meTabInfo.nickname);
        // The vip value is written here as received; saveMeInfo writes it again after mapping -1
        // to 0.
        SPUtils.getInstance().put("userName", bean.data.meTabInfo.nickname);
        SPUtils.getInstance().put("vip", bean.data.meTabInfo.vip);
        ImageLoader.getInstance().loadCircleOverride(mMeHeadviewCiv, bean.data.meTabInfo.headUrl);
        // The text is "ID:" plus the account id plus two spaces; the ID icon's click handler trims
        // the spaces and removes the prefix before copying.
        mMeIDTv.setText("ID:" + bean.data.meTabInfo.accid + "  ");
        // Switches the status layout from loading or error to the content.
        statusManager.showCallback(SuccessCallback.class);

        // vipEndDate is read as yyyyMMdd. Characters 0-4, 4-6 and 6 to the end are joined with
        // dots after the prefix string. A value shorter than 6 characters is skipped, as in
        // onError.
        if (!TextUtils.isEmpty(bean.data.meTabInfo.vipEndDate) && bean.data.meTabInfo.vipEndDate.length() >= 6) {
            mDueTimeTv.setText(getString(2131820664) +
                    bean.data.meTabInfo.vipEndDate.substring(0, 4) + "." + bean.data.meTabInfo.vipEndDate.substring(4, 6) + "." + bean.data.meTabInfo.vipEndDate.substring(6));
        }

        UserInfoManager.getInstance().setHeadUrl(bean.data.meTabInfo.headUrl);

        // The header badge is only ever made visible in this class, so once shown it stays shown
        // for this view.
        if (bean.data.meTabInfo.vip == 1) {
            mHeaderVipIv.setVisibility(View.VISIBLE);
        }
        // The balance comes from the response, but the diamondNum field keeps the value read from
        // SPUtils.
        mDiamondNumTv.setText(bean.data.meTabInfo.diamond + "");

        saveMeInfo(bean);

    }

    /**
     * Copies the response into the fields and then into SPUtils. Gender is stored as a string,
     * which is why onError compares it with "1".
     */
    public final void saveMeInfo(MeBean bean) {
        MeBean.MeInfo meTabInfo = bean.data.meTabInfo;
        accId = meTabInfo.accid;
        vip = meTabInfo.vip;
        headUrl = meTabInfo.headUrl;
        vipEndDate = meTabInfo.vipEndDate;
        gender = String.valueOf(meTabInfo.gender);
        nickname = meTabInfo.nickname;
        birthday = meTabInfo.birthday;

        // diamondNum is not changed from the response here; only the -1 from a missing SPUtils key
        // is mapped to 0.
        if (diamondNum == -1) diamondNum = 0;
        if (vip == -1) vip = 0;

        SPUtils.getInstance().put("accid", accId);
        SPUtils.getInstance().put("vip", vip);
        SPUtils.getInstance().put("headUrl", headUrl);
        SPUtils.getInstance().put("vipEndDate", vipEndDate);
        SPUtils.getInstance().put("gender", gender);
        SPUtils.getInstance().put("nickname", nickname);
        SPUtils.getInstance().put("bir", birthday);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // After the base retry handling, this runs the same logged-in check as a normal load.
        loadDataOrLogin();
    }

    @Override
    public void onTokenExpired() {
        ((MainActivity) getActivity()).updateTabState(4, 1);
    }

    /**
     * RowView calls this with the id it was given in bind, so each case matches one row. An action
     * runs only when Throttle.isFastClick(1000L) returns false, so quick repeat taps are dropped.
     */
    @Override
    public void onCount(int id) {
        switch (id) {
            case R.id.me_like_rv:
                //设置喜欢你的人点击事件
                if (!Throttle.isFastClick(1000L)) {
                    ((MainActivity) getActivity()).navigateWithString("/list/friend_activity", "source", "me_");
                    AnalyticsEvents.reportEvent("MyPageLikeClick");
                }
                break;
            case R.id.me_visitors_rv:
                //设置点击看过我的人事件
                if (!Throttle.isFastClick(1000L)) {
                    ((MainActivity) getActivity()).navigateTo("/list/visitors_activity");
                    AnalyticsEvents.reportEvent("MyPageVisitorsClick");
                }
                break;
            case R.id.me_setting_rv:
                //设置点击设置的点击事件
                if (!Throttle.isFastClick(1000L)) {
                    ((MainActivity) getActivity()).navigateTo("/set/set_activity");
                    AnalyticsEvents.reportEvent("MyPageSettingsClick");
                }
                break;
        }
    }

    @Override
    public void onError() {
        // The fields are reloaded from SPUtils only while accId or nickname is empty, which is
        // before any successful showMe or matching edit in this instance; otherwise the values in
        // memory are reused.
        if (TextUtils.isEmpty(accId) || TextUtils.isEmpty(nickname)) {
            accId = SPUtils.getInstance().getString("accid");
            headUrl = SPUtils.getInstance().getString("headUrl");
            vip = SPUtils.getInstance().getInt("vip");
            diamondNum = SPUtils.getInstance().getInt("diamond");
            vipEndDate = SPUtils.getInstance().getString("vipEndDate");
            gender = SPUtils.getInstance().getString("gender");
            nickname = SPUtils.getInstance().getString("nickname");
            birthday = SPUtils.getInstance().getString("bir");
            if (diamondNum == -1) diamondNum = 0;
            if (vip == -1) vip = 0;
        }

        mMeVipTagIv.setVisibility(View.GONE);
        if ("1".equals(gender)) {
            mMeAgeTv.setCompoundDrawables(DrawableUtil.getBoundedDrawable(2131231237, 0, 0,
                    SizeUtils.dp2px(10.0F), SizeUtils.dp2px(12.0F)), null, null, null);
            mMeAgeTv.setBackgroundResource(2131231766);
        } else {
            mMeAgeTv.setCompoundDrawables(DrawableUtil.getBoundedDrawable(2131231230, 0, 0,
                    SizeUtils.dp2px(10.0F), SizeUtils.dp2px(12.0F)), null, null, null);
            mMeAgeTv.setBackgroundResource(2131231765);
        }

        // A birthday of five or more characters is needed before its first four are parsed;
        // otherwise the age text is left as it was.
        if (!TextUtils.isEmpty(birthday) && birthday.length() > 4) {
            mMeAgeTv.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4))));
        }

        if (!TextUtils.isEmpty(vipEndDate) && vipEndDate.length() >= 6) {
            mDueTimeTv.setText(getString(2131820664) + vipEndDate.substring(0, 4) + "." + vipEndDate.substring(4, 6) + "." + vipEndDate.substring(6));
        }
        if (UserInfoManager.getInstance().getVip() == 1) {
            mHeaderVipIv.setVisibility(View.VISIBLE);
        }
        mMeNameTv.setText(nickname);
        // The balance and VIP badge come from UserInfoManager here, not from the diamondNum and
        // vip fields restored above.
        mDiamondNumTv.setText(UserInfoManager.getInstance().getDiamondCount() + "");
        ImageLoader.getInstance().loadCircleOverride(mMeHeadviewCiv, headUrl);
        mMeIDTv.setText("ID:" + accId + "  ");
        // Cached data is shown as content, not as an error page.
        statusManager.showCallback(SuccessCallback.class);
    }

    @Override
    public boolean useStatusLayout() {
        return true;
    }


    @Override
    public void initView() {
        initRowViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvatarChange(ProfileEditedEvent triple) {
        if (!TextUtils.isEmpty(triple.first)) {
            ImageLoader.getInstance().loadCircleOverride(mMeHeadviewCiv, triple.first);
            headUrl = triple.first;
            SPUtils.getInstance().put("headUrl", headUrl);
        }
        if (!TextUtils.isEmpty(triple.second)) {
            // A new birthday needs more than six characters here, a stricter check than the
            // more-than-four check in onError.
            if (triple.second.length() > 6) {
                mMeAgeTv.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(triple.second.substring(0, 4))));
                birthday = triple.second;
                SPUtils.getInstance().put("bir", birthday);
            }
        }
        if (!TextUtils.isEmpty(triple.third)) {
            mMeNameTv.setText(triple.third);
            nickname = triple.third;
            SPUtils.getInstance().put("nickname", nickname);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ListPageEvent startEvent) {
        // Only events whose start field is 4 apply. enabled triggers a fresh load; otherwise the
        // cached profile is drawn through onError without a request.
        if (startEvent.start == 4) {
            if (startEvent.enabled) {
                loadDataOrLogin();
            } else {
                onError();
            }
        }
    }

    public final void initRowViews() {
        // On devices whose DeviceUtils.getModel() contains "POCO", the content is pushed down by nine tenths of
        // BarUtils.getStatusBarHeight().
        if (!TextUtils.isEmpty(DeviceUtils.getModel())) {
            if (DeviceUtils.getModel().contains("POCO")) {
                // The multiply comes before the integer divide: a 25 px status bar gives 225 / 10
                // = 22 px of top padding.
                mMeLl.setPadding(0, BarUtils.getStatusBarHeight() * 9 / 10, 0, 0);
            }
        }
        // Each row is given its own view id and this fragment as listener, which routes its taps
        // to onCount.
        mMeLikeRv.bind(2131231420, getResources().getString(2131821036), "", true, R.id.me_like_rv, this);
        mMeVisitorsRv.bind(2131231435, getResources().getString(2131820957), "", true, R.id.me_visitors_rv, this);
        mMeSettingRv.bind(2131231427, getResources().getString(2131821051), "", true, R.id.me_setting_rv, this);
        mMeIDIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: "ID:12345  " trims to "ID:12345" and is copied as "12345"; a bare "ID:"
                // has length 3 and copies nothing.
                String meIDTV = mMeIDTv.getText().toString().trim();
                if (!TextUtils.isEmpty(meIDTV) && meIDTV.length() > 3) {
                    meIDTV = meIDTV.replace("ID:", "");
                    ClipboardUtils.copyText(meIDTV);
                }
            }
        });
    }

    /**
     * Called through the debouncing listeners in the view binding, with a further Throttle check
     * for each target.
     */
    @OnClick({2131297041, R.id.wallet_iv, R.id.vip_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131297041:
                //进入个人资料的界面
                if (!Throttle.isFastClick(1000L)) {
                    ((MainActivity) getActivity()).navigateTo("/release/edit_activity");
                    AnalyticsEvents.reportEvent("MyPageProfileView");
                }
                break;
            case R.id.wallet_iv:
                //进入钱包页面
                if (!Throttle.isFastClick(1000L)) {
                    // Wallet and VIP report the analytics event before navigating; the profile
                    // case navigates first.
                    AnalyticsEvents.reportEvent("MyPageDimondPayClick");
                    ((MainActivity) getActivity()).navigateWithString("/list/diamond_activity", "source", "other");
                }
                break;
            case R.id.vip_iv:
                //进入vip页面
                if (!Throttle.isFastClick(1000L)) {
                    AnalyticsEvents.reportEvent("MyPageVipPayClick");
                    ((MainActivity) getActivity()).navigateWithString("/me/vip_activity", "source", "me_vip");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(BalanceChangedEvent intEvent) {
        // The bound views are set to null on unbind, so an event that arrives afterwards only
        // skips the update.
        if (mDiamondNumTv != null) {
            mDiamondNumTv.setText(intEvent.value + "");
            diamondNum = intEvent.value;
            // Storing the balance lets the next showMe or onError read it from the "diamond" key.
            SPUtils.getInstance().put("diamond", intEvent.value);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(PayPageClosedEvent markerEight) {
        // Without a network, no reload is attempted, but the balance is still redrawn from
        // UserInfoManager.
        if (NetworkUtil.isNetworkAvailable()) {
            loadDataOrLogin();
        }
        // mDiamondNumTv is not null-checked here, unlike the BalanceChangedEvent handler.
        mDiamondNumTv.setText(UserInfoManager.getInstance().getDiamondCount() + "");
    }
}
