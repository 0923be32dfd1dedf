/*
 * Shows a centered popup that either offers to start a video chat or, for type 1, shows a gift
 * message that includes durationSeconds, and reports the outcome through an ActionListener. The
 * constructor stores the type, listener and scaled duration; onCreate() binds the views and, for
 * type 1, switches to the detained style. The confirmed flag links the button handlers and
 * dismiss(): any dismiss while it is false reports onCancel(), and only a confirm outside detained
 * mode reports onSelect("").
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.callback.ActionListener;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class VipDetainmentDialog extends CenterPopupView {

    public TextView titleView;

    public ImageView backgroundView;

    public TextView confirmView;

    public ImageView closeView;

    public Context appContext;

    /**
     * Set only by applyDetainedStyle(); when true, confirming reports no selection.
     */
    public boolean detainedMode = false;
    /**
     * Read by dismiss() to choose between reporting a cancel and reporting nothing.
     */
    public boolean confirmed = false;

    public int dialogType = 0;

    /**
     * Stays 30 when the constructor gets no duration text.
     */
    public int durationSeconds = 30;

    public ActionListener callback = null;

    public VipDetainmentDialog(Context context,
                               int type,
                               String durationSeconds,
                               ActionListener listener) {
        super(context);
        appContext = context;
        dialogType = type;
        callback = listener;
        // The text is multiplied by 30, e.g. "2" gives 60; null or empty keeps the default, and
        // non-numeric text makes Integer.valueOf throw NumberFormatException.
        if (durationSeconds != null && !durationSeconds.isEmpty()) {
            Integer ds = Integer.valueOf(durationSeconds);
            this.durationSeconds = 30 * ds;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_detainment;
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.85f);
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        titleView = findViewById(R.id.txt_start);
        backgroundView = findViewById(R.id.img_diamond_bg);

        confirmView = findViewById(R.id.txt_copy);
        closeView = findViewById(R.id.img_cancel);

        titleView.setText(appContext.getResources().getString(R.string.launch_chat_video_title));
        // Only type 1 switches to the detained style, and applyDetainedStyle() needs the views
        // bound just above.
        if (dialogType == 1) {
            applyDetainedStyle();
        }

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network the click does nothing and the popup stays open.
                if (!NetworkUtil.isNetworkAvailable()) {
                    return;
                }

                // When Throttle.checkTime1(1000L) returns true the click is dropped and the popup
                // stays open.
                if (Throttle.checkTime1(1000L)) {
                    return;
                }

                // Set before dismiss() so the dismissal is not reported as a cancel.
                confirmed = true;

                dismiss();

                // onSelect runs after dismiss(); in detained mode a confirm only closes the popup
                // and no callback fires at all.
                if (!detainedMode && callback != null) {
                    callback.onSelect("");
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag makes dismiss() report onCancel().
                confirmed = false;
                dismiss();
            }
        });
    }

    public void applyDetainedStyle() {
        detainedMode = true;

        backgroundView.setBackground(appContext.getResources().getDrawable(R.drawable.img_star));
        // Replaces the title set in onCreate() with an HTML string that has durationSeconds inserted.
        titleView.setText(Html.fromHtml(appContext.getResources().getString(R.string.vip_gift_minute, ""+durationSeconds)));
        confirmView.setText(R.string.send_tips);
        // Hiding the close button removes its cancel path while the detained style is shown.
        closeView.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        Log.d("TTT", " dismiss "+confirmed);
        // Closing without confirming is reported as a cancel
        if (!confirmed) {
            if (callback != null) {
                callback.onCancel();
            }
        }
        super.dismiss();
    }
}
