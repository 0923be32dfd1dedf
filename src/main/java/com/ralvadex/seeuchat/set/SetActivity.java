/*
 * Runs the settings screen. initView binds eight menu rows that report taps back through onCount,
 * which opens the matching screen by route. The language row is the exception: it uses an explicit
 * intent with request code 2, and a returning RESULT_OK makes onActivityResult recreate this
 * activity. The logout label runs the full sign-out across analytics, online status, the activity
 * stack, login data, preferences, Google, the call session and the chat SDK, and it ends on the
 * login route.
 */
package com.ralvadex.seeuchat.set;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.base.SeeUApplication;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.talvivel.lib_common.weight.RowView;
import com.umeng.analytics.MobclickAgent;

import app.session.FragmentLayout;
import app.callback.CountListener;
import app.config.AppConfig;
import app.device.context.AppContextHolder;
import app.util.AnalyticsEvents;
import app.util.UserApi;
import app.account.UserInfoManager;
import lib.common.base.util.ActivityTracker;
import app.util3.Throttle;

@Route(path = "/set/set_activity")
@FragmentLayout(layoutId = R.layout.activity_set)
public class SetActivity extends BaseCallActivity implements CountListener {
    @BindView(R.id.set_bind_account_rv)
    public RowView mSetBindAccountRv;
    @BindView(R.id.set_language_settings_rv)
    public RowView mSetLanguageSettingsRv;
    @BindView(R.id.set_user_agreement_rv)
    public RowView mSetUserAgreementRv;
    @BindView(R.id.set_privacy_policy_rv)
    public RowView mSetPrivacyPolicyRv;
    @BindView(R.id.set_feedback_rv)
    public RowView mSetFeedbackRv;
    @BindView(R.id.set_blacklist_rv)
    public RowView mSetBlacklistRv;
    @BindView(R.id.set_rate_us_rv)
    public RowView mSetRateUsRv;
    @BindView(R.id.set_about_us_rv)
    public RowView mSetAboutUsRv;
    @BindView(R.id.set_logout_tv)
    public TextView mSetLogoutTv;
    @BindView(R.id.common_back_iv)
    public ImageView mCommonBackIv;
    @BindView(R.id.common_title_tv)
    public TextView mCommonTitleTv;

    /**
     * initViews delegates to initView for the rows and listeners, then reports the SettingsView
     * screen event.
     */
    @Override
    public void initViews() {
        initView();
        AnalyticsEvents.reportEvent("SettingsView");
    }

