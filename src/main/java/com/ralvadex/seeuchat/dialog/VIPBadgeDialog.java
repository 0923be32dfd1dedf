/*
 * Shows a VIP badge popup whose only action, the submit button, closes it without a callback or
 * analytics event; width is capped at 80% of the window width.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.view.View;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class VIPBadgeDialog extends CenterPopupView {
    public VIPBadgeDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_vip_badge;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The listener is set after super.onCreate(), once the layout's views can be found.
        findViewById(R.id.txt_submit).setOnClickListener(new View.OnClickListener() {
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
