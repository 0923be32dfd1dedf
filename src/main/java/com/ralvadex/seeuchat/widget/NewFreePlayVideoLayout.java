/*
 * Hosts a single free-play video card. It inflates its views, builds a VideoView that setVideoPath
 * loads and startPlayback attaches and starts, and fills the profile header from setPageData. Once
 * the player first reports STATE_PLAYING, a Handler-driven countdown runs and, on reaching zero,
 * pauses the video and tells the FreePlayVideoLayoutListener. Like, next and close taps go through
 * onClick to the listener, and a like goes through a confirmation dialog when dislikeType is 0.
 * setVideoPath must come before startPlayback, and neither can be used after release, which nulls
 * videoView.
 */
package com.ralvadex.seeuchat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import xyz.doikki.videoplayer.player.VideoView;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.dialog.RobotVideoCloseTipDialog;
import com.ralvadex.seeuchat.entity.im.FreeVideoPathBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.lxj.xpopup.core.BasePopupView;
import com.talvivel.lib_common.weight.dialog.ProfileDislikeDialog;

import core.seeu.app.widget.video.VideoRenderFactory;
import app.callback.ActionListener;
import app.connecting.ConnectingHelper;
import app.util.CountryFlagMapper;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import image.loader.ImageLoader;

import com.lxj.xpopup.XPopup;

public class NewFreePlayVideoLayout extends RelativeLayout implements View.OnClickListener {
    public Context context;
    /**
     * Mirrors the profile's showLike value from setPageData. 0 means the like is already set, so
     * the next like tap asks for confirmation and reports status 0; any other value plays the
     * animation and reports 1.
     */
    public int dislikeType = -1;
    public FrameLayout videoContainer;
    public FrameLayout coverLayout;
    public FrameLayout backgroundLayout;
    public ImageView avatarView;
    public TextView nicknameView;
    public TextView stateView;
    public ImageView stateIcon;
    public ImageView closeIcon;
    public ImageView nextIcon;
    public TextView nextText;
    public LottieAnimationView likeAnimation;
    public RelativeLayout bottomLayout;
    public TextView tipView;
    public FreePlayVideoLayoutListener listener;
    public ProfileInfoBean.DataBean.UserInfoBean userInfo;
    public String mediaUrl;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this view.
     */
    public Handler handler = new Handler();
    /**
     * Seconds left before onCountdownFinished. It starts at 10 and is never reset in this class,
     * so the value 10 also marks that the countdown has not started yet.
     */
    public int countdown = 10;
    public VideoView videoView;
    /**
     * Decrements and reposts itself every 1000 ms. Started at 10 by an immediate post, it reads 9
     * at once and reaches 0 on the tenth run, about nine seconds after playback starts.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            // The repost comes before the zero check, so the removeCallbacks below is what cancels
            // this pending run once the count ends.
            handler.postDelayed(countdownTask, 1000);

            // Finishing needs a listener: the end is reported, the pending repost is removed and
            // playback pauses.
            if (countdown==0&&listener!=null){
                listener.onCountdownFinished();
                handler.removeCallbacks(countdownTask);

                if (videoView!=null){
                    videoView.pause();
                }
            }

            Log.d("TTT"," 策略视频页面倒计时中 "+countdown);
        }
    };


    public NewFreePlayVideoLayout(Context context) {
        this(context, null);
    }

    public NewFreePlayVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewFreePlayVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // With attachToRoot true, the inflated views become children of this layout and the
        // returned root is this view itself, so lookups on rootView and on this find the same
        // views.
        View rootView = LayoutInflater.from(context).inflate(2131493178, this, true);
        bindViews(rootView);

    }


    /**
     * Shows the background layer again and drops any pending countdown tick, while countdown keeps
     * its current value.
     */
    public void resetState() {

        if (backgroundLayout != null) {
            backgroundLayout.setVisibility(VISIBLE);
        }
        handler.removeCallbacks(countdownTask);
    }

    public interface FreePlayVideoLayoutListener {
        void onLikeStatusChanged(String accid, int status);

        void onClose();

        void onCountdownFinished();

        void onNext();
    }


