/*
 * Test screen for the match like and gift widgets that also plays one remote video in a player
 * built in code. The test button bumps the gift count, loads the same image into both widgets,
 * shows the like widget and scales up the result text. The play button starts playback, with a
 * loading overlay driven by player states. The player follows the activity lifecycle: it pauses in
 * onPause, resumes in onResume and is released in onDestroy.
 */
package com.ralvadex.seeuchat.main.fragment.match.activity;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import xyz.doikki.videoplayer.player.VideoView;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseActivity;
import com.ralvadex.seeuchat.widget.match.MatchGiftItemView;
import com.ralvadex.seeuchat.widget.match.MatchLikeItemView;

import app.session.FragmentLayout;
import app.util.AnimationHelper;
import core.seeu.app.widget.video.VideoRenderFactory;
import app.loading.LoadingDialogs;

@FragmentLayout(layoutId = 2131492955)
public class MatchTestActivity extends BaseActivity  {

    public MatchLikeItemView likeItemView;
    public MatchGiftItemView giftItemView;
    public FrameLayout videoContainer;
    public VideoView videoView;
    public TextView testButton;
    public TextView playButton;
    public TextView resultText;
    public String imageUrl = "http://192.168.1.112:8080/profile/upload/2021/10/25/3d17858d-93d2-4791-8a2a-1dbab37471b4.PNG";
    public String videoUrl = "http://admin.media-store.example:8080/profile/upload/2021/12/17/a8cbe1b4-9d5b-48f9-80cb-61ca90b5c0ae.mp4";

    @Override
    public void initViews() {
        likeItemView = findViewById(R.id.matchLikeItemView);
        giftItemView = findViewById(R.id.matchGiftItemView);
        videoContainer = findViewById(R.id.videoContainer);
        testButton = findViewById(R.id.testButton);
        playButton = findViewById(R.id.playButton);
        resultText = findViewById(R.id.videoplayResultText);

        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                // The gift counter goes up by one per tap, and the like widget gets its image
                // before show() is called.
                giftItemView.addNum();

                giftItemView.setWomanLikeLikeView(imageUrl);
                likeItemView.setWomanLikeLikeView(imageUrl);
                likeItemView.show();

                AnimationHelper.scaleUp(resultText, true);
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayback(resultText);

            }
        });


        // The player is created here rather than in the layout, and gets its render factory and
        // URL before it is attached.
        videoView = new VideoView(this);
        videoView.setRenderViewFactory(VideoRenderFactory.create());
        videoView.setUrl(videoUrl);

        // Index 0 places the player first among the container's children, so the other children
        // draw on top of it.
        videoContainer.addView(videoView, 0);
    }

    /**
     * The loading overlay is shown before start(). It is hidden when the video plays, finishes
     * buffering, completes or fails.
     */
    public final void startPlayback(View resultText) {
        LoadingDialogs.show(this);

        // The listener is set on each tap of the play button, before start(), so state changes
        // caused by start() are caught.
        videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                Log.i("TTT", " 播放状态 onPlayStateChanged  " + playState);
                if (playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERED
                        || playState == VideoView.STATE_ERROR) {
                    LoadingDialogs.hide();
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    LoadingDialogs.hide();
                } else if (playState == VideoView.STATE_BUFFERING) {
                    // Buffering brings the overlay back, so it reappears each time playback stalls
                    // and hides again once buffering ends.
                    LoadingDialogs.show(MatchTestActivity.this);
                }
            }
            @Override
            public void onPlayerStateChanged(int playerState) {
                Log.i("TTT", " 播放状态 onPlayerStateChanged " + playerState);
            }
        });

        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (videoView != null) {
            // The player is released before the base class tears down the activity.
            videoView.release();
        }
        super.onDestroy();
    }

    @Override
    public void openRechargeScreen() {

    }

    @Override
    public void onVipDialogResult(boolean b) {

    }

    @Override
    public void onPayStateChanged(String orderId, boolean isSuccess) {

    }

    public void onPayFinished(String orderId, boolean isSuccess) {

    }

    @Override
    public void openDiamondRechargeFlow() {

    }
}
