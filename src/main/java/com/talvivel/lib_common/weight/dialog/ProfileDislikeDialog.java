package com.talvivel.lib_common.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.talvivel.lib_common.R;

import app.callback.ActionListener;

/**
 * Confirmation popup that asks about disliking dislikedName and reports "Cancel" or "Ok".
 */
public class ProfileDislikeDialog extends CenterPopupView {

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
    public void D() {
        super.D();
        TextView popUpText = findViewById(R.id.mProfileDislikeTv);
        // A null dislikedName is rendered as the text "null" by string concatenation.
        popUpText.setText(context.getResources().getString(R.string.unlike_popup) + dislikedName + "?");
        findViewById(R.id.mProfileDislikeCancelTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                q();
                // Callers receive the literal strings "Cancel" and "Ok".
                callback.onSelect("Cancel");
            }
        });

        findViewById(R.id.mProfileDislikeOkTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                q();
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
        return (int) (f.u.b.g.c.q(getContext()) * 0.85f);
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
    public f.u.b.b.c getPopupAnimator() {
        return super.getPopupAnimator();
    }

    /**
     * Every q() also fires onCancel. Because the buttons call q() first, onCancel arrives before
     * onSelect.
     */
    @Override
    public void q() {
        super.q();
        callback.onCancel();
    }
}
