// Stand-in for the floating-window library's holder (lib.floatwindow, a FloatWindow-style
// library the build cannot get): the handle of one floating view shown over the app.
package lib.floatwindow.core.view;

import android.view.View;

public class FloatHolder {
    private final View view;

    public FloatHolder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
