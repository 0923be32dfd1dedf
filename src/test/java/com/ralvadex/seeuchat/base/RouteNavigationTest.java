package com.ralvadex.seeuchat.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.account.UserInfoManager;
import com.ralvadex.seeuchat.detail.videoplay.VideoPlayerActivity;
import com.ralvadex.seeuchat.release.feedback.FeedbackActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A screen's navigateWithString goes by ARouter path (route tables registered by SeeUApplication)
 * to the routed activity, whose @Autowired field inject() fills from the extra.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteNavigationTest {

    @Test
    public void pathLandsOnRoutedActivityWithItsExtra() {
        // Level 1 is the state in which a screen builds its layout.
        UserInfoManager.getInstance().setLevel(1);
        // The routed player starts the video: Robolectric's media player needs to know it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://v.example/1.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Any BaseActivity can host the call; FeedbackActivity only provides one that builds its
        // layout.
        BaseActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        screen.navigateWithString("/detail/video_play_activity", "video_url", "https://v.example/1.mp4");

        // ARouter starts the activity from the application context, so the start is recorded on
        // the application's shadow, not the screen's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The player is built from the recorded intent so that inject() can read the "video_url"
        // extra into videoUrl.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        assertEquals("https://v.example/1.mp4", player.videoUrl);
    }
}
