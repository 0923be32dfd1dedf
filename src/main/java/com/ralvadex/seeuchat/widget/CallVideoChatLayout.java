/*
 * Shows one side of a video call: the peer's profile, a connecting indicator, a countdown and two
 * round action buttons. The constructor inflates a fixed layout into this view and binds every
 * child view once, so the view fields are usable only after construction. Taps on the two buttons
 * are forwarded to an ActionCallback that may be set at any time. Callers fill in the peer from a
 * ProfileInfoBean and move the screen through the call states with the visibility and pulse
 * setters. The pulse pairs the dot animator with a scale animation on the answer button.
 */
package com.ralvadex.seeuchat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import app.call.contract.ActionCallback;
import app.util.CountryFlagMapper;
import app.util.ImageLoader;
import app.anim.FadeScaleAnimator;
import app.util3.DrawableUtil;

import java.util.Calendar;

public class CallVideoChatLayout extends RelativeLayout implements View.OnClickListener{
    
    /**
     * May be null; onClick checks it before each callback.
     */
    public ActionCallback listener;
    public CircleImageView avatarView;
    public TextView nameText;
    public TextView statusText;
    public TextView ageText;
    public TextView stateText;
    public TextView connectingText;
    public TextView countdownText;
    public ImageView statusIcon;
    public ImageView hangupButton;
    public ImageView answerButton;
    public ImageView backgroundImage;
    public ImageView toggleButton;
    public LinearLayout controlsLayout;
    public FadeScaleAnimator dotsAnimator;
    /**
     * Kept for ImageLoader.displayImage in setFriendInfo.
     */
    public Context context;
    
    public CallVideoChatLayout(Context context) {
        this(context,  null);
    }

