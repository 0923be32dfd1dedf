/*
 * Collects the profile a new account must complete (avatar, nickname, birthday and gender) and
 * submits it through ProfileEditPresenter to the server's complete-info path. initViews injects
 * the route arguments, fills in defaults (a random default avatar, a birthday 18 years back and a
 * Guest_ nickname) and creates the presenters, whose callbacks land in the view-interface methods
 * below. The OK click submits with the injected ipPort and userToken when UserInfoManager reports
 * a login, and otherwise calls onNotLoggedIn. onLoginSuccess submits the same fields with the host
 * and token it receives. Avatar picks flow through AvatarPresenter, onAvatarSelected and
 * ImageUploadPresenter into onHeadUpdated, which replaces headerImage.
 */
package com.ralvadex.seeuchat.login;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.HideSoftInputActivity;
import com.luck.picture.lib.entity.LocalMedia;

import app.account.UserInfoManager;
import app.session.FragmentLayout;
import login.contract.AvatarView;
import login.contract.BirthdayView;
import login.contract.QuickLoginView;
import app.login.social.AvatarPresenter;
import app.login.social.BirthdayPickerPresenter;
import app.login.social.ProfileEditPresenter;
import app.feedback.contract.HeadUploadView;
import app.feedback.contract.ImageUploadView;
import app.feedback.presenter.ImageUploadPresenter;
import lib.common.base.util.ActivityTracker;
import app.util3.AvatarResources;
import app.util3.DrawableUtil;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import image.loader.ImageLoader;
import app.loading.LoadingDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

@FragmentLayout(layoutId = R.layout.activity_register)
@Route(path = "/login/register_activity")
public class RegisterActivity extends HideSoftInputActivity implements BirthdayView, AvatarView, QuickLoginView, HeadUploadView {
    @Autowired(name = "userToken")
    public String userToken;
    @Autowired(name = "mNickname")
    public String nickname;
    @Autowired(name = "mHeaderImage")
    public String headerImage;
    @Autowired(name = "ipPort")
    public String ipPort;
    @Autowired(name = "type")
    public String loginType;
    /**
     * When true, initViews hides the back arrow, and onBackPressed asks for a second press within
     * two seconds before clearing the login result and calling ActivityTracker's finishAll.
     */
    @Autowired(name = "mBack")
    public boolean showBack;

    @BindView(R.id.mRegHeadViewIv)
    public ImageView mRegHeadViewIv;
    @BindView(R.id.mRegNicknameEt)
    public EditText mRegNicknameEt;
    @BindView(R.id.mRegBirthdayEt)
    public EditText mRegBirthdayEt;
    @BindView(R.id.mRegMaleTv)
    public TextView mRegMaleTv;
    @BindView(R.id.mRegFemaleTv)
    public TextView mRegFemaleTv;
    @BindView(R.id.mRegOkTv)
    public TextView mRegOkTv;
    @BindView(R.id.mNicknameNumTv)
    public TextView mNicknameNumTv;
    @BindView(R.id.mRegBackIv)
    public ImageView mRegBackIv;
    /**
     * Set by initView as year, dash, padded month, dash, padded day, or to the string the picker
     * passes to onBirthdaySelected. Both submit paths strip its dashes into birthdayNumeric.
     */
    public String birthday;
    public String birthdayNumeric;
    /**
     * Captured from the trimmed nickname field only when OK is clicked, so onLoginSuccess sends
     * the value taken at that click.
     */
    public String nicknameInput;
    /**
     * -1 means no default avatar index has been chosen yet. initView picks 0 or 1 for male unless
     * a type "3" or "4" login brings its own headerImage, and the female index is picked on the
     * first switch to female.
     */
    public int defaultHeadIndexMale = -1;
    public int defaultHeadIndexFemale = -1;

    public BirthdayPickerPresenter headPresenter = null;
    public AvatarPresenter picturePresenter = null;
    public ProfileEditPresenter infoPresenter = null;
    public ImageUploadView uploadPresenter = null;

    public int gender = 1; //    1: 男  2：女

