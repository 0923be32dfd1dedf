package lib.floatwindow.core.view;

import android.view.View;

/**
 * Handle of a floating window: the view it shows.
 */
public class FloatHolder {
    public final View view;

    public FloatHolder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