    /**
     * Runs only after onClick's throttle and network checks. When dislikeType is 0, a dialog
     * titled with the shown nickname asks for confirmation, and only an "Ok" event clears the
     * animation and reports status 0. Otherwise it plays the like animation and reports 1.
     * dislikeType itself is not changed here.
     */
    public final void onLikeClicked() {
        if (dislikeType == 0) {
            XPopup.Builder builder = new XPopup.Builder(context);
            builder.dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true);
            BasePopupView popupView = new ProfileDislikeDialog(context, " " + nicknameView.getText().toString().trim(), new ActionListener() {
                @Override
                public void onSelect(String event) {
                    if ("Ok".equals(event)) {
                        likeAnimation.setProgress(0);
                        // Reporting needs a listener and a user with an accid; without them only
                        // the animation changes.
                        if (listener != null && userInfo != null && userInfo.accid != null) {
                            listener.onLikeStatusChanged(userInfo.accid, 0);
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            builder.asCustom(popupView);
            popupView.show();
        } else {
            likeAnimation.playAnimation();

            if (listener!=null&&userInfo!=null&& userInfo.accid !=null){
                listener.onLikeStatusChanged(userInfo.accid, 1);
            }
        }
    }


    /**
     * Puts up the background image, resumes the player and asks the listener for the next item.
     */
    public void onPlayEnded() {
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundResource(2131231886);
        }
        if (videoView != null) {
            videoView.resume();
        }
        if (listener != null) {
            listener.onNext();
        }

    }

    /**
     * Shows the close tip dialog, hides the background layer and resumes the player; the
     * listener's onClose is called only from the dialog's selection.
     */
    public void onClose() {

        showCloseTipDialog();

        if (backgroundLayout != null) {
            backgroundLayout.setVisibility(GONE);
        }
        if (videoView != null) {
            videoView.resume();
        }
    }


    /**
     * Every tap target listens through this view's onClick, and the VideoView is created here but
     * joins the view tree only in startPlayback.
     */
    public final void bindViews(View rootView) {
        videoContainer = findViewById(R.id.video_container);
        coverLayout = findViewById(R.id.coverLayout);
        backgroundLayout = findViewById(R.id.backgroundLayout);
        avatarView = rootView.findViewById(R.id.avatar);
        nicknameView = rootView.findViewById(R.id.nickname);
        stateView = rootView.findViewById(R.id.state);
        stateIcon = rootView.findViewById(R.id.state_img);
        closeIcon = rootView.findViewById(R.id.fl_video_close);
        nextIcon = rootView.findViewById(R.id.next_img);
        nextText = rootView.findViewById(R.id.next_text);
        likeAnimation = rootView.findViewById(R.id.like_animation_view);
        bottomLayout = rootView.findViewById(R.id.rl_bottom_content);
        tipView = rootView.findViewById(R.id.tv_play_page_tip);


        // Makes the like view unclickable while its animation plays and clickable again when it
        // ends, so taps during the animation are ignored.
        likeAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                likeAnimation.setClickable(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                likeAnimation.setClickable(false);
            }
        });


        // It gets its URL from setVideoPath and is added to videoContainer in startPlayback.
        videoView = new VideoView(context);
        videoView.setRenderViewFactory(VideoRenderFactory.create());

        likeAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                likeAnimation.setClickable(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                likeAnimation.setClickable(false);
            }
        });

