/*
 * Shows a permission prompt with a confirm button and a close button, and reports the outcome
 * through an ActionListener. withIcons, fixed at construction, switches the layout's four icons to
 * padded check marks, relabels the confirm button and changes which callback confirm fires.
 * listener must be non-null, since both buttons call it without a check.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.core.CenterPopupView;

import com.blankj.utilcode.util.SizeUtils;
import app.callback.ActionListener;
import app.util3.Throttle;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class PermissionDialog extends CenterPopupView {

    public boolean withIcons;
    public ActionListener listener;
    public TextView confirmButton;
    public ImageView iconView1;
    public ImageView iconView2;
    public ImageView iconView3;
    public ImageView iconView4;
    public LinearLayout bottomLayout;

    public PermissionDialog(Context context, boolean withIcons, ActionListener listener) {
        super(context);
        this.withIcons = withIcons;
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        confirmButton = findViewById(R.id.tv_confirm);
        iconView1 = findViewById(R.id.iv_icon1);
        iconView2 = findViewById(R.id.iv_icon2);
        iconView3 = findViewById(R.id.iv_icon3);
        iconView4 = findViewById(R.id.iv_icon4);
        bottomLayout = findViewById(R.id.layout_bottom);

        // The bottom layout is hidden in both modes, whatever withIcons is.
        bottomLayout.setVisibility(View.GONE);

        if (withIcons) {
            // Each icon gets 5 dp of padding on every side, converted to pixels for the current
            // screen.
            int iconPadding = SizeUtils.dp2px(5);
            iconView1.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            iconView2.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            iconView3.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            iconView4.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            iconView1.setImageResource(R.drawable.ic_permission_right);
            iconView2.setImageResource(R.drawable.ic_permission_right);
            iconView3.setImageResource(R.drawable.ic_permission_right);
            iconView4.setImageResource(R.drawable.ic_permission_right);
            confirmButton.setText(getResources().getString(R.string.sure));
        }

        confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports and dismisses only when checkTime1(1000) returns false;
                // otherwise the click is ignored and the popup stays open.
                if (!Throttle.checkTime1(1000)) {
                    // With icons, confirm reports onCancel, the same callback as the close button;
                    // without icons it calls onSelect("").
                    if (withIcons) {
                        listener.onCancel();
                    } else {
                        listener.onSelect("");
                    }
                    dismiss();
                }
            }
        });

        findViewById(R.id.close_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike confirm, close always dismisses; the throttle check only gates the
                // onCancel call.
                if (!Throttle.checkTime1(1000)) {
                    listener.onCancel();
                }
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
        // The popup is 85% as wide as the value XPopupUtils.getWindowWidth returns for this context.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.85f);
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_permission;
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
