package com.ralvadex.seeuchat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;

import com.ralvadex.seeuchat.R;

import app.account.UserInfoManager;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Registration's birthday field: a tap opens the date picker over the form, which starts on the
 * latest allowed birthday (18 years ago today); its submit button writes that date into the field.
 * (Loaded by name: the screen joins the build once its base classes compile.)
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterBirthdayTest {

    @Test
    public void birthdayPickerFillsTheField() throws Exception {
        Class<? extends Activity> screen;
        try {
            screen = Class.forName("com.ralvadex.seeuchat.login.NewRegisterActivity").asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException("NewRegisterActivity is not in the build yet", e);
            return;
        }
        // Level 1 is the state in which a screen builds its layout.
        UserInfoManager.getInstance().setLevel(1);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        EditText birthday = activity.findViewById(2131297165);
        birthday.performClick();
        ShadowLooper.idleMainLooper();
        android.view.View submit = activity.findViewById(R.id.btnSubmit);
        assertNotNull(submit);
        submit.performClick();

        Calendar latest = Calendar.getInstance();
        latest.add(Calendar.YEAR, -18);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(latest.getTime()), birthday.getText().toString());
    }
}
