package app.picker.listener;

import android.view.View;

/**
 * Called once with the root of a picker's custom layout, so the caller can wire its buttons.
 */
public interface OnLayoutListener {

    void onLayoutCreated(View v);
}
