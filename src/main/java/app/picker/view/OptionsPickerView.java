/*
 * Shows a list as text labels on one NumberPicker wheel that the base view adds. setPicker fills
 * the wheel, and confirm passes the wheel's current index to the options' select listener.
 */
package app.picker.view;

import android.widget.NumberPicker;

import app.picker.adapter.ListWheelAdapter;
import app.picker.config.PickerOptions;

import java.util.List;

/**
 * A one-wheel picker over a list of items; confirm reports the chosen index.
 */
public class OptionsPickerView<T> extends BasePickerView {
    public NumberPicker wheel;
    public ListWheelAdapter<T> adapter;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel();
    }

    public void setPicker(List<T> items) {
        adapter = new ListWheelAdapter<>(items);
        // At least one label is always made, so an empty list gives a max value of 0 rather than
        // -1; three items give labels 0 to 2.
        String[] labels = new String[Math.max(1, adapter.getCount())];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(adapter.getItem(i));
        }
        // Clearing the labels first keeps the old label array from being read against the new
        // range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
    }

    public void setSelectOptions(int option) {
        wheel.setValue(option);
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void confirm() {
        if (options.optionsSelectListener != null) {
            // The picker has only one wheel, so the second and third indexes are always 0.
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, wheel);
        }
    }
}
