package app.picker.listener;

import android.view.View;

/**
 * Called when the user confirms the chosen item of an OptionsPickerView.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
