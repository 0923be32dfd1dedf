/*
 * Centered confirm popup with a confirm view and a cancel view. Confirm only passes an empty
 * string to the ActionListener's onSelect and leaves the popup open, so the receiver decides
 * whether to close it. Cancel only dismisses. Width is capped at 80% of the window.
 */
package com.talvivel.lib_common.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.talvivel.lib_common.R;

import app.callback.ActionListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class QuitDialog extends CenterPopupView {

    /**
     * Stored as given; it must be non-null before confirm is tapped.
     */
    public ActionListener callback;
    public QuitDialog(Context context, ActionListener listener) {
        super(context);
        this.callback = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView titleTv = findViewById(R.id.mDialogContent);

        findViewById(R.id.mFeedbackSaveTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button only calls onSelect("") and does not call dismiss(), so any closing
                // is left to the callback.
                callback.onSelect("");
            }
        });

        findViewById(R.id.mCancleTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel calls only dismiss() and does not notify the callback.
                dismiss();
            }
        });
    }



    @Override
    public int getPopupWidth() {
        return 0;
    }
    @Override
    public int getMaxWidth() {
        // 80% of the window width, truncated; a 1080-pixel window gives 864.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.8f);
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }



    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_quit;
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }
}
