/*
 * Shows a centered popup offering a starter package whose amount is passed in as count. Pressing
 * the get button reports onToggle("", true) to the ToggleListener and then closes the popup. The
 * width is capped at 85 percent of the window.
 */
package com.ralvadex.seeuchat.dialog.match;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import app.callback.ToggleListener;
import com.lxj.xpopup.util.XPopupUtils;

public class NovicePackageDialog extends CenterPopupView {

    public ToggleListener listener;
    /**
     * The amount is shown with an "x" prefix; for example, a count of 50 displays as "x50". It is
     * read only in onCreate, so changing it after creation does not refresh the text.
     */
    public int count;

    public NovicePackageDialog(Context context, int count, ToggleListener listener) {
        super(context);
        this.listener = listener;
        this.count = count;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_novices_package;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tv_confirm = findViewById(R.id.tv_get);
        TextView tv_video_fees = findViewById(R.id.tv_coin_count);
        tv_video_fees.setText("x" + count);
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the OK button in ChargeForPromptDialog, dismiss runs outside the null
                // check, so the popup closes even without a listener.
                if (listener != null) {
                    listener.onToggle("", true);
                }
                dismiss();
            }
        });
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        return (int) (XPopupUtils.getWindowWidth(getContext()) * .85f);
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }
}
