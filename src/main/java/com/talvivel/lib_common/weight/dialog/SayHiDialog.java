/*
 * Centered popup with two buttons, each of which reports to the ActionListener and then dismisses.
 * mQuxiaoTv sends onSelect with an empty string, and mOkTv sends onCancel, so receivers must tell
 * the buttons apart by which callback fired.
 */
package com.talvivel.lib_common.weight.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.talvivel.lib_common.R;

import app.callback.ActionListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class SayHiDialog extends CenterPopupView {
    public ActionListener callback = null;

    public SayHiDialog(Context context, ActionListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //取消
        findViewById(R.id.mQuxiaoTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSelect("");
                dismiss();
            }
        });

        //继续
        findViewById(R.id.mOkTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons call the callback before dismiss(). callback must not be null.
                callback.onCancel();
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
        // 85% of the window width, truncated; 1440 gives 1224.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.85f);
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_sayhi;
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