    @Override
    public void initViews() {
        // Must run before showBack and the other route fields are read below.
        ARouter.getInstance().inject(this);
        if (showBack) {
            mRegBackIv.setVisibility(View.INVISIBLE);
        }
        initPictureStyle();
        initAnimationStyle();
        initView();
        initPresenters();
        addNicknameWatcher();
        // Runs after addNicknameWatcher, so the counter and OK styling reflect this text. Only an
        // empty field gets "Guest_" plus six random letters: 12 characters, shown as [12/15]. A
        // nickname placed by initView is kept.
        mRegNicknameEt.setText(TextUtils.isEmpty(mRegNicknameEt.getText()) ? "Guest_" + randomString(6) : mRegNicknameEt.getText().toString());
    }

    @Override
    public void onImagesUploaded(ArrayList<String> mSelectedPaths) {

    }

    @Override
    public void onHeadUpdateFailed() {

    }

    @Override
    public void onPicturesSelected(List<LocalMedia> list, boolean isOriginImages) {
        // Selection results are forwarded unchanged; the presenter's outcome comes back through
        // onAvatarSelected.
        picturePresenter.onMediaSelected(list, isOriginImages);
    }

    @Override
    public void onAvatarSelected(File file) {
        // Without a network the chosen file is not uploaded and no message is shown.
        if (NetworkUtil.isNetworkAvailable()) {
            uploadPresenter.uploadImage(file, true);
        }
    }

    @Override
    public void onQuickLoginStart() {
        // Stores infoStatus 1 in shared preferences and sets unusedCode on the cached login result
        // before starting the main screen with the injected userToken.
        SPUtils.getInstance().put("infoStatus", 1);
        UserInfoManager.getInstance().getLoginResult().unusedCode = 1;
        LoadingDialogs.dismissAll();
        ARouter.getInstance().build("/ui/main_activity").withString("userToken", userToken).navigation();
        ActivityTracker.getInstance().finishAll();
        overridePendingTransition(R.anim.anim_out_back_slide, R.anim.anim_in_pop_slide);
    }

    @Override
    public void onBirthdaySelected(String birthday) {
        this.birthday = birthday;
        mRegBirthdayEt.setText(birthday);
    }

    @Override
    public void onLoginSuccess(String accid, String token, String host, int type) {
        // Here host and token come from the login callback rather than ipPort and userToken. The
        // avatar fallback and birthday formatting repeat those of the OK click.
        super.onLoginSuccess(accid, token, host, type);
        if (TextUtils.isEmpty(headerImage)) {
            // When no avatar has been uploaded or passed in, the default for the current gender is
            // used: gender 1 takes defaultHeadIndexMale, and gender 2 takes
            // defaultHeadIndexFemale, which was picked when the user switched to female.
            headerImage = AvatarResources.getAvatarUrl(gender, gender == 1 ? defaultHeadIndexMale : defaultHeadIndexFemale);
        }
        // Removing the dashes turns the YYYY-MM-DD shape into YYYYMMDD. Both forms are sent, the
        // dashed one as the last argument.
        birthdayNumeric = birthday.replace("-", "");
        infoPresenter.submitProfile("https://" + host + "/app/user/complete/info", token, headerImage, nicknameInput, birthdayNumeric, String.valueOf(gender), birthday);
    }

    @Override
    public boolean isKeyboardEnabled() {
        return true;
    }

    @Override
    public void onLoginError(int error) {
        super.onLoginError(error);
        LoadingDialogs.dismissAll();
    }

    @Override
    public void onQuickLoginSuccess() {
        onNotLoggedIn();
    }

    @Override
    public void onQuickLoginFail() {
        LoadingDialogs.dismissAll();
    }

    @Override
    public void onHeadUpdated(String url) {
        this.headerImage = url;
        // Shows the uploaded image as a circle. Because headerImage is now non-empty, later gender
        // switches no longer replace the picture with a default avatar.
        ImageLoader.getInstance().loadCircleOverride(mRegHeadViewIv, headerImage);
    }

    @Override
    public void onNotLoggedIn() {
        resumeOrSplash();
    }

