package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;

import app.picker.builder.TimePickerBuilder;
import app.picker.view.DatePickerView;

/**
 * The birthday picker as the register screens build it: opens on the latest allowed date (18
 * years ago), keeps a scrolled year inside the range and hands the chosen date to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BirthdayRangeTest {

    @Test
    public void keepsTheChosenDateInsideTheRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        Calendar start = Calendar.getInstance();
        start.set(1960, 0, 1);
        Calendar end = Calendar.getInstance();
        end.set(end.get(Calendar.YEAR) - 18, Calendar.MARCH, 10);
        final Date[] picked = new Date[1];
        TimePickerBuilder builder = new TimePickerBuilder(activity, (date, v) -> picked[0] = date);
        builder.setSelectedDate(end);
        builder.setDateRange(start, end);
        builder.setContainer(content);
        DatePickerView picker = builder.build();
        picker.show();
        assertTrue(picker.isShowing());

        assertEquals(end.get(Calendar.YEAR), picker.wheels[0].getMaxValue());
        assertEquals(Calendar.MARCH, picker.wheels[1].getMaxValue());
        // Back one year: the whole year is open; forward again: clamped to the end date.
        picker.wheels[0].setValue(end.get(Calendar.YEAR) - 1);
        picker.confirm();
        assertEquals(Calendar.DECEMBER, picker.wheels[1].getMaxValue());
        picker.wheels[1].setValue(Calendar.JULY);
        picker.confirm();
        Calendar got = Calendar.getInstance();
        got.setTime(picked[0]);
        assertEquals(end.get(Calendar.YEAR) - 1, got.get(Calendar.YEAR));
        assertEquals(Calendar.JULY, got.get(Calendar.MONTH));

        picker.wheels[0].setValue(end.get(Calendar.YEAR));
        picker.confirm();
        got.setTime(picked[0]);
        assertEquals(Calendar.MARCH, got.get(Calendar.MONTH));
        assertEquals(10, got.get(Calendar.DAY_OF_MONTH));
        picker.dismiss();
        assertFalse(picker.isShowing());
    }
}
