package com.ralvadex.seeuchat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;

import com.ralvadex.seeuchat.R;

import app.account.UserInfoManager;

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
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterBirthdayTest {

    @Test
    public void birthdayPickerFillsTheField() {
        // Level 1 is the state in which a screen builds its layout.
        UserInfoManager.getInstance().setLevel(1);
        Activity activity = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        EditText birthday = activity.findViewById(R.id.reg_birthday_et);
        birthday.performClick();
        // Runs the pending work so that the picker is attached and its submit button can be found.
        ShadowLooper.idleMainLooper();
        android.view.View submit = activity.findViewById(R.id.btnSubmit);
        assertNotNull(submit);
        // Submits without touching the wheels, so the picker's start date is written.
        submit.performClick();

        // The expected date is 18 years before today, formatted with Locale.US so the digits stay
        // ASCII.
        Calendar latest = Calendar.getInstance();
        latest.add(Calendar.YEAR, -18);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(latest.getTime()), birthday.getText().toString());
    }
}
