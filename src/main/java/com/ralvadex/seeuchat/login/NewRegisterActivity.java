/*
 * Registration screen that gathers a nickname, birthday, gender and avatar, plus a password for
 * type "2", and passes them to RegisterPresenter. initViews first injects the routed extras and
 * then sets defaults. The defaults are a birthday 18 years back, a random built-in avatar, and for
 * type "2" a guest name and a six-digit password. After that it creates the presenters and
 * attaches the text watchers. All clicks go through onViewClicked, which toggles password
 * visibility, opens the birthday picker or avatar cropper, switches gender or submits. Presenters
 * report back through the view callbacks, which update the birthday or avatar, open the main
 * screen on success, or close the loading dialog on error.
 */
package com.ralvadex.seeuchat.login;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ralvadex.seeuchat.base.HideSoftInputActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import app.account.UserInfoManager;
import app.session.FragmentLayout;
import app.feedback.contract.HeadUploadView;
import app.feedback.contract.ImageUploadView;
import app.feedback.presenter.ImageUploadPresenter;
import app.login.social.AvatarPresenter;
import login.contract.AvatarView;
import login.contract.BirthdayView;
import login.contract.VerifyView;
import app.login.register.BirthdayPresenter;
import app.login.register.RegisterPresenter;
import app.util.AnalyticsEvents;
import app.util3.AvatarResources;
import app.util3.DrawableUtil;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import app.loading.LoadingDialogs;
import image.loader.ImageLoader;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

@Route(path = "/login/new_register_activity")
@FragmentLayout(layoutId = 2131492945)
public class NewRegisterActivity extends HideSoftInputActivity implements AvatarView, BirthdayView, VerifyView, HeadUploadView {

    @BindView(2131297171)
    public EditText          mRegNicknameEt;
    @BindView(2131297174)
    public EditText          mRegPasswordEt;
    @BindView(2131297175)
    public ConstraintLayout  mRegPasswordLayout;
    @BindView(2131297092)
    public TextView          mPasswordNumTv;

    @BindView(2131297176)
    public TextView mRegPasswordTv;
    @BindView(2131297165)
    public EditText          mRegBirthdayEt;
    @BindView(2131297170)
    public TextView          mRegMaleTv;
    @BindView(2131297168)
    public TextView          mRegFemaleTv;
    @BindView(2131297072)
    public TextView          mNicknameNumTv;
    @BindView(2131297169)
    public ImageView         mRegHeadViewIv;
    @BindView(2131297164)
    public ImageView         mRegBackIv;
    @BindView(2131296794)
    public ImageView         mEyeIv;
    @BindView(2131297173)
    public TextView          mRegOkTv;


    /**
     * Mirrors which input type the password field currently has, so the eye toggle knows which way
     * to flip it; it starts false to match the masked type set in initViews.
     */
    public boolean passwordVisible = false;

    /**
     * Built-in avatar index used while gender is 1. initView picks it from 0 to 2, except for
     * types "3" and "4" with a supplied header image, where it stays -1.
     */
    public int headIndex       = -1;
    /**
     * Picked only on the first switch to female and reused afterwards, so toggling genders back
     * and forth keeps the same female avatar.
     */
    public int femaleHeadIndex = -1;

    /**
     * Created in initPresenters; each is null until initViews has run.
     */
    public BirthdayPresenter birthdayPicker  = null;
    public AvatarPresenter   imagePresenter  = null;
    public RegisterPresenter registerPresenter = null;
    public ImageUploadView   uploadPresenter = null;

    /**
     * initView sets this as year-MM-dd, and onBirthdaySelected overwrites it with the picker's
     * string. Submit derives birthdayDigits from it by removing the dashes.
     */
    public String birthday;
    public String inputNickname;
    /**
     * Either 1 or 2. It starts at 1, which matches the avatar initView picks and the male styling
     * selectMale skips when gender is already 1.
     */
    public int    gender        = 1;
    @Autowired(name = "idToken")
    public String idToken;
    @Autowired(name = "type")
    public String type;
    @Autowired(name = "value")
    public String value;
    /**
     * Stays empty unless type "2" reads it from the field on submit; types "3" and "4" reset it to
     * empty.
     */
    public String password      = "";
    @Autowired(name = "mNickname")
    public String nickname;
    @Autowired(name = "mHeaderImage")
    public String headerImage;
    /**
     * Pixel size of the gender icons, computed from 31dp in initView and reused by both gender
     * handlers.
     */
    public int iconSize;
    public String birthdayDigits;


