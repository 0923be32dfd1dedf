/*
 * Shows a centered exit-confirmation popup, 85% of the window width, with a think-again button and
 * a close button. The think-again button works only when the network is up and checkTime1(1000)
 * returns false. It then sets thinkAgainClicked, reports an event and calls listener.onSelect with
 * an empty string, after which any dismissal stays silent. Without that flag, dismiss reports
 * vip_exit_confirm_close and calls listener.onCancel. Both listener calls check the listener for
 * null first.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.util.AnalyticsEvents;
import app.callback.ActionListener;
import app.util3.Throttle;
import app.util3.NetworkUtil;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class VipThinkDialog extends CenterPopupView {
    public ActionListener listener;
    /**
     * Set when "think again" is chosen. When set, dismiss() skips the close event and onCancel.
     */
    public boolean thinkAgainClicked;

    protected VipThinkDialog(Context context) {
        super(context);
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        // 85% of the window width, truncated to an int: 1080 gives 918.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.85f);
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_vip_think;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView title = findViewById(R.id.privacy_content);
        title.setText(R.string.please_consider);

        findViewById(R.id.btn_think).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps, and taps for which checkTime1(1000) returns true, set no flag and
                // send no event or callback.
                if (NetworkUtil.isNetworkAvailable()) {
                    if (Throttle.checkTime1(1000)) {
                        return;
                    }
                    // Set before the callback, so a dismissal that the listener triggers skips the
                    // close event and onCancel.
                    thinkAgainClicked = true;
                    AnalyticsEvents.reportEvent("vip_exit_confirm_think_again");
                    if (listener != null) {
                        listener.onSelect("");
                    }
                }
            }
        });

        findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before dismissing so dismiss() reports the close even if "think again" was
                // tapped earlier.
                thinkAgainClicked = false;
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal path runs through dismiss(), including ones not started by btn_close. Only the
        // think-again case stays silent.
        if (!thinkAgainClicked) {
            AnalyticsEvents.reportEvent("vip_exit_confirm_close");
            if (listener != null) {
                listener.onCancel();
            }
        }
    }
}
