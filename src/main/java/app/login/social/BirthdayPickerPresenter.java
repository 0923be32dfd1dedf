/*
 * Builds a birthday date picker once, at construction, and keeps it in picker so that showPicker
 * can open it later. The picker's range runs from the start of 1960 to the day exactly 18 years
 * before today, and that latest day is preselected. A chosen date is formatted as yyyy-MM-dd and
 * passed to the view's onBirthdaySelected, and then the picker is dismissed. The view must be a
 * RegisterActivity, because it serves as the builder's context and supplies the window whose
 * content view hosts the picker.
 */
package app.login.social;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.login.RegisterActivity;

import app.session.BasePresenter;
import app.lifecycle.Presenter;
import app.picker.builder.TimePickerBuilder;
import app.picker.listener.OnTimeSelectListener;
import app.picker.listener.OnLayoutListener;
import app.picker.view.DatePickerView;
import login.contract.BirthdayView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthdayPickerPresenter extends BasePresenter<BirthdayView> implements Presenter{

    public DatePickerView picker;

    public BirthdayPickerPresenter(BirthdayView view){
        super(view);
        initPicker();
    }

    /**
     * A new SimpleDateFormat with the default locale is built on each call, giving a four-digit
     * year, a two-digit month and a two-digit day joined by hyphens.
     */
    public final String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    public final void initPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months are zero-based, so month 0 is January and the range opens on the first
        // day of 1960.
        startDate.set(1960, 0, 1);

        // The latest selectable birthday is 18 years before today
        int num=18;
        int currentYear = selectedDate.get(Calendar.YEAR);
        int currentMonth = selectedDate.get(Calendar.MONTH);
        int currentDay = selectedDate.get(Calendar.DATE);

        // Only the year moves back, so a today of year Y, month M and day D gives Y−18, M, D.
        // Calendar's lenient default rolls a February 29 that does not exist in the target year
        // over into March.
        endDate.set(currentYear - num, currentMonth, currentDay);

        TimePickerBuilder builder = new TimePickerBuilder(((RegisterActivity)getView()), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getView().onBirthdaySelected(formatDate(date));
                picker.dismiss();
            }
        });
        builder.setSelectedDate(endDate);
        builder.setDateRange(startDate, endDate);
        builder.setOnDateSelectListener(R.layout.time_picker_layout, new OnLayoutListener() {
            @Override
            public void onLayoutCreated(View v) {
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        picker.confirm();
                    }
                });
            }
        });
        builder.setBackgroundColor(Color.WHITE);
        builder.setVisibleItemCount(7);
        builder.setVisibleFlags(new boolean[]{true, true, true, false, false, false});
        ViewGroup decorView = (ViewGroup) ((RegisterActivity)getView()).getWindow().getDecorView().findViewById(android.R.id.content);
        builder.setContainer(decorView);
        builder.setDividerColor(Color.parseColor("#e0e0e0"));
        builder.setSelectedColor(Color.parseColor("#000000"));
        builder.setOuterTextColor(Color.parseColor("#e0e0e0"));
        builder.setTextSize(22);
        picker=builder.build();
    }

    public void showPicker(){
        picker.show();
    }

}
