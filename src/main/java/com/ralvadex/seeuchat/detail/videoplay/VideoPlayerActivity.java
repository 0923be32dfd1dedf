/*
 * Plays one video, passed as a route argument, in a looping player with a back button. onCreate
 * injects the argument, initViews sets the URL and starts playback, and the lifecycle callbacks
 * pause, resume and release the player. The pay and recharge hooks the base class requires do
 * nothing here.
 */
package com.ralvadex.seeuchat.detail.videoplay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.session.FragmentLayout;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseActivity;

import xyz.doikki.videoplayer.player.VideoView;

@Route(path = "/detail/video_play_activity")
@FragmentLayout(layoutId = 2131492957)
public class VideoPlayerActivity extends BaseActivity {

    @BindView(R.id.player)
    public VideoView player;

    @BindView(R.id.toolbar_edit_back_iv)
    public ImageView mToolbarEditBackIv;

    @Autowired(name = "video_url")
    public String videoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injecting before super.onCreate means videoUrl is already set when the base class's
        // creation code runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Both finish and onDestroy release the player, and each checks for null first because the
        // field stays empty if the views were never bound.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void initViews() {
        player.setUrl(videoUrl);
        // With looping on, the clip starts again when it ends, so playback continues until the
        // screen pauses or closes.
        player.setLooping(true);
        player.start();
        mToolbarEditBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The player sees the back press first; the activity's normal back handling runs only when
        // the player reports that it did not handle it.
        if (!player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    // Call hooks of the base activity; this screen ignores them.
    @Override
    public void openRechargeScreen() {}

    @Override
    public void onVipDialogResult(boolean flag) {}

    @Override
    public void onPayChannelCancelled(String value, boolean flag) {}

    @Override
    public void onPayStateChanged(String value, boolean flag) {}

    @Override
    public void openDiamondRechargeFlow() {}
}
