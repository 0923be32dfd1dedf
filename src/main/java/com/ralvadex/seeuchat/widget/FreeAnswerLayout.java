/*
 * Inflates layout_answer_free into this view and shows an incoming caller's profile. setPageData
 * fills in the nickname, age, state flag and gender badge from a ProfileInfoBean. It also loads
 * the avatar, a blurred copy of the avatar as the background, and a looping photo banner. The
 * constructor runs initViews, which binds the child views, wraps the connection-status views in a
 * FadeScaleAnimator and starts a pulse on the primary button; stopAnimations undoes both. Button
 * taps go to the FreeAnswerLayoutListener, and taps made before a listener is set are dropped.
 */
package com.ralvadex.seeuchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.detail.profile.PhotoListBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.ZoomOutPageTransformer;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.SizeUtils;
import app.anim.FadeScaleAnimator;
import app.chat.adapter.PhotoBannerAdapter;
import app.util.CountryFlagMapper;
import app.util3.DrawableUtil;
import image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;

public class FreeAnswerLayout extends RelativeLayout implements View.OnClickListener {

    public Context context;
    public Banner banner;
    public ImageView backgroundImage;
    public CircleImageView avatarImage;
    public TextView nicknameText;
    public TextView ageText;
    public ImageView primaryButton;
    public ImageView secondaryButton;
    public ImageView stateIcon;
    public TextView stateText;
    public FadeScaleAnimator loadingState;
    /**
     * Stays null until setFreeAnswerLayoutListener is called, so onClick checks it before every
     * callback.
     */
    public FreeAnswerLayoutListener listener;

    public FreeAnswerLayout(Context context) {
        this(context, null);
    }

    public FreeAnswerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated with attachToRoot true, so the returned view is this layout.
     * initViews must run after inflation because it looks up the inflated children.
     */
    public FreeAnswerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_answer_free, this, true);
        initViews(view);
    }

    /**
     * Scales from 100% to 120% about the view's centre over 500 ms. REVERSE with INFINITE repeats
     * then shrinks it back, so one grow-and-shrink cycle takes 1000 ms and runs until
     * clearAnimation. Each call returns a new instance.
     */
    public static ScaleAnimation createPulseAnimation() {
        ScaleAnimation pulse = new ScaleAnimation(
                1.0f, 1.2f, 1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(500);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setRepeatMode(Animation.REVERSE);
        return pulse;
    }

    /**
     * Each call installs a new PhotoBannerAdapter over the given list, applies a gallery effect
     * and a zoom-out transformer, and auto-advances every 3000 ms. The page-change callbacks are
     * empty, so page events cause no further action.
     */
    public final void showPhotos(ArrayList<PhotoListBean> list){
        // -----------设置轮播
        banner.setAdapter(new PhotoBannerAdapter(context, list))
                .setBannerGalleryEffect(20, 0)
                .setPageTransformer(new ZoomOutPageTransformer())
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                })
                .setLoopTime(3000);
    }

    /**
     * Some views come from rootView and the status views from this layout's own findViewById. Both
     * work because rootView is this layout.
     */
    public final void initViews(View rootView) {
        banner = rootView.findViewById(R.id.friends_page_photo_banner);
        backgroundImage = rootView.findViewById(R.id.background_image_view);
        avatarImage = rootView.findViewById(R.id.user_avatar);
        nicknameText = rootView.findViewById(R.id.nickname_text);
        ageText = rootView.findViewById(R.id.age_text);
        primaryButton = rootView.findViewById(R.id.action_button);
        secondaryButton = rootView.findViewById(R.id.action_button_cancel);
        stateIcon = rootView.findViewById(R.id.state_icon);
        stateText = rootView.findViewById(R.id.state_text);
        // This animator is shown at the start of setPageData and hidden in stopAnimations.
        loadingState = new FadeScaleAnimator(
                findViewById(R.id.connection_status_icon),
                findViewById(R.id.connection_status_text),
                findViewById(R.id.status_background)
        );

        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);

        // Start animation
        primaryButton.startAnimation(createPulseAnimation());
    }

    /**
     * Once cleared, the pulse does not come back unless initViews runs again.
     */
    public void stopAnimations() {
        loadingState.hideViews();
        primaryButton.clearAnimation();
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons registered in initViews route here. Any other id matches no case
        // and does nothing.
        switch (v.getId()) {
            case R.id.action_button:
                if (listener != null) {
                    listener.onSecondaryClick();
                }
                break;
            case R.id.action_button_cancel:
                if (listener != null) {
                    listener.onPrimaryClick();
                }
                break;
        }
    }

    public void setFreeAnswerLayoutListener(FreeAnswerLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * The status views are shown before userInfo is checked, so they appear even when userInfo is
     * null. data and data.data are dereferenced without a check, so both must be non-null.
     */
    public void setPageData(ProfileInfoBean data){
        loadingState.showViews();
        ProfileInfoBean.DataBean.UserInfoBean userInfoBean = data.data.userInfo;
        if (userInfoBean != null) {
            // The age counts whole calendar years only: the current year minus the first four
            // characters of birthday, ignoring month and day. A birthday shorter than four
            // characters throws StringIndexOutOfBoundsException, and non-digits throw
            // NumberFormatException.
            String age = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt((userInfoBean.birthday.substring(0, 4))));
            nicknameText.setText(userInfoBean.nickname);
            ageText.setText(age);
            stateText.setText(userInfoBean.state);
            stateIcon.setImageResource(CountryFlagMapper.getFlagResId(userInfoBean.state)); //国旗设置
            // Gender 1 selects the boy icon and background. Every other value, including 0,
            // selects the girl ones. The icon gets explicit 9 by 11 dp bounds because
            // setCompoundDrawables uses the drawable's bounds as given.
            if (userInfoBean.gender == 1) {
                ageText.setCompoundDrawables(DrawableUtil.getBoundedDrawable(R.drawable.boy_logo, 0, 0, SizeUtils.dp2px(9.0F), SizeUtils.dp2px(11.0F)), null, null, null);
                ageText.setBackgroundResource(R.drawable.boy_round_bg);
            } else {
                ageText.setCompoundDrawables(DrawableUtil.getBoundedDrawable(R.drawable.girl_logo, 0, 0, SizeUtils.dp2px(9.0F), SizeUtils.dp2px(11.0F)), null, null, null);
                ageText.setBackgroundResource(R.drawable.girl_round_bg);
            }
            // The same headUrl feeds both the circular avatar, with a default mipmap placeholder,
            // and the blurred background.
            ImageLoader.getInstance().loadCirclePlaceholder(avatarImage, userInfoBean.headUrl, R.mipmap.avatar_default);
            ImageLoader.getInstance().loadBlurred(backgroundImage, userInfoBean.headUrl);
            showPhotos(data.data.userInfo.photoList); // 设置轮播照片列表
        }
    }

    public interface FreeAnswerLayoutListener {

        void onPrimaryClick();

        void onSecondaryClick();

    }
}
