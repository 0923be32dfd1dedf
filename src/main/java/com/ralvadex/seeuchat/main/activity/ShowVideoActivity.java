/*
 * Video player screen: initViews resolves the source as a "Url" extra or else the video
 * attachment's local path, and finishes at once when neither gives one. Otherwise it starts
 * playback only after the VideoView reports it is prepared. From then on, progressTask reposts
 * itself every 500 ms to refresh the bar and the time text. Completion or onDestroy removes the
 * task, and onDestroy also stops playback.
 */
package com.ralvadex.seeuchat.main.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;

import app.session.FragmentLayout;
import common.util.TimeFormatter;

/**
 * Plays a chat video message: the "Url" extra, or else the file of the "IMMessage" extra's video
 * attachment. The bar and the text show the playback position.
 */
@FragmentLayout(layoutId = R.layout.activity_show_video)
public class ShowVideoActivity extends BaseCallActivity {

    public VideoView mVideoView;
    public TextView mTvProgress;
    public ProgressBar mProgressBar;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // VideoView reports -1 when no duration is known yet; the guard also keeps the
            // division below from dividing by zero.
            int duration = mVideoView.getDuration();
            if (duration > 0) {
                int position = mVideoView.getCurrentPosition();
                // Integer percent, with the multiply first to keep precision. For example, 45,000
                // ms into 180,000 ms gives 45,000 * 100 / 180,000 = 25. Overflow needs a position
                // past about 21,474,836 ms.
                mProgressBar.setProgress(position * 100 / duration);
                // Milliseconds are truncated to whole seconds before formatting, so 45,999 ms
                // shows as 45 seconds.
                mTvProgress.setText(TimeFormatter.format(position / 1000) + "/" + TimeFormatter.format(duration / 1000));
            }
            // Reposts even while the duration is unknown, so the loop ends only through
            // removeCallbacks.
            mVideoView.postDelayed(this, 500);
        }
    };

    @Override
    public void initViews() {
        String url = getIntent().getStringExtra("Url");
        IMMessage message = (IMMessage) getIntent().getSerializableExtra("IMMessage");
        if (TextUtils.isEmpty(url) && message != null && message.getAttachment() instanceof VideoAttachment) {
            url = ((VideoAttachment) message.getAttachment()).getPath();
        }
        // Nothing can play without a source; the return keeps the listeners from being set on an
        // activity that is finishing.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // Polling starts only once playback has begun, not when the URI is set.
                mVideoView.post(progressTask);
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stops the loop and fills the bar, because the last poll may have read less than
                // 100.
                mVideoView.removeCallbacks(progressTask);
                mProgressBar.setProgress(100);
            }
        });
        // A tap anywhere on the video closes the screen, and onDestroy then does the cleanup.
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mVideoView != null) {
            // The task is removed before playback stops, so no poll runs against a stopped player.
            mVideoView.removeCallbacks(progressTask);
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