    @Autowired(name = "mBack")
    public boolean          mBack;

    /**
     * Builds a string of the requested length, each character drawn independently from the 52
     * upper- and lower-case ASCII letters; a length of 0 gives an empty string. initViews calls it
     * with 6 for the guest nickname.
     */
    public static String randomString(int length) {
        //随机字符串的随机字符库
        String KeyString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        int len = KeyString.length();
        for (int i = 0; i < length; i++) {
            sb.append(KeyString.charAt(random.nextInt(len)));
        }
        return sb.toString();

    }

    @Override
    public void initViews() {
        // Must run before anything reads type, nickname, headerImage, idToken or mBack, because
        // the injector fills those from the intent.
        ARouter.getInstance()
                .inject(this);
        AnalyticsEvents.reportEvent("login_material");
        Log.d("TTT", "mBack " + mBack);
        Log.i("TTT", "渠道名1 " + SPUtils.getInstance()
                .getString("network"));

        mRegBackIv.setVisibility(View.VISIBLE);

        initPictureStyle();
        initAnimationStyle();

        // initView branches on type, so it relies on the injection above. initPresenters has to
        // run before any click that calls a presenter.
        initView();
        initPresenters();
        bindListeners();

        // Only type "2" reveals the password row and pre-fills both fields; other types leave
        // these views as the layout declares them.
        if ("2".equals(type)) {
            mRegPasswordTv.setVisibility(View.VISIBLE);
            mRegPasswordEt.setVisibility(View.VISIBLE);
            mRegPasswordLayout.setVisibility(View.VISIBLE);

            // six-digit guest password
            int password = 100000 + new SecureRandom().nextInt(900000);
            mRegPasswordEt.setText("" + password);
            mRegNicknameEt.setText("Guest_" + randomString(6));
            // Same input type the eye toggle's hide branch uses, so the generated password starts
            // masked and agrees with passwordVisible being false.
            mRegPasswordEt.setInputType(129);
        }
    }

    public final void initView() {
        iconSize = SizeUtils.dp2px(31.0F);

        Drawable male = DrawableUtil.getBoundedDrawable(2131231332, 0, 0, iconSize, iconSize);
        mRegMaleTv.setCompoundDrawables(male, null, null, null);

        Drawable female = DrawableUtil.getBoundedDrawable(2131231329, 0, 0, iconSize, iconSize);
        mRegFemaleTv.setCompoundDrawables(female, null, null, null);

        // A single 12sp span covers the whole hint, so the hint renders at that size regardless of
        // the field's text size; the same spanned hint is reused for the birthday field.
        SpannableString spannableString = new SpannableString(getString(2131821132));
        // 设置字体大小 true表示单位是sp
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRegNicknameEt.setHint(new SpannedString(spannableString));

        mRegBirthdayEt.setHint(new SpannedString(spannableString));
        Calendar now = Calendar.getInstance();
        // The default birthday is today's month and day, 18 years back. Calendar.MONTH is
        // zero-based, hence the +1.
        int year = now.get(Calendar.YEAR) - 18;
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DATE);

        StringBuffer sb = new StringBuffer();
        // Month and day are zero-padded to two digits: month 3 and day 7 become 03 and 07, while
        // 11 stays 11.
        sb.append(year)
                .append("-")
                .append(String.valueOf(month)
                        .length() == 1 ? ("0" + month) : month)
                .append("-")
                .append(String.valueOf(day)
                        .length() == 1 ? ("0" + day) : day);
        birthday = sb.toString();
        mRegBirthdayEt.setText(birthday);

        Log.i("=============", " mType " + type + " mHeaderImage " + headerImage);

