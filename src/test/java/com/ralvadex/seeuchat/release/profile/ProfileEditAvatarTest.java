/*
 * Changes the avatar on the profile edit screen. With a saved login, the head image is tapped and
 * the picker's intent is answered with a 32×32 PNG. After about 3 seconds of looper time, the
 * screen's headUrl must end with that file's name and the delete icon must be visible.
 */
package com.ralvadex.seeuchat.release.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.account.UserInfoManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvadex.seeuchat.R;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Collections;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Profile edit: a picked avatar passes the moderation service, is uploaded and saved as the head image. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditAvatarTest {

    /**
     * Thirty rounds of 100 ms looper time, each with a 20 ms real sleep.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void aNewAvatarIsSaved() throws Exception {
        backend.BackendServer.start();
        UserInfoManager.getInstance().setLevel(1);
        // The saved login lets the screen sign itself in; level 1 is set first, as in the other
        // screen tests.
        UserInfoManager.getInstance().saveLoginParams("5", "demo@seeu.example", "seeu1234", "", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ProfileEditActivity screen = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        idle();
        screen.findViewById(R.id.edit_headview_siv).performClick();
        idle();
        Intent picker = shadowOf(screen).getNextStartedActivity();

        File image = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", image);
        LocalMedia media = new LocalMedia();
        // Only the path is set here; no compress path is given.
        media.setPath(image.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        idle();

        // The assertion message is headUrl itself, so a failure shows the URL the screen received.
        assertTrue(screen.headUrl, screen.headUrl.endsWith(image.getName()));
        assertEquals(View.VISIBLE, screen.mEditDelHeadviewIv.getVisibility());
    }
}