        // 设置点击事件
        likeAnimation.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        nextText.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.like_animation_view:
                // The like is handled only when Throttle.checkTime1(1000) returns false and a
                // network connection is available; otherwise the tap is dropped.
                if (!Throttle.checkTime1(1000) && NetworkUtil.isNetworkAvailable()) {
                    onLikeClicked();
                }
                break;
            case R.id.next_img:
            case R.id.next_text:
                if (listener != null) {
                    listener.onNext();
                }
                break;
            // The close icon goes straight to the listener, bypassing onClose and its tip dialog.
            case R.id.fl_video_close:
                if (listener != null) {
                    listener.onClose();
                }
                break;
        }
    }


    /**
     * Pauses and stops ticking only while the video is playing, and leaves countdown at its
     * current value.
     */
    public void onPause() {
        Log.i("=========", " pause");
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            if (handler != null) {
                handler.removeCallbacks(countdownTask);
            }
        }
    }

    /**
     * Afterwards videoView is null, so setVideoPath and startPlayback can no longer be used on
     * this instance.
     */
    public void release() {
        if (videoView != null) {
            videoView.release();
        }
        videoView = null;

        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }
    }

    /**
     * Resumes only while the countdown has not ticked yet (still 10); after the first tick the
     * video stays paused.
     */
    public void resumePlayback() {
        if (videoView != null && countdown == 10) {
            videoView.resume();
        }
    }

    /**
     * Overrides the like state that onLikeClicked reads.
     */
    public void setDislikeType(int dislikeType, String mediaUrl) {
        this.dislikeType = dislikeType;
    }

    public void setFreePlayVideoLayoutListener(FreePlayVideoLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * userInfo is read from infoBean first, so infoBean, its data and headUrl must be non-null. An
     * empty headUrl loads a fixed fallback image instead. showLike 0 puts the like animation at
     * its end frame (progress 1), and any other value puts it at its start frame (progress 0).
     */
    public void setPageData(ProfileInfoBean infoBean) {
        userInfo = infoBean.data.userInfo;
        if (infoBean != null) {
            nicknameView.setText(userInfo.nickname);
            stateView.setText(userInfo.state);
            stateIcon.setImageResource(CountryFlagMapper.getFlagResId(userInfo.state));
            if (userInfo.headUrl.isEmpty()) {
                ImageLoader.getInstance().loadCirclePlaceholder(avatarView,
                        "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3018312953,3675818632&fm=26&gp=0.jpg", 2131623952);
            } else {
                ImageLoader.getInstance().loadCirclePlaceholder(avatarView, userInfo.headUrl, 2131623952);
            }

            dislikeType = infoBean.data.userInfo.showLike;

            if (dislikeType == 0) {
                likeAnimation.setProgress(1);
            } else {
                likeAnimation.setProgress(0);
            }

        }
    }

    /**
     * Needs bean.data.info and a live videoView. The URL is stored in mediaUrl and handed to the
     * player, which starts only in startPlayback.
     */
    public void setVideoPath(FreeVideoPathBean bean) {
        mediaUrl = bean.data.info.mediaUrl;

        Log.i("TTT", " 播放地址 1 mediaUrl"+bean.data.info.mediaUrl);
        Log.i("TTT", " 播放地址 2 mediaUrl"+mediaUrl);
        videoView.setUrl(mediaUrl);
    }


    /**
     * The dialog dims the background and ignores outside touches. Any selection forwards to the
     * listener's onClose, and cancel does nothing.
     */
    public final void showCloseTipDialog() {
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.isDestroyOnDismiss(true).hasShadowBg(true).dismissOnTouchOutside(false)
                .shadowBgColor(getResources().getColor(2131099788));
        BasePopupView popupView = new RobotVideoCloseTipDialog(context, new ActionListener() {
            @Override
            public void onSelect(String event) {
                if (listener!=null){
                    listener.onClose();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        builder.asCustom(popupView);
        popupView.show();
    }

    /**
     * Shows the connecting indicator and the tip, adds the player at index 0 of videoContainer so
     * it sits under the container's other children, and starts it. Call this once per player,
     * because adding a view that already has a parent throws IllegalStateException.
     */
    public void startPlayback() {

        String mediaUrl = "https://media.example/videos/videocall.mp4";
        Log.i("================="," 播放地址 mediaUrl"+mediaUrl);

        ConnectingHelper.start(context);
        tipView.setVisibility(VISIBLE);
        videoContainer.addView(videoView, 0);
        videoView.start();
        videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // On STATE_PLAYING the cover, tip and connecting indicator go away. The guard in
                // startCountdown keeps later PLAYING events, such as after a resume, from
                // restarting the count.
                if (playState == VideoView.STATE_PLAYING) {
                    coverLayout.setVisibility(View.GONE);
                    tipView.setVisibility(GONE);
                    ConnectingHelper.stop();
                    startCountdown();
                }


                Log.i("TTT", " 播放状态 "+playState);
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
                Log.i("TTT", " 播放状态 onPlayerStateChanged "+playerState);
            }
        });
    }

    /**
     * Posts the first tick at once, but only while countdown is still 10, so a second call, or a
     * call after onPause stopped a running count, does nothing.
     */
    public void startCountdown() {
        if (handler != null && countdown == 10) {
            handler.post(countdownTask);
        }
    }

    /**
     * Stops further ticks without changing countdown.
     */
    public void stopCountdown() {
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }
    }


}
