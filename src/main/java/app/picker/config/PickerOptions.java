package app.picker.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;

import app.picker.listener.OnLayoutListener;
import app.picker.listener.OnOptionsSelectListener;
import app.picker.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The settings a picker builder collects and the picker view reads when it is built.
 */
public class PickerOptions {
    public static final int TYPE_OPTIONS = 1;
    public static final int TYPE_TIME = 2;

    public final int type;
    public Context context;
    public ViewGroup decorView;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    // A layout resource holding the picker's own buttons; 0 uses the plain title bar.
    public int layoutType;
    public OnLayoutListener layoutListener;
    public Calendar selectedDate;
    public Calendar startDate;
    public Calendar endDate;
    // year, month, day, hour, minute, second
    public boolean[] visibleFlags = new boolean[]{true, true, true, false, false, false};
    public int textSize = 18;
    public int titleSize = 16;
    public int textColorCenter = Color.BLACK;
    public int textColorOut = Color.GRAY;
    public int dividerColor = Color.LTGRAY;
    public int backgroundColor = Color.WHITE;
    public int outsideColor = 0x60000000;
    public int itemsVisibleCount = 5;
    public int lineSpacing;
    public int lineSpacingMultiplier;
    public int displayMargin;
    public int padding;
    public Typeface typeface;

    public PickerOptions(int type) {
        this.type = type;
    }
}
