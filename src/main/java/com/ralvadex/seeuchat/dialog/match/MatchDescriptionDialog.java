/*
 * Shows a centered popup describing matching. Its fee line is formatted from the current mode held
 * by the CallStatus singleton. The confirm button only closes the popup, and the width is capped
 * at 85 percent of the window.
 */
package com.ralvadex.seeuchat.dialog.match;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import app.call.manager.CallStatus;
import com.lxj.xpopup.util.XPopupUtils;

public class MatchDescriptionDialog extends CenterPopupView {

    public Context context;

    public MatchDescriptionDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_match_description;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        TextView tv_video_fees = findViewById(R.id.tv_video_fees);
        // Concatenating with "" turns whatever getMode returns into text. The mode is read once,
        // when the popup is created, so a later change does not update an open popup.
        String mode = "" + CallStatus.getInstance().getMode();
        // The mode text is passed as the format argument of the text_call_detail string.
        tv_video_fees.setText(context.getResources().getString(R.string.text_call_detail, mode));
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No callback is attached, so confirming only dismisses.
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
