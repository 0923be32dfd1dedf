/*
 * Shows a centered popup that tells the user they are short of coins and offers a close icon and
 * an OK button. onCreate fills the message from a string resource and wires both clicks to the
 * ActionListener given to the constructor. The popup is at most 85 percent of the window width.
 */
package com.ralvadex.seeuchat.dialog.match;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import app.callback.ActionListener;
import com.lxj.xpopup.util.XPopupUtils;

public class ChargeForPromptDialog extends CenterPopupView {

    public Context context;
    public ActionListener listener;

    public ChargeForPromptDialog(Context context, ActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_not_enough_coins;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_ok = findViewById(R.id.tv_ok);
        TextView content = findViewById(R.id.coin_tip_content);
        content.setText(context.getResources().getString(R.string.to_the_guidance_page_to_get_coins));
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon reports onCancel only when a listener exists, but it dismisses
                // the popup either way.
                if (listener != null)
                    listener.onCancel();
                dismiss();
            }
        });
        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both onSelect("") and dismiss sit inside the null check, so with a null listener
                // the OK button leaves the popup open.
                if (listener != null) {
                    listener.onSelect("");
                    dismiss();
                }
            }
        });
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        // The width cap is 85 percent of the window width, truncated to an int; for example, a
        // 1080 px window gives 918 px.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * .85f);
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
