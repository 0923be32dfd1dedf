/*
 * Shows a centered popup whose icon, message and buttons depend on mode, and reports the user's
 * choice to an optional ActionListener. onCreate looks up the views and sets a default message
 * with "60" as its format argument. mode can then override it: 1 switches to a diamond-balance
 * layout through showRechargeMode, 2 uses the chat message, and 3 shows a subtitle with the video
 * message. Confirm dismisses and sends onSelect with an empty string; close dismisses and sends
 * onCancel.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import app.callback.ActionListener;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import com.lxj.xpopup.util.XPopupUtils;

public class DiamondDetainmentDialog extends CenterPopupView {

    public Context hostContext;

    public TextView messageText;
    public TextView subtitleText;

    public ImageView iconView;
    public TextView confirmButton;
    public ImageView closeButton;

    public ActionListener listener = null;

    /**
     * mode selects the branch in onCreate. amount is read only by showRechargeMode, which runs
     * when mode is 1.
     */
    public int mode = 0;
    public int amount = 0;


    public DiamondDetainmentDialog(Context context, int mode, int amount, ActionListener listener) {
        super(context);

        this.hostContext = context;
        this.mode = mode;
        this.amount = amount;

        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_popup_detainment;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        messageText = findViewById(R.id.message_text);
        subtitleText = findViewById(R.id.subtitle_text);

        iconView = findViewById(R.id.icon);
        confirmButton = findViewById(R.id.confirm_button);
        closeButton = findViewById(R.id.close_button);


        messageText.setText(hostContext.getResources().getString(R.string.diamond_detainment_message,"60"));

        // For mode 0, or any value other than 1 to 3, no branch matches, so the default message
        // set just above stays and the subtitle visibility is left as the layout defines it.
        if (mode == 1) {
            showRechargeMode();

        } else if (mode == 2) {

            messageText.setText(hostContext.getResources().getString(R.string.diamond_detainment_message_chat,"60"));

        } else if (mode == 3) {

            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(hostContext.getResources().getString(R.string.diamond_detainment_message_video_subtitle));

            messageText.setText(hostContext.getResources().getString(R.string.diamond_detainment_message_video));
        }


        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // 检查网络
                if (!NetworkUtil.isNetworkAvailable())
                    return;

                // When Throttle.checkTime1(1000L) returns true, the tap is ignored and neither
                // dismiss nor onSelect runs. The network check comes first, so an offline tap
                // returns before the throttle is consulted.
                if (Throttle.checkTime1(1000L))
                    return;


                // Dismiss is called before the callback, so the listener runs while the popup is
                // already closing.
                dismiss();

                if (listener != null)
                    listener.onSelect("");
            }
        });

        // 关闭 dialog
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (listener != null)
                    listener.onCancel();
            }
        });
    }

    /**
     * Uses views looked up in onCreate(), so it must be called after onCreate().
     */
    public void showRechargeMode() {
        iconView.setBackground(hostContext.getResources().getDrawable(R.drawable.diamond));

        messageText.setText(hostContext.getResources().getString(R.string.diamond_balance_text));

        // This setText replaces the one just above. It fills the balance string with amount as
        // text and renders it as HTML; with amount 120, the argument is "120".
        messageText.setText(Html.fromHtml(hostContext.getResources().getString(R.string.diamond_balance_text,amount + "")));

        // With close hidden, the onCancel path through the close button cannot be reached in
        // recharge mode. Confirm, relabelled with the buy-now string, is the remaining handled
        // button.
        closeButton.setVisibility(View.GONE);
        confirmButton.setText(R.string.buy_now);
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        int screenWidth = XPopupUtils.getWindowWidth(getContext());
        // 85% of the window width, truncated: a 1080 px window gives 918 px.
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
