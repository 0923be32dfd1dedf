/*
 * Shows a centered popup of prohibitions with a single confirm button. Confirming reports
 * onToggle("", true) to the ToggleListener when one is set, then always closes the popup.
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

public class ProhibitionsDialog extends CenterPopupView {

    public ToggleListener listener;

    public ProhibitionsDialog(Context context, ToggleListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_prohibitions;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback carries an empty string and true, so the listener cannot tell this
                // popup apart by its arguments alone.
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
        // The cap here is 80 percent rather than the 85 percent used by the sibling dialogs; for
        // example, a 1080 px window gives 864 px.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * .8f);
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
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
