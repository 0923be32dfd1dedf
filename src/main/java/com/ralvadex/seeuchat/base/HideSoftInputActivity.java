/*
 * Hides the soft keyboard when a finger goes down outside the focused EditText. dispatchTouchEvent
 * tests each ACTION_DOWN against the on-screen bounds of the current focus view, then always
 * passes the event to the normal dispatch.
 */
package com.ralvadex.seeuchat.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

public abstract class HideSoftInputActivity extends PermissionsActivity {

    public final boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Despite the variable's name, the result is true only when the focus view is an EditText
        // and the touch falls outside its on-screen rectangle. Any other focus, including null,
        // gives false.
        boolean isTouchedEditText = false;
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int top, bottom, left, right;
            top = l[1];
            bottom = top + v.getHeight();
            left = l[0];
            right = left + v.getWidth();

            // The comparisons are strict, so an edge counts as outside; for example, with left 100
            // and width 200, a touch at rawX 300 is outside.
            if ((event.getRawX() > left) &&
                    (event.getRawX() < right) &&
                    (event.getRawY() > top) &&
                    (event.getRawY() < bottom)) {
                isTouchedEditText = false;
            } else {
                isTouchedEditText = true;
            }
        }
        return isTouchedEditText;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(getCurrentFocus(), event)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        // The event is dispatched even after the keyboard is hidden, so the touched view still
        // receives the tap.
        return super.dispatchTouchEvent(event);
    }
}
