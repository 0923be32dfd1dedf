package app.picker.builder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import app.picker.config.PickerOptions;
import app.picker.listener.OnOptionsSelectListener;
import app.picker.view.OptionsPickerView;

/**
 * Every setter writes into a single PickerOptions instance, and each setter returns this so calls
 * can be chained.
 */
public class OptionsPickerBuilder {
    public PickerOptions options;

    /**
     * Default constructor
     *
     * @param context  Context
     * @param listener OnOptionsSelectListener
     */
    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        // The constructor argument marks this as the options picker; TimePickerBuilder passes 2.
        options = new PickerOptions(1);
        options.context = context;
        options.optionsSelectListener = listener;
    }

    /**
     * Builds the <code>OptionsPickerBuilder</code>
     *
     * @return the OptionsPickerView with the settings of the OptionsPickerBuilder
     */
    public <T> OptionsPickerView<T> build() {
        // Every view built from this builder receives this same options instance, so later setter
        // calls also change what earlier views hold.
        return new OptionsPickerView<>(options);
    }

    /**
     * Set the size of the text.
     *
     * @param textSize the size of the text
     * @return a reference to this Builder
     */
    public OptionsPickerBuilder setTextSize(int textSize) {
        options.textSize = textSize;
        return this;
    }

    /**
     * Set the color of the dividing line.
     *
     * @param dividerColor the color of the dividing line
     * @return a reference to this Builder
     */
    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        options.dividerColor = dividerColor;
        return this;
    }

    /**
     * Set the parent ViewGroup of the current view.<br>
     *
     * @param parent the ViewGroup of the Current view
     * @return a reference to this Builder
     */

    public OptionsPickerBuilder setContainer(ViewGroup parent) {
        // The parent is stored as decorView, which TimePickerBuilder.setContainer also sets.
        options.decorView = parent;
        return this;
    }

    /**
     * Set the color of the selected item of WheelView.
     *
     * @param textColorCenter the color of the selected item of WheelView
     * @return a reference to this Builder
     */
    public OptionsPickerBuilder setSelectedColor(int textColorCenter) {
        options.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * Set the background color of the current view.
     *
     * @param backgroundId the background color of the current view
     * @return a reference to this Builder
     */
    public OptionsPickerBuilder setBackgroundColor(int backgroundId) {
        options.backgroundColor = backgroundId;
        return this;
    }

    /**
     * Set the space between the items of WheelView.
     *
     * @param lineSpacing the space between the items of WheelView
     * @return a reference to this Builder
     */
    public OptionsPickerBuilder setLineSpacing(int lineSpacing) {
        // This writes lineSpacing, while TimePickerBuilder.setLineSpacing writes
        // lineSpacingMultiplier.
        options.lineSpacing = lineSpacing;
        return this;
    }

    /**
     * Set the margin of each side of the WheelView.
     *
     * @param marginSize the margin of each side of the WheelView
     * @return a reference to this Builder
     */
    public OptionsPickerBuilder setDisplayMargin(int marginSize) {
        // The margin goes to displayMargin, the same field that TimePickerBuilder.setPadding
        // writes.
        options.displayMargin = marginSize;
        return this;
    }

    /**
     * Set the padding of the current view.
     *
     * @param paddingSize the padding of the current view
     * @return a reference to this Builder
     */
    public OptionsPickerBuilder setPadding(int paddingSize) {
        // This writes padding, while TimePickerBuilder.setPadding writes displayMargin instead.
        options.padding = paddingSize;
        return this;
    }

    /**
     * Set the typeface of the WheelView.
     *
     * @param font the typeface of the WheelView
     * @return a reference to this Builder
     */
    public OptionsPickerBuilder setTypeface(Typeface font) {
        // A null font is stored as is.
        options.typeface = font;
        return this;
    }

    public OptionsPickerBuilder setVisibleItemCount(int count) {
        options.itemsVisibleCount = count;
        return this;
    }

    public OptionsPickerBuilder setOutsideColor(int outsideColor) {
        options.outsideColor = outsideColor;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int titleSize) {
        options.titleSize = titleSize;
        return this;
    }
}
