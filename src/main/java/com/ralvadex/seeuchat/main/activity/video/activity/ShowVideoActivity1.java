/*
 * Plays the video at the address from the "Url" intent extra in a full-screen view, starting
 * playback once the player is prepared; a back button closes the screen.
 */
package com.ralvadex.seeuchat.main.activity.video.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.talvivel.lib_common.weight.FullScreenVideoView;

import app.util3.Throttle;
import app.session.FragmentLayout;

@FragmentLayout(layoutId = R.layout.main_video_activity)
public class ShowVideoActivity1 extends BaseCallActivity {

    private FullScreenVideoView videoView;
    private String videoUrl;

    @Override
    public void initViews() {
        videoUrl = getIntent().getStringExtra("Url");
        videoView = findViewById(R.id.videoView);
        LinearLayout back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes only when Throttle.checkTime1 returns false for the 1000 ms window.
                if (!Throttle.checkTime1(1000L)) {
                    finish();
                }
            }
        });
        setupVideo();
    }

    private void setupVideo() {
        // Without the extra the view is left unconfigured, and nothing plays.
        if (videoView != null && videoUrl != null) {
            videoView.setVideoURI(Uri.parse(videoUrl));
            // Playback starts in the prepared callback rather than right after the URI is set.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 视频准备好后，继续播放
                    mp.start();
                }
            });
            // The listener is empty, so playback stops at the end without looping or closing the
            // screen.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // 视频播放完成后，可以选择重新播放或者结束
                }
            });
        }
    }


}
