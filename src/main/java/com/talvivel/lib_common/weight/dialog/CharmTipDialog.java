package com.talvivel.lib_common.weight.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.talvivel.lib_common.R;

/**
 * Centered tip popup whose only control is mRuleClose, which calls q().
 */
public class CharmTipDialog extends CenterPopupView {
    public CharmTipDialog(Context context) {
        super(context);
    }

    @Override
    public void D() {
        super.D();

        findViewById(R.id.mRuleClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                q();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_charm_tip;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        // Caps the width at 85% of f.u.b.g.c.q(getContext()), truncated toward zero; for example,
        // 1080 gives 918.
        return (int) (f.u.b.g.c.q(getContext()) * 0.85f);
    }

    @Override
    public int getPopupHeight() {
        return 0;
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
