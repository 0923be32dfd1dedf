/*
 * Shows a centered popup that names a user and counts down five seconds. When the countdown ends
 * or the confirm button is tapped, the listener gets onSelect with an empty string and the popup
 * closes. onCreate looks up the views, starts the shared countdownTimer and fills in the name
 * text. onTick then rewrites the countdown text once per second.
 */
package com.ralvadex.seeuchat.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import app.callback.ActionListener;
import com.lxj.xpopup.util.XPopupUtils;

public class BeganPushingFlowDialog extends CenterPopupView {

    public Context hostContext;
    public ActionListener listener;

    public TextView countdownText;

    public String userName;

    public BeganPushingFlowDialog(Context context, String userName, ActionListener listener) {
        super(context);
        this.hostContext = context;
        this.userName = userName;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_began_pusing_flow;
    }


    /**
     * Runs 5000 ms with a tick every 1000 ms. millisUntilFinished / 1000 is integer division, so a
     * tick with 4999 ms left shows 4. The number is appended to "" so it can fill the string
     * format argument.
     */
    public CountDownTimer countdownTimer = new CountDownTimer(5 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // countdownText is only set in onCreate(), so the timer must not start before onCreate() has run.
            countdownText.setText(Html.fromHtml(hostContext.getResources().getString(R.string.became_public_countdown, millisUntilFinished / 1000 + "")));
        }

        @Override
        public void onFinish() {
            // The null check lets the popup run without a callback; it is dismissed either way.
            if (listener != null) {
                listener.onSelect("");
            }
            dismiss();
        }
    };

    /**
     * Silences the lint check that compares getString format arguments with the placeholders in
     * the string resources.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void onCreate() {
        TextView nameText = (TextView) findViewById(R.id.name_text);
        countdownText = (TextView) findViewById(R.id.countdown_text);
        TextView confirmButton = (TextView) findViewById(R.id.tv_ok);

        countdownTimer.start();

        // The user name fills the format string, and the result is parsed as HTML so markup in the
        // resource is rendered.
        nameText.setText(Html.fromHtml(hostContext.getResources().getString(R.string.there_is_a_stolen_flow, userName)));

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect("");
                }
                // Cancelling before dismiss stops further onTick calls and keeps onFinish from
                // sending a second onSelect after this one.
                countdownTimer.cancel();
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
        // Caps the popup at 90% of the window width, truncated to an int: a 1080 px window gives
        // 972 px.
        int screenWidth = XPopupUtils.getWindowWidth(getContext());
        return (int) (screenWidth * 0.9f);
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