    public final void initView() {
        // Every menu row gets -1 as its icon and an empty status string. The id passed last is the
        // value onCount switches on.
        mSetBindAccountRv.bind(-1, getResources().getString(R.string.bind_account), "", true, R.id.set_bind_account_rv, this);

        mSetLanguageSettingsRv.bind(-1, getResources().getString(R.string.language_settings), "", true, R.id.set_language_settings_rv, this);

        mSetUserAgreementRv.bind(-1, getResources().getString(R.string.user_agreement), "", true, R.id.set_user_agreement_rv, this);

        mSetPrivacyPolicyRv.bind(-1, getResources().getString(R.string.privacy), "", true, R.id.set_privacy_policy_rv, this);

        mSetFeedbackRv.bind(-1, getResources().getString(R.string.feedback), "", true, R.id.set_feedback_rv, this);

        mSetBlacklistRv.bind(-1, getResources().getString(R.string.blacklist), "", true, R.id.set_blacklist_rv, this);

        mSetAboutUsRv.bind(-1, getResources().getString(R.string.about_us), "", true, R.id.set_about_us_rv, this);

        mSetRateUsRv.bind(-1, getResources().getString(R.string.rate_us), "", true, R.id.set_rate_us_rv, this);

        mCommonBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Throttle.checkTime1(1000) returns true, the repeated tap is dropped. The
                // same guard comes before logout and before every menu case.
                if (Throttle.checkTime1(1000)) return;
                finish();
            }
        });

        mSetLogoutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Throttle.checkTime1(1000)) return;
                // Logout order: analytics sign-off, offline status, then session clear, then
                // preferences, then provider sign-outs and navigation.
                AppConfig.verbose = false;
                MobclickAgent.onProfileSignOff();
                AnalyticsEvents.reportEvent("LogoutClick");
                UserApi.changeStatus(4);
                //登出操作
                ActivityTracker.getInstance().finishAll();
                UserInfoManager.getInstance().clearLoginResult();

                // accid and network are read before clear() and written back after it, so they are
                // the only keys that survive logout. For example, an accid of "u1" is still stored
                // afterwards, while the "language" value saved by SetLanguageActivity is wiped. As
                // a result, the system-language switch is the one opened next time.
                String curAcc = SPUtils.getInstance().getString("accid");
                String network = SPUtils.getInstance().getString("network");
                SPUtils.getInstance().clear();
                SPUtils.getInstance().put("accid", curAcc);
                SPUtils.getInstance().put("network", network);

                // Google sign-out returns a task and completes asynchronously, so navigation does
                // not wait for it.
                SetActivity.this.signOutGoogle();
                ARouter.getInstance().build("/login/new_login_activity").navigation();
                SeeUApplication.getInstance().getAgoraSession().logout();
                // Chat SDK logout runs after navigation starts; this activity is not finished
                // here.
                NIMClient.getService(AuthService.class).logout();
                // Logs the chat SDK status right after logout was requested.
                Log.i("NIMInitManager", "" + NIMClient.getStatus().getDesc());
            }
        });

        mCommonTitleTv.setText(R.string.settings);
    }

    /**
     * Signs out of Google only when a cached account exists. With no cached account, no request is
     * made and only the null account is logged.
     */
    public void signOutGoogle() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        Log.i("=============", ""+account);
        if (account != null) {
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            builder.requestIdToken(AppContextHolder.getContext().getString(R.string.default_web_client_id));
            builder.requestEmail();

            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, builder.build());
            // Passing this activity ties the listener to its lifecycle, and completion is only
            // logged.
            mGoogleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    Log.i("=============", " GoogleOutOk");
                }
            });
        }
    }

    @Override
    public void onCount(int id) {
        // Each case id matches the one passed to that row's bind call in initView. An unknown id
        // falls through without any action.
        switch (id) {
            case R.id.set_bind_account_rv:
                if (Throttle.checkTime1(1000)) return;
                // The route strings for bind account and about us match the @Route paths of
                // BindAccountActivity and AboutUsActivity.
                ARouter.getInstance().build("/set/bind_account_activity").navigation();
                break;
            case R.id.set_language_settings_rv:
                if (Throttle.checkTime1(1000)) return;
                // Request code 2 is never checked on return, because onActivityResult reacts to
                // RESULT_OK alone.
                startActivityForResult(new Intent(SetActivity.this, SetLanguageActivity.class), 2);
                break;
            case R.id.set_user_agreement_rv:
                if (Throttle.checkTime1(1000)) return;
                // Agreement and privacy open the same web-view route and are told apart only by
                // their title and type extras.
                ARouter.getInstance().build("/detail/web_view_activity").withString("title", "Agreement").withString("type", "agreement").navigation();
                break;
            case R.id.set_privacy_policy_rv:
                if (Throttle.checkTime1(1000)) return;
                ARouter.getInstance().build("/detail/web_view_activity").withString("title", "Privacy").withString("type", "privacy").navigation();
                break;
            case R.id.set_feedback_rv:
                if (Throttle.checkTime1(1000)) return;
                ARouter.getInstance().build("/set/feedback_activity").navigation();
                break;
            case R.id.set_blacklist_rv:
                if (Throttle.checkTime1(1000)) return;
                ARouter.getInstance().build("/list/black_activity").navigation();
                break;
            case R.id.set_rate_us_rv:
                if (Throttle.checkTime1(1000)) return;
                showRateUsDialog();
                AnalyticsEvents.reportEvent("RateusPopView");
                break;
            case R.id.set_about_us_rv:
                if (Throttle.checkTime1(1000)) return;
                ARouter.getInstance().build("/set/about_us_activity").navigation();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            this.recreate();
        }
    }
}
