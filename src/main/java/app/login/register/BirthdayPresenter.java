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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Drives the birthday picker; the view must be a NewRegisterActivity.
 */
public class BirthdayPresenter extends BasePresenter<BirthdayView> implements Presenter {
    public f.x.g.a.f.c picker;

    public BirthdayPresenter(BirthdayView birthdayView) {
        super(birthdayView);
        initPicker();
    }

    public final void initPicker() {
        Calendar currentCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so 0 means January; the range starts on 1 January 1960.
        startCalendar.set(1960, 0, 1);
        // The latest selectable date is today minus 18 years, so the user must be at least 18.
        endCalendar.set(currentCalendar.get(Calendar.YEAR) - 18, currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DATE));
        f.x.g.a.b.b builder = new f.x.g.a.b.b((NewRegisterActivity) getView(), new f.x.g.a.d.g_2() {
            @Override
            public void a(Date date, View v) {
                ((BirthdayView) getView()).onBirthdaySelected(formatDate(date));
                // The picker is only referenced once initPicker has returned, so it is non-null by
                // the time a date is picked.
                picker.f();
            }
        });
        // The picker opens on the latest allowed date.
        builder.d(endCalendar);
        builder.i(startCalendar, endCalendar);
        builder.h(R.layout.item_date_select, new f.x.g.a.d.a() {
            @Override
            public void a(View v) {
                TextView btnSubmit = (TextView) v.findViewById(R.id.btnSubmit);
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the custom submit button commits the selection, which triggers
                        // the date callback above.
                        picker.A();
                    }
                });
            }
        });
        builder.b(Color.WHITE);
        builder.g(7);
        // Shows only year, month and day; hours, minutes and seconds are hidden.
        builder.l(new boolean[]{true, true, true, false, false, false});
        ViewGroup rootView = (ViewGroup) ((NewRegisterActivity) getView()).getWindow().getDecorView().findViewById(android.R.id.content);
        // The picker is attached to the activity's content view.
        builder.e(rootView);
        builder.f(Color.parseColor("#e0e0e0"));
        builder.j(Color.parseColor("#000000"));
        builder.k(Color.parseColor("#e0e0e0"));
        builder.c(22);
        picker = builder.a();
    }

    public final String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A new formatter is created on each call, because SimpleDateFormat is not thread-safe.
        @SuppressLint("SimpleDateFormat") DateFormat dateInstance = new SimpleDateFormat("yyyy-MM-dd");
        return dateInstance.format(date);
    }

    public void showPicker() {
        picker.u();
    }
}
