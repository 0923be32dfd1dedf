/*
 * Shows a centered delete-confirmation popup with confirm and cancel buttons. Both buttons only
 * close the popup, and no result is passed back from this class. The width is capped at 85% of the
 * window.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.view.View;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.util.XPopupUtils;

public class DeleteDialog extends CenterPopupView {

    public DeleteDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_delete;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.confirm_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        findViewById(R.id.cancel_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
        int screenWidth = XPopupUtils.getWindowWidth(getContext());
        // 85% of the window width, truncated to an int: a 720 px window gives 612 px.
        return (int) (screenWidth*0.85F);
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
