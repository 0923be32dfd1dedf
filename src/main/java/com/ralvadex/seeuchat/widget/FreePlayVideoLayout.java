/*
 * Inflates layout_answer_play into this view and shows a free video-call preview. setPageData
 * fills in the nickname, state flag and circular cover image, and sets the Lottie like animation's
 * frame from showLike. setVideoPath passes the media URL to a VideoView built in initViews.
 * countdownTask runs on the Handler once per second, updating a "Free time left" label and a
 * progress bar, and calls the listener when fewer than three seconds remain. Taps are routed
 * through onClick, and the likeState and liked flags change on separate paths.
 */
package com.ralvadex.seeuchat.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import xyz.doikki.videoplayer.player.VideoView;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.FreeVideoPathBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.lxj.xpopup.core.BasePopupView;
import com.talvivel.lib_common.weight.dialog.ProfileDislikeDialog;
import com.talvivel.lib_common.weight.dialog.SuccessDialog;

import app.util.CountryFlagMapper;
import core.seeu.app.widget.video.VideoRenderFactory;
import com.lxj.xpopup.XPopup;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import app.callback.ActionListener;
import image.loader.ImageLoader;

import java.text.DecimalFormat;

public class FreePlayVideoLayout extends RelativeLayout implements View.OnClickListener {

    public Context context;
    public FrameLayout videoContainer;
    public ImageView coverImage;
    public TextView nicknameText;
    public TextView countdownText; //免费时间
    public TextView likeText;
    public TextView stateText;
    public ImageView stateIcon;
    public ImageView actionButton;
    public ImageView likeButton;
    public LottieAnimationView likeAnimation;

    public ProgressBar progressBar;
    public RelativeLayout containerLayout;
    public TextView infoText;

