package app.picker.listener;

import android.view.View;

import java.util.Date;

/**
 * Called when the user confirms the date of a DatePickerView.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
