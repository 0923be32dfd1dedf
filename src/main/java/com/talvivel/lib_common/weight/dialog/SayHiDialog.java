package com.talvivel.lib_common.weight.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.talvivel.lib_common.R;

import app.callback.ActionListener;

/**
 * Centered popup with a cancel and a continue button.
 */
public class SayHiDialog extends CenterPopupView {
    public ActionListener callback = null;

    public SayHiDialog(Context context, ActionListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void D() {
        super.D();
        //取消
        findViewById(R.id.mQuxiaoTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel (mQuxiaoTv) reports onSelect(""), while continue (mOkTv) reports
                // onCancel. Callers must map the two buttons the same way.
                callback.onSelect("");
                q();
            }
        });

        //继续
        findViewById(R.id.mOkTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons call the callback before q(). callback must not be null.
                callback.onCancel();
                q();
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
        return R.layout.dialog_sayhi;
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public f.u.b.b.c getPopupAnimator() {
        return super.getPopupAnimator();
    }
}