        // For types "3" and "4", value becomes idToken, and that is what registerUser receives. A
        // nickname or header image supplied by the caller pre-fills the form.
        if ("3".equals(type) || "4".equals(type)) {
            value = idToken;

            if (!TextUtils.isEmpty(nickname)) {
                mRegNicknameEt.setText(nickname);
            }

            // A supplied avatar URL is stored in UserInfoManager and shown as a circle; without
            // one, a random built-in avatar for the current gender is shown.
            if (!TextUtils.isEmpty(headerImage)) {
                UserInfoManager.getInstance()
                        .setHeadUrl(headerImage);
                ImageLoader.getInstance().loadCircleOverride(mRegHeadViewIv, headerImage);
            }
            else {
                Random random = new Random();
                headIndex = random.nextInt(3);
                int imgResource = AvatarResources.getAvatarDrawable(gender, headIndex);
                mRegHeadViewIv.setImageResource(imgResource);
            }

            mRegOkTv.setBackgroundResource(2131231723);
        }
        else {
            // All other types start with a random built-in avatar index from 0 to 2 for gender 1.
            Random random = new Random();
            headIndex = random.nextInt(3);
            int imgResource = AvatarResources.getAvatarDrawable(gender, headIndex);
            mRegHeadViewIv.setImageResource(imgResource);
        }


    }

    /**
     * Each presenter receives this activity as its view, which is how the callbacks below get
     * their results.
     */
    public final void initPresenters() {
        birthdayPicker = new BirthdayPresenter(this);
        imagePresenter = new AvatarPresenter(this);
        registerPresenter = new RegisterPresenter(this);
        uploadPresenter = new ImageUploadPresenter(this);
    }

    @Override
    public void onPicturesSelected(List<LocalMedia> medias, boolean allowChange) {
        imagePresenter.onMediaSelected(medias, allowChange);
    }

    @Override
    public void onVerifyError(int i) {
        // Only dismisses the loading dialog shown on submit; the form keeps what was entered so
        // the user can try again.
        LoadingDialogs.closeLoading();
    }

    @Override
    public void onVerifySuccess() {
        // Reports a gender event, then marks the profile as filled both in SPUtils and on the
        // cached login result before leaving.
        if (gender == 1) {
            MobclickAgent.onEvent(this, "Male");
        }
        else {
            MobclickAgent.onEvent(this, "Female");

        }

        SPUtils.getInstance()
                .put("infoStatus", 1);
        UserInfoManager.getInstance().getLoginResult().unusedCode = 1;

        LoadingDialogs.closeLoading();
        ARouter.getInstance()
                .build("/ui/main_activity")
                .navigation();
        // Finishes after routing to the main screen, so back does not return to registration.
        finish();
        overridePendingTransition(2130771983, 2130772001);
    }

    @Override
    public void onImagesUploaded(ArrayList<String> images) {
    }

    @Override
    public void onAvatarSelected(File avatar) {
        Log.i("TTT", "------------image_url");
        // Without network the cropped file is ignored and the current avatar stays on screen.
        if (NetworkUtil.isNetworkAvailable()) {
            uploadPresenter.uploadImage(avatar, true);
        }
    }

    @Override
    public void onBirthdaySelected(String date) {
        // Stored as the picker gives it; submit strips the dashes from this value.
        birthday = date;
        mRegBirthdayEt.setText(date);

    }

    @Override
    public void onLoginError(int error) {
        super.onLoginError(error);
        LoadingDialogs.closeLoading();
    }

    @Override
    public boolean isKeyboardEnabled() {
        return true;
    }

    /**
     * One handler serves all seven clickable ids, each wired up by the ViewBinding; the switch
     * below tells them apart by id.
     */
    @OnClick({2131297165, 2131297170, 2131297168, 2131297164, 2131296794, 2131297173, 2131297167})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // password visibility toggle
            case 2131296794:

                // Switches between visible-password text input and the masked type used in
                // initViews, swaps the eye icon to match, then flips the flag so the next tap
                // reverses it.
                if (!passwordVisible) {
                    //password 可见
                    mRegPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);

                    mEyeIv.setImageResource(2131231229);

                }
                else {
                    //password 隐藏
                    mRegPasswordEt.setInputType(129);
                    mEyeIv.setImageResource(2131231228);

                }
                passwordVisible = !passwordVisible;
                break;
            // back
            case 2131297164:
                // Back, birthday and avatar act only when Throttle.isFastClick(1000) returns
                // false. The keyboard is hidden using the submit view before leaving or opening a
                // picker.
                if (!Throttle.isFastClick(1000)) {
                    KeyboardUtils.hideSoftInput(mRegOkTv);
                    AnalyticsEvents.reportEvent("login_material_return");
                    Log.d("TTT", "点击了返回");
                    finish();
                }
                break;
            // birthday
            case 2131297165:
                if (!Throttle.isFastClick(1000)) {
                    KeyboardUtils.hideSoftInput(mRegOkTv);
                    birthdayPicker.showPicker();
                    AnalyticsEvents.reportEvent("login_material_birthday");
                }
                break;
            // avatar
            case 2131297167:
                if (!Throttle.isFastClick(1000)) {
                    KeyboardUtils.hideSoftInput(mRegOkTv);
                    requestCropPermissions(1, true, true, 300, 300);

                }
                break;
            // male
            case 2131297170:
                AnalyticsEvents.reportEvent("login_material_male");
                KeyboardUtils.hideSoftInput(mRegOkTv);
                // selectMale holds the male styling logic, while the female case is written inline
                // below.
                selectMale();
                break;
            // female
            case 2131297168:
                AnalyticsEvents.reportEvent("login_material_female");

                KeyboardUtils.hideSoftInput(mRegOkTv);
                // Further taps on female do nothing once gender is already 2.
                if (gender != 2) {
                    mRegFemaleTv.setTextColor(getResources().getColor(
                            2131100147));

                    mRegFemaleTv.setBackgroundResource(2131231718);

                    mRegFemaleTv.setTextColor(getResources().getColor(2131099826));

                    Drawable male = DrawableUtil.getBoundedDrawable(2131231330, 0, 0, iconSize, iconSize);
                    mRegMaleTv.setCompoundDrawables(male, null, null, null);

                    Drawable female = DrawableUtil.getBoundedDrawable(2131231331, 0, 0, iconSize, iconSize);
                    mRegFemaleTv.setCompoundDrawables(female, null, null, null);
                    // Male styling is reset only when switching from 1; gender is assigned after
                    // this check so the comparison still sees the old value.
                    if (gender == 1) {
                        mRegMaleTv.setTextColor(getResources().getColor(
                                2131099784));
                        mRegMaleTv.setBackgroundResource(2131231661);

                    }
                    gender = 2;

                    Random random = new Random();
                    if (femaleHeadIndex == -1) {
                        femaleHeadIndex = random.nextInt(3);
                    }

                    Log.i("TTT", gender + "===aaa==" + femaleHeadIndex);

                    // Shows the built-in female avatar at femaleHeadIndex, for example index 1
                    // when the first random pick returned 1.
                    int imgResource = AvatarResources.getAvatarDrawable(gender, femaleHeadIndex);
                    mRegHeadViewIv.setImageResource(imgResource);
                }
                break;
            // next / register
            case 2131297173:
                AnalyticsEvents.reportEvent("login_material_next");
                // Without network the tap does nothing beyond the analytics event.
                if (NetworkUtil.isNetworkAvailable()) {
                    inputNickname = mRegNicknameEt.getText()
                            .toString()
                            .trim();
                    // Type "2" requires a non-empty trimmed password. An empty one ends the tap
                    // without any loading dialog or message.
                    if ("2".equals(type)) {
                        password = mRegPasswordEt.getText()
                                .toString()
                                .trim();

                        if (TextUtils.isEmpty(password)) {

                            return;
                        }
                    }
                    else if ("3".equals(type)
                            || "4".equals(type)) {
                        // Types "3" and "4" submit an empty password; any other type leaves
                        // password as it was, initially empty.
                        password = "";
                    }

                    // An empty trimmed nickname also ends the tap with no feedback.
                    if (!TextUtils.isEmpty(inputNickname)) {
                        KeyboardUtils.hideSoftInput(mRegOkTv);
                        LoadingDialogs.showLoading(this);
                        Log.i("TTT", "----" + type);

                        // With no uploaded or supplied avatar, the URL of the built-in avatar for
                        // the current gender is sent, using headIndex for gender 1 and
                        // femaleHeadIndex otherwise.
                        if (TextUtils.isEmpty(headerImage)) {
                            headerImage = AvatarResources.getAvatarUrl(gender, gender == 1 ? headIndex : femaleHeadIndex);
                        }

                        // Turns a value of the form YYYY-MM-DD into YYYYMMDD; the dashed form is
                        // also passed separately as the last argument.
                        birthdayDigits = birthday.replace("-", "");
                        SPUtils.getInstance()
                                .getString("country");

                        String channel = SPUtils.getInstance()
                                .getString("network");
                        // A missing or empty saved channel becomes "unnatural". The saved
                        // attribution flag maps true to "1" and false to "2".
                        if (channel == null || channel.isEmpty()) {
                            channel = "unnatural";
                        }
                        boolean attribution = SPUtils.getInstance()
                                .getBoolean("attribution");
                        Log.i("TTT", "渠道名 " + channel);

                        // RegisterPresenter reads its arguments by position in this order: type,
                        // value, password, channel, attribution flag, endpoint, avatar URL,
                        // nickname, compact birthday, gender as text, dashed birthday.
                        registerPresenter.registerUser(type,
                                value,
                                password,
                                channel,
                                attribution ? "1":"2",
                                "https://login.service.example//app/user/signin",
                                headerImage,
                                inputNickname,
                                birthdayDigits,
                                String.valueOf(gender),
                                birthday);

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Restyles both gender buttons only when coming from another gender. It then restores the
     * avatar: the built-in male one at headIndex when there is no headerImage, otherwise the
     * remote image. The gender icons are reset on every call.
     */
    public final void selectMale() {
        if (gender != 1) {


            mRegMaleTv.setTextColor(getResources().getColor(2131099737));

            mRegMaleTv.setBackgroundResource(2131231653);

            // Female styling is cleared only when gender was 2, before gender is overwritten.
            if (gender == 2) {
                mRegFemaleTv.setTextColor(getResources().getColor(
                        2131099784));
                mRegFemaleTv.setBackgroundResource(2131231661);
            }
            gender = 1;

            if (TextUtils.isEmpty(headerImage)) {
                int resource = AvatarResources.getAvatarDrawable(gender, headIndex);
                mRegHeadViewIv.setImageResource(resource);
            }
            else {
                UserInfoManager.getInstance()
                        .setHeadUrl(headerImage);
                ImageLoader.getInstance().loadCircleOverride(mRegHeadViewIv, headerImage);
            }
        }
        Drawable male = DrawableUtil.getBoundedDrawable(2131231332, 0, 0, iconSize, iconSize);
        mRegMaleTv.setCompoundDrawables(male, null, null, null);

        Drawable female = DrawableUtil.getBoundedDrawable(2131231329, 0, 0, iconSize, iconSize);
        mRegFemaleTv.setCompoundDrawables(female, null, null, null);
    }

    public final void bindListeners() {
        mRegNicknameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch normally; the listener
                // only records an analytics event on press.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AnalyticsEvents.reportEvent("login_material_name");
                }
                return false;
            }
        });

        mRegNicknameEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The submit background uses one resource while either field is empty and another
                // once both have text. The counter shows the nickname length out of 15, for
                // example [4/15] for four characters, and is blanked when the button is in its
                // empty state.
                if (s.length() < 1 || TextUtils.isEmpty(mRegPasswordEt.getText()
                        .toString()
                        .trim())) {
                    mNicknameNumTv.setText("");
                    mRegOkTv.setBackgroundResource(2131231675);

                }
                else {
                    mNicknameNumTv.setText("[" + s.length() + "/15]");
                    mRegOkTv.setBackgroundResource(2131231723);

                }
            }});
        mRegPasswordEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AnalyticsEvents.reportEvent("login_material_password");
                }
                return false;
            }
        });
        mRegPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("============", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("============", "onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("============", "afterTextChanged");
                // Mirrors the nickname watcher's check from the password side, so the button state
                // follows whichever field changed last.
                if (s.length() < 1 || TextUtils.isEmpty(mRegNicknameEt.getText()
                        .toString()
                        .trim())) {
                    mRegOkTv.setBackgroundResource(2131231675);
                }
                else {
                    mRegOkTv.setBackgroundResource(2131231723);
                }
            }
        });

    }

    @Override
    public void onHeadUpdated(String imageUrl) {
        // From here on, submit and selectMale use this uploaded URL instead of a built-in avatar,
        // because both only fall back when headerImage is empty.
        headerImage = imageUrl;
        UserInfoManager.getInstance()
                .setHeadUrl(imageUrl);
        ImageLoader.getInstance().loadCircleOverride(mRegHeadViewIv, headerImage);
    }

    @Override
    public void onHeadUpdateFailed() {
    }

    @Override
    public void onNotLoggedIn() {
        resumeOrSplash();

    }

}
