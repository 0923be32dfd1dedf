/*
 * Builds its content in code: a vertical column, centred in the frame, holding a spinner above a
 * white text line. setChannelUserNumber writes the channel's user count into that line.
 */
package com.ralvadex.seeuchat.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The overlay of the group video screen while it waits for video: a spinner and the number of
 * users already in the channel.
 */
public class VideoChatLoadingView extends FrameLayout {

    public final TextView userNumberView;

    public VideoChatLoadingView(Context context) {
        this(context, null);
    }

    public VideoChatLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoChatLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.addView(new ProgressBar(context));
        userNumberView = new TextView(context);
        userNumberView.setTextColor(Color.WHITE);
        column.addView(userNumberView);
        // The column wraps its content and is centred, so the spinner and count stay together in
        // the middle however large the overlay is.
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setChannelUserNumber(Integer number) {
        // A null number clears the text; passed straight to String.valueOf it would show the word
        // null.
        userNumberView.setText(number == null ? "" : String.valueOf(number));
    }
}