    public CallVideoChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CallVideoChatLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // attachToRoot true makes the layout's views children of this view, which is why initViews
        // can look up ids on this.
        LayoutInflater.from(context).inflate(R.layout.layout_call_video_chat, this, true);
        initViews(this);
    }
    
    public final void initViews(View rootView) {
        // 初始化视图组件
        avatarView = rootView.findViewById(R.id.avatar);
        nameText = rootView.findViewById(R.id.title);
        statusText = rootView.findViewById(R.id.status_text);
        ageText = rootView.findViewById(R.id.age);
        stateText = rootView.findViewById(R.id.state);
        statusIcon = rootView.findViewById(R.id.status_icon);
        // hangupButton is bound to btn_proceed and answerButton to btn_decline; onClick dispatches
        // on these same ids.
        hangupButton = rootView.findViewById(R.id.btn_proceed);
        answerButton = rootView.findViewById(R.id.btn_decline);
        backgroundImage = rootView.findViewById(R.id.background_image);
        controlsLayout = rootView.findViewById(R.id.controls_container);
        toggleButton = rootView.findViewById(R.id.btn_toggle_controls);
        countdownText = rootView.findViewById(R.id.tv_countdown);
        connectingText = rootView.findViewById(R.id.tv_connecting_status);

        // Only these two views route clicks to onClick.
        hangupButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        
        // 初始化动画
        dotsAnimator = new FadeScaleAnimator(
                rootView.findViewById(R.id.dot_left),
                rootView.findViewById(R.id.dot_middle),
                rootView.findViewById(R.id.dot_right)
        );
        // 设置默认数值
        countdownText.setText("60");

    }

    /**
     * Builds a new instance on each call, so every startPulse begins again at scale 1.0. It grows
     * to 1.2 around the centre over 500 ms, then reverses and repeats until cleared.
     */
    public static ScaleAnimation createPulseAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 1.2f,  // 水平缩放
                1.0f, 1.2f,  // 垂直缩放
                Animation.RELATIVE_TO_SELF, 0.5f, // 锚点X
                Animation.RELATIVE_TO_SELF, 0.5f  // 锚点Y
        );
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        return scaleAnimation;
    }

    public void disableHangupButton() {
        // The button stays visible, but taps no longer reach onClick; a later setOnClickListener
        // call would make it clickable again.
        hangupButton.setClickable(false);
    }

    public void showAnswerButton() {
        answerButton.setVisibility(VISIBLE);
    }

    public void startPulse() {
        dotsAnimator.showViews();
        answerButton.startAnimation(createPulseAnimation());
    }

    public void stopPulse() {
        dotsAnimator.hideViews();
        // clearAnimation is needed here because the pulse repeats forever and would otherwise keep
        // running.
        answerButton.clearAnimation();
    }

    @Override
    public void onClick(View view) {
        // Taps on btn_decline become onAnswer and taps on btn_proceed become onHangUp. With no
        // listener set, taps are ignored.
        switch (view.getId()) {
            case R.id.btn_decline:
                if (listener != null) {
                    listener.onAnswer();
                }
                break;
            case R.id.btn_proceed:
                if (listener != null) {
                    listener.onHangUp();
                }
                break;
            default:
                break;
        }
    }

    public void setCallVideoChatLayoutListener(ActionCallback listener) {
        this.listener = listener;
    }

    public void setConnectionStarts(boolean callMode) {
        // The connecting text is always shown; only in call mode are both buttons hidden,
        // otherwise their visibility is left unchanged.
        connectingText.setVisibility(VISIBLE);
        if (callMode) {
            answerButton.setVisibility(GONE);
            hangupButton.setVisibility(GONE);
        }
    }

    public void setFriendInfo(ProfileInfoBean.DataBean dataBean) {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Only the year counts: the first four characters must be digits, or parseInt throws.
        // Because month and day are ignored, the age can be one higher than the exact age.
        int birthYear = Integer.parseInt(dataBean.userInfo.birthday.substring(0, 4));
        int age = year - birthYear;

        String ages = String.valueOf(age);
        String name = dataBean.userInfo.nickname;

        ageText.setText(ages);
        nameText.setText(name);
        // gender 1 picks the male icon and background; every other value falls through to the
        // female ones.
        if (dataBean.userInfo.gender == 1) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // passed in explicitly.
            Drawable leftDrawable = DrawableUtil.getBoundedDrawable(R.drawable.vector_drawable_sm_gender_male, 0, 0, 25, 30);
            ageText.setCompoundDrawables(leftDrawable, null,  null, null);
            ageText.setBackgroundResource(R.drawable.shape_sm_male);
        } else {
            Drawable leftDrawable = DrawableUtil.getBoundedDrawable(R.drawable.vector_drawable_sm_gender_female, 0, 0, 25, 30);
            ageText.setCompoundDrawables(leftDrawable, null,  null, null);
            ageText.setBackgroundResource(R.drawable.shape_sm_female);
        }

        // The same state string picks the flag resource and is shown as text.
        statusIcon.setImageResource(CountryFlagMapper.getFlagResId(dataBean.userInfo.state));
        stateText.setText(dataBean.userInfo.state);

        // An empty headUrl goes to the placeholder loader, and a non-empty one goes through
        // displayImage with the stored context. The background is blurred from headUrl in both
        // branches.
        if (dataBean.userInfo.headUrl.isEmpty()) {
            image.loader.ImageLoader.getInstance().loadCirclePlaceholder(avatarView, dataBean.userInfo.headUrl, 2131623952);
            image.loader.ImageLoader.getInstance().loadBlurred(backgroundImage, dataBean.userInfo.headUrl);
        } else {
            ImageLoader.displayImage(this.context, avatarView, dataBean.userInfo.headUrl, 2131623953);
            image.loader.ImageLoader.getInstance().loadBlurred(backgroundImage, dataBean.userInfo.headUrl);
        }
    }
    /**
     * Makes the status line visible before setting it, so the first call also reveals it.
     */
    public void setStatusText(String noAnswer) {
        statusText.setVisibility(VISIBLE);
        statusText.setText(noAnswer);
    }
}
