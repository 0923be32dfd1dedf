/*
 * A clickable text span that forwards clicks to an optional listener and draws its text without an
 * underline on a white background.
 */
package app.vip.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {

    public final View.OnClickListener listener;

    public LinkSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With a null listener, a click does nothing.
        if (listener != null) {
            listener.onClick(v);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.bgColor = Color.WHITE;
    }
}
