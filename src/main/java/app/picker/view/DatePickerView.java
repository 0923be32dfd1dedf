package app.picker.view;

import android.widget.NumberPicker;

import app.picker.config.PickerOptions;

import java.util.Calendar;

/**
 * A date/time picker: one wheel for each of year, month, day, hour, minute and second that
 * options.visibleFlags shows, kept inside options.startDate..options.endDate.
 */
public class DatePickerView extends BasePickerView {
    /**
     * The order is year down to second. refresh narrows each wheel using the fields above it, and
     * index i also picks wheels[i] and visibleFlags[i].
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    public Calendar selected;
    public Calendar start;
    public Calendar end;

    public DatePickerView(PickerOptions options) {
        super(options);
        // Cloned, so turning the wheels never changes options.selectedDate.
        selected = options.selectedDate != null ? (Calendar) options.selectedDate.clone() : Calendar.getInstance();
        start = options.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            // The default range is 1900-01-01 00:00:00 to 2100-12-31 23:59:59. Calendar months
            // start at 0, so 0 is January and 11 is December.
            start.set(1900, 0, 1, 0, 0, 0);
        }
        end = options.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, 11, 31, 23, 59, 59);
        }
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = FIELDS[i];
            wheels[i] = addWheel();
            if (field == Calendar.MONTH) {
                // Calendar.MONTH runs 0..11, so the wheel shows value + 1. The stored 0 appears as
                // "1".
                wheels[i].setFormatter(value -> String.valueOf(value + 1));
            }
            // A null or short visibleFlags array leaves the remaining wheels visible.
            if (options.visibleFlags != null && i < options.visibleFlags.length && !options.visibleFlags[i]) {
                wheels[i].setVisibility(NumberPicker.GONE);
            }
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> select(field, newVal));
        }
        clamp();
        refresh();
    }

    /**
     * Sets one field, keeping the day inside the new month and the date inside the range.
     */
    private void select(int field, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        // The day is set to 1 before the new field goes in, so Jan 31 moved to February does not
        // roll over into March. The old day comes back as min(31, 28) = 28.
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(field, value);
        // When the day itself was chosen, the value is already right and is not limited again.
        if (field != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        refresh();
    }

    private void clamp() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /**
     * Gives each wheel the bounds its field can take, given the fields above it.
     */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            // Year uses the start and end years as its bounds, while other fields use the
            // calendar's limits for the selected date.
            int min = field == Calendar.YEAR ? start.get(field) : selected.getActualMinimum(field);
            int max = field == Calendar.YEAR ? end.get(field) : selected.getActualMaximum(field);
            // Start only limits a field while every field above equals start. For a start of
            // 2000-05-10, month stops at May only in 2000.
            if (atStart) {
                min = Math.max(min, start.get(field));
            }
            if (atEnd) {
                max = Math.min(max, end.get(field));
            }
            int value = selected.get(field);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            // The minimum is kept at or below the maximum, so the picker always gets a valid
            // range.
            wheels[i].setMinValue(Math.min(min, max));
            wheels[i].setMaxValue(max);
            wheels[i].setValue(value);
        }
    }

    public Calendar getTime() {
        // Returns a copy, so callers cannot move the selection behind the wheels' back.
        return (Calendar) selected.clone();
    }

    @Override
    public void confirm() {
        // A wheel set without a scroll (or still settling) reports no change; take its value now.
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i].getValue() != selected.get(FIELDS[i])) {
                select(FIELDS[i], wheels[i].getValue());
            }
        }
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected.getTime(), contentView);
        }
    }
}