    /**
     * Builds a string of length letters drawn from the 52 ASCII letters in str. nextInt(52) yields
     * 0 to 51, exactly the valid indexes of str, and a length of 0 returns an empty string.
     */
    public static String randomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(52);
            sb.append(str.charAt(number));
        }
        return sb.toString();

    }

    /**
     * Each presenter receives this activity as its view, which is how their results reach the
     * interface methods above; initViews must call this before any click can use them.
     */
    public final void initPresenters() {
        headPresenter = new BirthdayPickerPresenter(this);
        picturePresenter = new AvatarPresenter(this);
        infoPresenter = new ProfileEditPresenter(this);
        uploadPresenter = new ImageUploadPresenter(this);
    }

    public final void initView() {
        //加载性别图标
        int padding = SizeUtils.dp2px(31.0F);
        // setCompoundDrawables draws with each drawable's own bounds, so both gender icons are
        // given a 31dp square converted to pixels.
        mRegMaleTv.setCompoundDrawables(DrawableUtil.getBoundedDrawable(R.drawable.ic_male, 0, 0, padding, padding), null, null, null);
        mRegFemaleTv.setCompoundDrawables(DrawableUtil.getBoundedDrawable(R.drawable.ic_female, 0, 0, padding, padding), null, null, null);
        //设置提示文字大小
        SpannableString ss = new SpannableString(getString(R.string.please_edit_your_information));
        // The true flag makes 12 a dip size, which shrinks only the hint and not the typed text;
        // the same span is shared by both hints.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRegNicknameEt.setHint(new SpannedString(ss));
        mRegBirthdayEt.setHint(new SpannedString(ss));
        //默认生日为18年前的今天
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) - 18;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1 above. Single-digit values get a leading
        // zero, so month 3 and day 7 become "03" and "07", while 12 stays "12".
        String month1 = String.valueOf(month).length() == 1 ? "0" + month : String.valueOf(month);
        String day1 = String.valueOf(day).length() == 1 ? "0" + day : String.valueOf(day);
        birthday = year + "-" + month1 + "-" + day1;
        mRegBirthdayEt.setText(birthday);
        //判断是否是三方登录,传值就赋值用户
        if ("3".equals(loginType) || "4".equals(loginType)) {
            //赋值参数到输入框
            if (!TextUtils.isEmpty(nickname)) {
                mRegNicknameEt.setText(nickname);
            }
            // For loginType "3" or "4" a passed nickname and avatar URL are shown. Without an
            // avatar URL, or for any other type, a random male default index of 0 or 1 is picked,
            // because gender starts at 1.
            if (TextUtils.isEmpty(headerImage)) {
                defaultHeadIndexMale = new Random().nextInt(2);
                mRegHeadViewIv.setImageResource(AvatarResources.getAvatarDrawable(gender, defaultHeadIndexMale));
            } else {
                ImageLoader.getInstance().loadCircleOverride(mRegHeadViewIv, headerImage);
            }
        } else {
            defaultHeadIndexMale = new Random().nextInt(2);
            mRegHeadViewIv.setImageResource(AvatarResources.getAvatarDrawable(gender, defaultHeadIndexMale));
        }
    }

    public final void addNicknameWatcher() {
        mRegNicknameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter and OK styling follow the raw length, so typing "Sam" shows [3/15].
                // The styling is visual only, since the OK click checks the trimmed nickname
                // itself.
                int length = s.length();
                if (length >= 1) {
                    mNicknameNumTv.setText("[" + length + "/15]");
                    mRegOkTv.setTextColor(getResources().getColor(R.color.white));
                    mRegOkTv.setBackgroundResource(R.drawable.sl_btn_bg);
                } else {
                    mNicknameNumTv.setText("");
                    mRegOkTv.setTextColor(getResources().getColor(R.color.c_d8d8d8));
                    mRegOkTv.setBackgroundResource(R.drawable.bg_btn_disable);
                }
            }
        });
    }

    public final void selectMale() {
        // Does nothing when male is already chosen. The female button's unselected look is
        // restored only when gender was 2, and the avatar changes only while headerImage is empty.
        if (gender != 1) {
            mRegMaleTv.setTextColor(getResources().getColor(R.color.white));
            mRegMaleTv.setBackgroundResource(R.drawable.sl_select_sex_male_bg);
            if (gender == 2) {
                mRegFemaleTv.setTextColor(getResources().getColor(R.color.c_66ccff));
                mRegFemaleTv.setBackgroundResource(R.drawable.bg_female_corner_color);
            }
            gender = 1;
            if (TextUtils.isEmpty(headerImage)) {
                mRegHeadViewIv.setImageResource(AvatarResources.getAvatarDrawable(gender, defaultHeadIndexMale));
            }
        }
    }

    /**
     * Time of the last back press that showed the exit toast. It is 0 before any press, so the
     * first press always shows the toast.
     */
    public long lastBackPressTime;

    @Override
    public void onBackPressed() {
        if (showBack) {
            // For example, a press 1500 ms after the toast passes this check (1500 < 2000) and
            // exits, while a press after 2500 ms shows the toast again and restarts the window.
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
                UserInfoManager.getInstance().clearLoginResult();
                ActivityTracker.getInstance().finishAll();
            } else {
                ToastUtils.showShort(getString(R.string.press_back_again_exit));
                lastBackPressTime = System.currentTimeMillis();
            }
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.mRegOkTv, R.id.mRegHeadViewIv, R.id.mRegBirthdayEt, R.id.mRegMaleTv, R.id.mRegFemaleTv, R.id.mRegBackIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRegOkTv:
                // When the throttle check returns true or there is no network, control drops to
                // the check below, which shows a toast only when the network is missing. An empty
                // trimmed nickname ends the click with no message.
                if (!Throttle.checkTime1(1000) && NetworkUtil.isNetworkAvailable()) {
                    nicknameInput = mRegNicknameEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(nicknameInput)) {
                        KeyboardUtils.hideSoftInput(mRegOkTv);//隐藏键盘
                        LoadingDialogs.show2(this);
                        if (!UserInfoManager.getInstance().isLoggedIn()) {
                            onNotLoggedIn();
                        } else {
                            if (TextUtils.isEmpty(headerImage)) {
                                headerImage = AvatarResources.getAvatarUrl(gender, gender == 1 ? defaultHeadIndexMale : defaultHeadIndexFemale);
                            }
                            birthdayNumeric = birthday.replace("-", "");
                            // Uses the route's ipPort and userToken, unlike onLoginSuccess, which
                            // uses the host and token it is given.
                            infoPresenter.submitProfile("https://" + ipPort + "/app/user/complete/info", userToken, headerImage, nicknameInput, birthdayNumeric, String.valueOf(gender), birthday);
                        }
                    }
                    break;
                }
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.showLong(getString(R.string.network_unconnected));
                }
                break;
            case R.id.mRegHeadViewIv:
                // Each remaining button ignores the click when Throttle.checkTime1(1000) returns
                // true, then hides the keyboard before acting.
                if (Throttle.checkTime1(1000)) {
                    break;
                }
                KeyboardUtils.hideSoftInput(mRegOkTv);//隐藏键盘
                requestCropPermissions(1, true, true, 300, 300);
                break;
            case R.id.mRegBirthdayEt:
                if (Throttle.checkTime1(1000)) {
                    break;
                }
                KeyboardUtils.hideSoftInput(mRegOkTv);//隐藏键盘
                // The chosen date comes back through onBirthdaySelected, which updates both the
                // birthday field and the stored birthday.
                headPresenter.showPicker();
                break;
            case R.id.mRegMaleTv:
                if (Throttle.checkTime1(1000)) {
                    break;
                }
                KeyboardUtils.hideSoftInput(mRegOkTv);//隐藏键盘
                selectMale();
                break;
            case R.id.mRegFemaleTv:
                if (Throttle.checkTime1(1000)) {
                    break;
                }
                KeyboardUtils.hideSoftInput(mRegOkTv);//隐藏键盘
                // Mirrors selectMale, except that the female default index is picked here the
                // first time female is chosen and then stays fixed across later toggles.
                if (gender != 2) {
                    mRegFemaleTv.setTextColor(getResources().getColor(R.color.white));
                    mRegFemaleTv.setBackgroundResource(R.drawable.sl_select_sex_female_bg);
                    if (gender == 1) {
                        mRegMaleTv.setTextColor(getResources().getColor(R.color.c_66ccff));
                        mRegMaleTv.setBackgroundResource(R.drawable.bg_female_corner_color);
                    }
                    gender = 2;
                    if (TextUtils.isEmpty(headerImage)) {
                        if (defaultHeadIndexFemale == -1) {
                            defaultHeadIndexFemale = new Random().nextInt(2);
                        }
                        Log.i("TTT", gender + "===aaa==" + defaultHeadIndexFemale);
                        mRegHeadViewIv.setImageResource(AvatarResources.getAvatarDrawable(gender, defaultHeadIndexFemale));
                    }
                }
                break;
            case R.id.mRegBackIv:
                if (Throttle.checkTime1(1000)) {
                    break;
                }
                KeyboardUtils.hideSoftInput(mRegOkTv);//隐藏键盘
                // Finishes directly, without the double-press check that onBackPressed applies
                // when showBack is true; in that case this arrow is hidden anyway.
                finish();
                break;
        }
    }
}
