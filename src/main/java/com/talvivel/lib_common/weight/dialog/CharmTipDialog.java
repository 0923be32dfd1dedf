/*
 * Centered popup that shows the dialog_charm_tip layout and closes when its close view is tapped.
 * Its width is capped at 85% of the window width, while the other size and animation hooks return
 * 0 or defer to the superclass.
 */
package com.talvivel.lib_common.weight.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.talvivel.lib_common.R;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Centered tip popup whose only control is mRuleClose, which calls dismiss().
 */
public class CharmTipDialog extends CenterPopupView {
    public CharmTipDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.mRuleClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        // The layout must contain a view with id mRuleClose, or onCreate() throws when it sets a
        // listener on the null that findViewById returns.
        return R.layout.dialog_charm_tip;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        // Caps the width at 85% of XPopupUtils.getWindowWidth(getContext()), truncated toward zero; for example,
        // 1080 gives 918.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.85f);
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
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }
}
