package com.ralvadex.seeuchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import app.account.UserInfoManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as Android would: the Application, then the manifest's launcher
 * activity, then each activity that the one on screen starts, writing a screenshot of each to
 * target/run/. With -Dlogin=type,value,pwd it starts with that login saved, as the app saves it
 * after a login. Not a test (surefire skips it); the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp")
public class RunApp {

    /**
     * The backend has to be running before the app's first request, so it starts before JUnit runs
     * the class.
     */
    public static void main(String[] args) throws Exception {
        backend.BackendServer.start();
        Result result = new JUnitCore().run(RunApp.class);
        // JUnitCore.run prints nothing itself, so each failure's trace goes to stderr here.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exit code 0 only when the run passed, so a script can test the result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // With no property, "".split(",") gives one empty element and no login is saved. Only
        // exactly three parts count: "a,b,c,d" gives 4, and "a,b," gives 2 because split drops
        // trailing empty strings.
        String[] login = System.getProperty("login", "").split(",");
        if (login.length == 3) {
            UserInfoManager.getInstance().saveLoginParams(login[0], login[1], login[2], "", "");
        }
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File(System.getProperty("screenshots", "target/run"));
        // At most 8 screens. The walk ends early once a screen starts no other activity.
        for (int step = 1; next != null && step <= 8; step++) {
            Class<? extends Activity> cls =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
            // 50 rounds move the main looper 5 s of virtual time in all. The 20 ms real sleeps,
            // about 1 s, give the backend's threads time to answer.
            for (int i = 0; i < 50; i++) { // let timers and replies of the backend arrive
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
            }
            Activity activity = controller.get();
            File png = new File(dir, step + "-" + cls.getSimpleName() + ".png");
            save(activity, png);
            System.out.println("Screen " + step + ": " + cls.getName() + " -> " + png.getPath());
            // The screen's own started activities are checked first. A relaunch of the same class
            // is skipped, so the walk does not loop on one screen.
            Intent started = shadowOf(activity).getNextStartedActivity();
            while (started == null || cls.getName().equals(started.getComponent().getClassName())) {
                started = shadowOf(app).getNextStartedActivity(); // ARouter starts from the app context
                if (started == null) {
                    break;
                }
            }
            next = started;
        }
    }

    static void save(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, which an undrawn decor view has,
        // so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream fails when the folder is missing, so it is made first.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
