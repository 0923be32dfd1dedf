/*
 * Centered confirmation asking whether to dislike a named profile, with Cancel and Ok buttons.
 * Each button calls the overridden dismiss(), which also calls onCancel, and then reports its
 * choice as the literal "Cancel" or "Ok" through onSelect. Receivers should therefore read the
 * choice from onSelect and treat onCancel as a close signal.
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

public class ProfileDislikeDialog extends CenterPopupView {

    /**
     * Used for the resource lookup in onCreate(); the superclass gets the same context.
     */
    public Context context;
    public String dislikedName;
    public ActionListener callback;

    public ProfileDislikeDialog(Context context, String dislikedName, ActionListener callback) {
        super(context);
        this.callback = callback;
        this.context = context;
        this.dislikedName = dislikedName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView popUpText = findViewById(R.id.mProfileDislikeTv);
        // The message is the unlike_popup string followed directly by the name and a question
        // mark, so any space before the name must come from the resource.
        popUpText.setText(context.getResources().getString(R.string.unlike_popup) + dislikedName + "?");
        findViewById(R.id.mProfileDislikeCancelTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onSelect("Cancel");
            }
        });

        findViewById(R.id.mProfileDislikeOkTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onSelect("Ok");
            }
        });
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        // 85% of the window width, truncated toward zero; 1080 gives 918.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.85f);
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_profile_dislike;
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    /**
     * Every dismiss() also fires onCancel. Because the buttons call dismiss() first, onCancel arrives before
     * onSelect.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        callback.onCancel();
    }
}