    public FreePlayVideoLayoutListener listener;
    /**
     * Decremented once per tick. The label shows this value minus 3, so the last three seconds are
     * never shown.
     */
    public int remainingSeconds;
    /**
     * Stays -1 until the first countdown tick writes a value.
     */
    public int progress = -1;
    public int totalSeconds;
    /**
     * Changed only by the like_button branch of onClick.
     */
    public boolean liked = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so
     * countdownTask runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Example with totalSeconds 30 and remainingSeconds 30. The first tick gives remainingSeconds
     * 29, label "00:00:26" and progress 30 - 29 + 3 = 4. The label reaches 00 when
     * remainingSeconds is 3, and the next tick, at 2, takes the else branch.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            remainingSeconds--;
            if (remainingSeconds >= 3) {
                // The next tick is posted before the views are updated, so the task keeps
                // repeating every 1000 ms while at least three seconds remain.
                handler.postDelayed(countdownTask,1000);
                DecimalFormat df = new DecimalFormat("00");
                String secs = df.format(remainingSeconds - 3);
                progress = totalSeconds - remainingSeconds + 3;
                progressBar.setProgress(progress);
                Log.i("================"," currentProgress " + progress + " 倒计时 "+secs );
                countdownText.setText("Free time left 00:00:" + secs);
            } else { // 时间不够 老老实实的取消倒计时
                // Clears any pending copy of the task so the countdown stops here.
                handler.removeCallbacks(countdownTask);
                if (listener != null){
                    listener.onLikeClick();
                }
            }
        }
    };

    public FreePlayVideoLayout(Context context) {
        this(context, null);
    }

    public FreePlayVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreePlayVideoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_answer_play, this, true);
        initViews(view);
    }

    /**
     * Set by setPageData. toggleDislike reads its nickname, so setPageData must run before a tap
     * that sees likeState 0.
     */
    public ProfileInfoBean.DataBean.UserInfoBean userInfo;

    public VideoView videoView;
    /**
     * Starts at -1 and is then taken from showLike. A value of 0 goes with the animation held at
     * its end frame.
     */
    public int likeState = -1;

    /**
     * When likeState is 0, a ProfileDislikeDialog opens that cannot be dismissed by an outside
     * touch, and choosing "Ok" rewinds the animation to frame 0. likeState becomes 1 as soon as
     * the dialog is shown, whatever the user then picks. Any other state plays the animation,
     * which repeats indefinitely, and sets likeState to 0.
     */
    public final void toggleDislike() {
        //负责处理点赞动画和逻辑
        if (likeState == 0) {
            XPopup.Builder builder = new XPopup.Builder(context);
            builder.dismissOnTouchOutside(Boolean.FALSE);
            builder.isDestroyOnDismiss(true);
            BasePopupView dialog = new ProfileDislikeDialog(context, userInfo.nickname, new ActionListener() {
                @Override
                public void onSelect(String action) {
                    if ("Ok".equals(action)) {

                        likeAnimation.setProgress(0);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            builder.asCustom(dialog);
            dialog.show();
            likeState = 1;
        } else {
            likeAnimation.playAnimation();
            likeState = 0;
        }
    }

    public final void initViews(View rootView) {
        // Looked up through this layout's own findViewById, which works because rootView is this
        // layout.
        videoContainer = findViewById(R.id.video_container);
        coverImage = rootView.findViewById(R.id.cover_image_view);
        nicknameText = rootView.findViewById(R.id.nickname_text);
        countdownText = rootView.findViewById(R.id.remaining_text);
        likeText = rootView.findViewById(R.id.tryToLike);
        stateText = rootView.findViewById(R.id.video_state_text);
        stateIcon = rootView.findViewById(R.id.video_state_icon);
        actionButton = rootView.findViewById(R.id.video_action_button);
        likeButton = rootView.findViewById(R.id.like_button);

        likeAnimation = rootView.findViewById(R.id.animation_do_like);
        progressBar = rootView.findViewById(R.id.remaining_progress);
        infoText = rootView.findViewById(R.id.info_text);
        containerLayout = rootView.findViewById(R.id.bottom_container);

        likeAnimation.setRepeatCount(LottieDrawable.INFINITE);
        // The VideoView is created here with a custom render factory. setVideoPath only gives it a
        // URL.
        videoView = new VideoView(context);
        videoView.setRenderViewFactory(VideoRenderFactory.create());

        likeAnimation.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        likeText.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    /**
     * The popup is destroyed on dismiss, so each call builds a new SuccessDialog with the current,
     * trimmed nickname text.
     */
    public final void showSuccessDialog() {
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.isDestroyOnDismiss(true);
        BasePopupView dialog = new SuccessDialog(context, nicknameText.getText().toString().trim());
        builder.asCustom(dialog);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_action_button:
                showSuccessDialog();
                break;
            case R.id.like_button:
                if (listener != null) {
                    // The liked flag becomes true after a like is sent, so the next tap sends
                    // onUnlikeClick and resets the flag to false. Without a
                    // listener, taps neither notify anyone nor change the flag.
                    if (liked) {
                        listener.onUnlikeClick();
                        liked = false;
                    } else {
                        listener.onLikeClick();
                        liked = true;
                    }

                }
                break;
            case R.id.animation_do_like:
                // ignore rapid repeated taps and taps without network
                if (Throttle.isFastClick(1000) || !NetworkUtil.isNetworkAvailable()) return;
                toggleDislike();
                break;
            // Requests a like without reading or changing liked or likeState.
            case R.id.tryToLike:
                if (listener != null){
                    listener.onLikeClick();
                }
                break;
        }
    }

    public void setFreePlayVideoLayoutListener(FreePlayVideoLayoutListener listener) {
        this.listener = listener;
    }

    public void setPageData(ProfileInfoBean profileInfoBean) {
        // A null profileInfoBean skips the block below.
        if (profileInfoBean != null) {
            // data.data and userInfo are dereferenced without a check, and headUrl must be
            // non-null because isEmpty is called on it.
            userInfo = profileInfoBean.data.userInfo;

            nicknameText.setText(userInfo.nickname);
            stateText.setText(userInfo.state);
            stateIcon.setImageResource(CountryFlagMapper.getFlagResId(userInfo.state));

            // An empty headUrl loads a fixed remote image instead, still with the default avatar
            // as placeholder.
            if (userInfo.headUrl.isEmpty()) {
                ImageLoader.getInstance().loadCirclePlaceholder(coverImage, "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3018312953,3675818632&fm=26&gp=0.jpg", R.mipmap.avatar_default);
            } else {

                ImageLoader.getInstance().loadCirclePlaceholder(coverImage, userInfo.headUrl, R.mipmap.avatar_default);
            }

            // showLike 0 puts the animation on its final frame (progress 1), and any other value
            // puts it on frame 0. The same value then decides which branch toggleDislike takes on
            // the next tap.
            likeState = profileInfoBean.data.userInfo.showLike;
            if (likeState == 0) {
                likeAnimation.setProgress(1);
            } else {
                likeAnimation.setProgress(0);
            }
        }
    }

    /**
     * The URL comes from data.info.mediaUrl, so data and info must both be non-null.
     */
    public void setVideoPath(FreeVideoPathBean freeVideoPathBean) {
        videoView.setUrl(freeVideoPathBean.data.info.mediaUrl);
    }

    public interface FreePlayVideoLayoutListener {
        void onUnlikeClick();

        void onLikeClick();

    }
}
