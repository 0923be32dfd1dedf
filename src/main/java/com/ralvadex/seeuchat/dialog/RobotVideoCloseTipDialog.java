package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.callback.ActionListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Tip popup shown when a robot video is closed. The callback runs from onDismiss(), not from the confirm
 * button.
 */
public class RobotVideoCloseTipDialog extends CenterPopupView {
    public ActionListener callback;

    public RobotVideoCloseTipDialog(Context context, ActionListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_robot_video_close_tip;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TextView btnConfirm = findViewById(R.id.btn_confirm);

        // Confirm only calls dismiss(). The callback is reached only through onDismiss().
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * onSelect("") is sent after super.onDismiss(), and only when a callback is set. It is sent even if
     * the popup was closed some other way than through confirm.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();

        if (callback != null) {
            callback.onSelect("");
        }
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.8f);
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
}
