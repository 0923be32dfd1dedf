/*
 * Bottom sheet with three choices: cancel, block and report. Each tap dismisses the sheet and then
 * reports to the ActionListener. Cancel uses onCancel; the other two use onSelect with the same
 * localized string shown on the option, so the receiver tells them apart by comparing with
 * R.string.pull_black or R.string.profile_report.
 */
package com.talvivel.lib_common.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.talvivel.lib_common.R;

import app.callback.ActionListener;
import com.lxj.xpopup.animator.PopupAnimator;

public class ProfileBottomDialog extends BottomPopupView {

    public ActionListener callback;

    public ProfileBottomDialog(Context context, ActionListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView blockTv = findViewById(R.id.mBlockTv);
        TextView shieldTv = findViewById(R.id.mShieldTv);
        // The two leading spaces are part of the shown label only; onSelect receives the string
        // without them.
        blockTv.setText("  " + getContext().getString(R.string.pull_black));
        shieldTv.setText("  " + getContext().getString(R.string.profile_report));
        //取消
        findViewById(R.id.mCancelTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every option calls dismiss() before notifying the callback.
                dismiss();
                callback.onCancel();
            }
        });

        //拉黑
        blockTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Resolves the same string resource as the label, so the value equals the label
                // minus its padding.
                callback.onSelect(getResources().getString(R.string.pull_black));
            }
        });

        //举报
        shieldTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onSelect(getResources().getString(R.string.profile_report));
            }
        });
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
    public int getImplLayoutId() {
        return R.layout.dialog_bottom_profile;
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }
}
