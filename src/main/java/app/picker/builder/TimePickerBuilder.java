package app.picker.builder;

import android.content.Context;
import android.view.ViewGroup;

import app.picker.config.PickerOptions;
import app.picker.listener.OnLayoutListener;
import app.picker.listener.OnTimeSelectListener;
import app.picker.view.DatePickerView;

import java.util.Calendar;

/**
 * Builds a DatePickerView. Every setter writes into one shared PickerOptions instance and returns
 * this so calls can be chained.
 */
public class TimePickerBuilder {
    public PickerOptions options;

    /**
     * Default constructor
     *
     * @param context  Context
     * @param listener OnTimeSelectListener
     */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        // The constructor argument marks this as the time picker; OptionsPickerBuilder passes 1.
        options = new PickerOptions(2);
        options.context = context;
        options.timeSelectListener = listener;
    }

    /**
     * Builds the <code>TimePickerBuilder</code>
     *
     * @return the DatePickerView with the settings of the TimePickerBuilder
     */
    public DatePickerView build() {
        // Each built view receives this same options instance, so later setter calls also affect
        // views built earlier.
        return new DatePickerView(options);
    }

    /**
     * Set the size of the text.
     *
     * @param textSize the size of the text
     * @return a reference to this Builder
     */
    public TimePickerBuilder setTextSize(int textSize) {
        options.textSize = textSize;
        return this;
    }

    /**
     * Set the color of the dividing line.
     *
     * @param dividerColor the color of the dividing line
     * @return a reference to this Builder
     */
    public TimePickerBuilder setDividerColor(int dividerColor) {
        options.dividerColor = dividerColor;
        return this;
    }

    /**
     * Set the default date of the Picker.
     *
     * @param date the default date of the Picker
     * @return a reference to this Builder
     */

    public TimePickerBuilder setSelectedDate(Calendar date) {
        // The Calendar is stored by reference, so later changes to it are visible through options.
        options.selectedDate = date;
        return this;
    }
    /**
     * Set the container(android.view.ViewGroup) of the Picker. <br>
     *
     * @param decorView the decorView of the Current Window
     * @return a reference to this Builder
     */
    public TimePickerBuilder setContainer(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    /**
     * Set the color of the selected item of WheelView.
     *
     * @param textColorCenter the color of the selected item of WheelView
     * @return a reference to this Builder
     */
    public TimePickerBuilder setSelectedColor(int textColorCenter) {
        options.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * Set the background color of the current view.
     *
     * @param backgroundId the background color of the current view
     * @return a reference to this Builder
     */
    public TimePickerBuilder setBackgroundColor(int backgroundId) {
        options.backgroundColor = backgroundId;
        return this;
    }

    /**
     * Set the layout type and its listener.
     *
     * @param type         the layout type
     * @param dateListener the listener for that layout
     * @return a reference to this Builder
     */
    public TimePickerBuilder setOnDateSelectListener(int type, OnLayoutListener dateListener) {
        // The layout type and its listener are always set together; calling this again replaces
        // both.
        options.layoutType = type;
        options.layoutListener = dateListener;
        return this;
    }

    /**
     * Set the date range of the Picker.
     *
     * @param startDate starting date of the Picker
     * @param endDate   ending date of the Picker
     * @return a reference to this Builder
     */
    public TimePickerBuilder setDateRange(Calendar startDate, Calendar endDate) {
        // Both Calendars are stored by reference. Their order and nullness are not checked here.
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /**
     * Set the padding of the current view.
     *
     * @param paddingSize the padding of the current view
     * @return a reference to this Builder
     */
    public TimePickerBuilder setPadding(int paddingSize) {
        // The padding value is stored in displayMargin, not in padding as OptionsPickerBuilder
        // does.
        options.displayMargin = paddingSize;
        return this;
    }

    /**
     * Set the space between the items of WheelView.
     *
     * @param lineSpacingMultiplier the space between the items of WheelView
     * @return a reference to this Builder
     */
    public TimePickerBuilder setLineSpacing(int lineSpacingMultiplier) {
        // The int argument is stored as lineSpacingMultiplier, not lineSpacing.
        options.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * Set which WheelViews of the picker are shown.
     *
     * @param type the visibility flags of the WheelViews
     * @return a reference to this Builder
     */
    public TimePickerBuilder setVisibleFlags(boolean[] type) {
        // The array is kept by reference, so changes made to it after this call are visible
        // through options.
        options.visibleFlags = type;
        return this;
    }

    public TimePickerBuilder setVisibleItemCount(int count) {
        options.itemsVisibleCount = count;
        return this;
    }

    public TimePickerBuilder setOuterTextColor(int textColorOut) {
        options.textColorOut = textColorOut;
        return this;
    }
}
