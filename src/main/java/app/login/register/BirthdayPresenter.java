/*
 * Builds a date-only picker when the presenter is created and shows it on request; picking a day
 * passes it to the view as a yyyy-MM-dd string and dismisses the picker. The view must be a
 * NewRegisterActivity, because both the builder's context and the picker's container, its content
 * view, come from casting it.
 */
package app.login.register;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.login.NewRegisterActivity;

import app.session.BasePresenter;
import app.lifecycle.Presenter;

import login.contract.BirthdayView;

import app.picker.builder.TimePickerBuilder;
import app.picker.listener.OnLayoutListener;
import app.picker.listener.OnTimeSelectListener;
import app.picker.view.DatePickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthdayPresenter extends BasePresenter<BirthdayView> implements Presenter {
    public DatePickerView picker;

    public BirthdayPresenter(BirthdayView birthdayView) {
        super(birthdayView);
        initPicker();
    }

    public final void initPicker() {
        Calendar currentCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January. The latest selectable day is
        // today's month and day in the year 18 years back, and it is also the initial selection.
        startCalendar.set(1960, 0, 1);
        endCalendar.set(currentCalendar.get(Calendar.YEAR) - 18, currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DATE));
        // The listener reads the picker field only when a date is chosen, by which time build()
        // below has assigned it.
        TimePickerBuilder builder = new TimePickerBuilder((NewRegisterActivity) getView(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getView().onBirthdaySelected(formatDate(date));
                picker.dismiss();
            }
        });
        builder.setSelectedDate(endCalendar);
        builder.setDateRange(startCalendar, endCalendar);
        builder.setOnDateSelectListener(R.layout.item_date_select, new OnLayoutListener() {
            @Override
            public void onLayoutCreated(View v) {
                TextView btnSubmit = (TextView) v.findViewById(R.id.btnSubmit);
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The custom layout's submit button confirms the current selection through
                        // the picker.
                        picker.confirm();
                    }
                });
            }
        });
        builder.setBackgroundColor(Color.WHITE);
        builder.setVisibleItemCount(7);
        // Only the first three of the six column flags are turned on.
        builder.setVisibleFlags(new boolean[]{true, true, true, false, false, false});
        ViewGroup rootView = (ViewGroup) ((NewRegisterActivity) getView()).getWindow().getDecorView().findViewById(android.R.id.content);
        builder.setContainer(rootView);
        builder.setDividerColor(Color.parseColor("#e0e0e0"));
        builder.setSelectedColor(Color.parseColor("#000000"));
        builder.setOuterTextColor(Color.parseColor("#e0e0e0"));
        builder.setTextSize(22);
        picker = builder.build();
    }

    public final String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A new SimpleDateFormat is made per call; it uses the default time zone, as do the
        // Calendar bounds built in initPicker.
        @SuppressLint("SimpleDateFormat") DateFormat dateInstance = new SimpleDateFormat("yyyy-MM-dd");
        return dateInstance.format(date);
    }

    /**
     * Relies on the picker built in the constructor; there is no lazy creation here.
     */
    public void showPicker() {
        picker.show();
    }
}
