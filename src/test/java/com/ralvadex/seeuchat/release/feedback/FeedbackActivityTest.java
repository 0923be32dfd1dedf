/*
 * Submits the feedback form with a real image. The user logs in through the password screen. The
 * form then gets a description, a question type and an image picked through a simulated
 * PictureSelector result. The save tap uploads the image and sends the form. Success is read from
 * three effects: one file in the app's upload cache whose name ends with the temp image's name,
 * one toast, and the screen finishing.
 */
package com.ralvadex.seeuchat.release.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import app.account.UserInfoManager;
import app.chat.message.NimSdkConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.login.PasswordLoginActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback: a question type, a text and a picked image are uploaded and sent; the backend's answer thanks the user and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Thirty rounds of 100 ms looper time, each with a 20 ms real sleep (about 3 seconds), give
     * background threads time to reply.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void feedbackWithAnImageIsSent() throws Exception {
        backend.BackendServer.start();
        UserInfoManager.getInstance().setLevel(1);
        // Logging in through the real password screen sets up the session that the feedback
        // requests later use.
        PasswordLoginActivity login = Robolectric.setupActivity(PasswordLoginActivity.class);
        ((EditText) login.findViewById(R.id.mPWAccountEt)).setText("demo@seeu.example");
        ((EditText) login.findViewById(R.id.mPWPasswordEt)).setText("seeu1234");
        login.findViewById(R.id.mRegOkTv).performClick();
        idle();
        // Camera and storage are granted before the feedback screen is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        idle();
        ((EditText) screen.findViewById(R.id.feedback_desc_et)).setText("The video stops after a minute.");
        screen.findViewById(R.id.feedback_other_problem_tv).performClick();
        idle();
        screen.findViewById(R.id.edit_pic_siv_one).performClick();
        idle();
        // The tap only records the picker's intent; the test answers it itself with receiveResult.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // A real 32×32 PNG is written to disk because the upload reads the file; its temp name is
        // what the final assertion looks for.
        File image = File.createTempFile("feedback", ".png");
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", image);
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        // The compress path points to the same file, so whichever path the screen reads names this
        // image.
        media.setCompressPath(image.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        idle();

        screen.findViewById(R.id.feedback_save_tv).performClick();
        idle();
        // the image went to the app's upload store, then the form was answered by the backend
        File[] uploads = new File(NimSdkConfig.getCacheDirPath(screen) + "/nim/nos").listFiles();
        // Exactly one file means that only the one picked image was stored.
        assertEquals(1, uploads.length);
        assertTrue(uploads[0].getName().endsWith(image.getName()));
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(screen.isFinishing());
    }
}
