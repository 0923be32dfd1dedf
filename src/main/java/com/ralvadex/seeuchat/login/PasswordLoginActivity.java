/*
 * Lets a user sign in with an account and password. initViews pre-fills the two fields from shared
 * preferences, and two text watchers restyle the OK button as the fields fill or empty. A click on
 * OK hands the trimmed values to AccountLoginPresenter, which reports back through onLoginSuccess
 * or onLoginError; both close the loading dialog that the click opened. On success the activity
 * opens the main screen with the returned token and finishes itself. okEnabled is shared by both
 * watchers, and passwordVisible tracks the eye toggle.
 */
package com.ralvadex.seeuchat.login;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.base.SeeUApplication;
import com.umeng.analytics.MobclickAgent;

import app.account.UserInfoManager;
import app.session.FragmentLayout;
import login.contract.AccountLoginView;
import app.login.register.AccountLoginPresenter;
import app.util.SystemBarUtils;
import app.util3.NetworkUtil;
import app.loading.LoadingDialogs;

@FragmentLayout(layoutId = R.layout.activity_password_login)
@Route(path = "/login/password_activity")
public class PasswordLoginActivity extends BaseCallActivity implements AccountLoginView {
    @BindView(R.id.mPWAccountEt)
    public EditText mPwAccountEt;
    @BindView(R.id.mPWPasswordEt)
    public EditText mPwPasswordEt;
    @BindView(R.id.mRegOkTv)
    public TextView mRegOkTv;
    @BindView(R.id.mEyeIv)
    public ImageView mEyeIv;
    /**
     * Starts false because initViews sets the password field to the masked input type; the eye
     * click flips it after swapping the input type and icon.
     */
    public boolean passwordVisible = false;
    /**
     * Shared by both watchers. The enabled background is set once, when both fields first become
     * non-empty, and is reset whenever either field is cleared.
     */
    public boolean okEnabled = false;

    /**
     * Created with this activity as its AccountLoginView, so its results arrive in onLoginSuccess
     * and onLoginError.
     */
    public AccountLoginPresenter accountLoginPresenter = new AccountLoginPresenter(this);

    @Override
    public void initViews() {
        // Fills any ARouter @Autowired fields from the launching intent before the views are used.
        ARouter.getInstance().inject(this);
        // The watchers are attached before the fields are filled below, so pre-filled text runs
        // through afterTextChanged and the OK button can start out enabled.
        addInputListeners();
        String type = SPUtils.getInstance().getString("type");
        Log.i("TTT", "====" + type);
        // Type "2" or "5" restores both the saved value and the saved password. Any other stored
        // type, including none, restores only the saved accid and leaves the password empty.
        if ("2".equals(type) || "5".equals(type)) {
            String value = SPUtils.getInstance().getString("value");
            String password = SPUtils.getInstance().getString("pwd");
            mPwAccountEt.setText(value);
            mPwPasswordEt.setText(password);
        } else {
            mPwAccountEt.setText(SPUtils.getInstance().getString("accid"));
        }
        // Forces masked text, which matches passwordVisible being false and the closed-eye state.
        mPwPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }


    public final void addInputListeners() {
        mPwAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts untrimmed text, while the other field is checked after trim(), so
                // a field holding only spaces still counts as filled here. The click handler trims
                // both fields again before logging in.
                int length = s.length();
                if (length >= 1) {
                    // Switches only when not already enabled. For example, typing a second
                    // character into the account field leaves okEnabled true and skips setting the
                    // background again.
                    if (!okEnabled && !TextUtils.isEmpty(mPwPasswordEt.getText().toString().trim())) {
                        mRegOkTv.setBackgroundResource(R.drawable.sl_btn_bg);
                        okEnabled = true;
                    }
                } else {
                    // An empty account field disables the button look whatever the password holds,
                    // and okEnabled stays false until both fields have text again.
                    mRegOkTv.setBackgroundResource(R.drawable.sl_login_disable_bg);
                    okEnabled = false;
                }
            }
        });
        mPwPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (length >= 1) {
                    // Mirrors the account watcher with the fields swapped, so enabling here needs
                    // a non-empty trimmed account.
                    if (!okEnabled && !TextUtils.isEmpty(mPwAccountEt.getText().toString().trim())) {
                        mRegOkTv.setBackgroundResource(R.drawable.sl_btn_bg);
                        okEnabled = true;
                    }
                } else {
                    mRegOkTv.setBackgroundResource(R.drawable.sl_login_disable_bg);
                    okEnabled = false;
                }
            }
        });
    }

    @Override
    public boolean isKeyboardEnabled() {
        return true;
    }

    @Override
    public void onLoginSuccess(String accid, String token, String host, int type) {
        // Closes the dialog opened by show2 in onViewClicked before leaving the screen.
        LoadingDialogs.dismissAll();
        // A profile sign-in is recorded with MobclickAgent only when UserInfoManager already
        // reports a logged-in user, while the event on the next line is sent every time.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            MobclickAgent.onProfileSignIn("ID", UserInfoManager.getInstance().getAccid());
        }
        MobclickAgent.onEvent(SeeUApplication.getInstance(), "ID");
        // The token handed over by the presenter goes to the main screen as the "userToken" extra.
        ARouter.getInstance().build("/ui/main_activity").withString("userToken", token).navigation();
        finish();
        // Called right after finish() so the slide animation replaces the default closing
        // transition.
        overridePendingTransition(R.anim.anim_out_back_slide, R.anim.anim_in_pop_slide);
    }

    @Override
    public void onLoginError(int error) {
        // Only the loading dialog is closed; the entered text stays in place so the user can
        // retry.
        LoadingDialogs.dismissAll();
    }

    @OnClick({R.id.mRegOkTv, R.id.mEyeIv, R.id.mRegBackIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRegOkTv:
                String account = mPwAccountEt.getText().toString().trim();
                String password = mPwPasswordEt.getText().toString().trim();
                // Network, account and password must all pass. If any check fails, the same prompt
                // to enter account and password is shown, even when only the network is missing.
                if (NetworkUtil.isNetworkAvailable() && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                    LoadingDialogs.show2(this);
                    if (SystemBarUtils.isChineseLocale(this)) {
                        return;
                    }
                    if (SystemBarUtils.isChineseLocale(this)) {
                        return;
                    }
                    // The fields are read and trimmed again here, giving the same values as
                    // account and password above. "5" is one of the two type values that initViews
                    // treats as a saved account-and-password login.
                    accountLoginPresenter.loginWithPlatform("5", mPwAccountEt.getText().toString().trim(), mPwPasswordEt.getText().toString().trim(), "", "1");
                } else {
                    ToastUtils.showLong(getResources().getString(R.string.please_input_account_password));
                }
                break;
            case R.id.mEyeIv:
                // Swaps between the visible and masked password input types and the matching eye
                // icon, then flips passwordVisible so the next click reverses it.
                if (!passwordVisible) {
                    mPwPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEyeIv.setImageResource(R.drawable.ic_eye_open);
                } else {
                    mPwPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEyeIv.setImageResource(R.drawable.ic_eye_close);
                }
                passwordVisible = !passwordVisible;
                break;
            case R.id.mRegBackIv:
                // Any view in the window can supply the token needed to hide the keyboard, so the
                // OK button is used before the screen closes.
                KeyboardUtils.hideSoftInput(mRegOkTv);
                finish();
                break;
        }
    }
}
