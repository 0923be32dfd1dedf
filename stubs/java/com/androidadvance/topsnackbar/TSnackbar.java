// Stand-in for TopSnackbar (com.androidadvance.topsnackbar, AndreiD/TSnackbar), which no registry
// serves: hands on to material's Snackbar, its view moved to the top of the parent.
package com.androidadvance.topsnackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public final class TSnackbar {
    public static final int LENGTH_SHORT = Snackbar.LENGTH_SHORT;

    private final Snackbar snackbar;

    private TSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
        View view = snackbar.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Other layout params keep their gravity, so the bar may stay at the bottom; the library's
        // bar always shows at the top.
        if (lp instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) lp).gravity = Gravity.TOP;
        } else if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = Gravity.TOP;
        }
        view.setLayoutParams(lp);
        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE);
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(Snackbar.make(view, text, duration));
    }

    public TSnackbar setActionTextColor(int color) {
        snackbar.setActionTextColor(color);
        return this;
    }

    public View getView() {
        return snackbar.getView();
    }

    public TSnackbar setDuration(int duration) {
        snackbar.setDuration(duration);
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
