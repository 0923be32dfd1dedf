/*
 * Shows a sign-in reminder whose agreement sentence ends in a tappable link that opens a web page
 * through ARouter. Each button sends its own analytics event and closes: "no thanks" calls
 * onCancel(), while continue and the close icon both call onSelect(""). The constructor does not
 * set callback, so the caller must assign it before any button is tapped.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.callback.ActionListener;
import app.util.AnalyticsEvents;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class RegisterDialog extends CenterPopupView {
    public ActionListener callback;
    public TextView agreementText;

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_sign_in_reminder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reported each time the popup is created, before the views are wired.
        AnalyticsEvents.reportEvent("login_reminder");
        agreementText = findViewById(R.id.txt_deal);

        // agreementText must be found first, because setupAgreementText() writes to it.
        setupAgreementText();

        findViewById(R.id.txt_no_thanks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.reportEvent("login_reminder_refuse");
                callback.onCancel();
                dismiss();
            }
        });

        findViewById(R.id.txt_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSelect("");
                AnalyticsEvents.reportEvent("login_reminder_agree");
                dismiss();
            }
        });

        // The close icon gives the callback the same onSelect("") as continue; only the analytics
        // event tells them apart.
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSelect("");
                AnalyticsEvents.reportEvent("login_reminder_closure");
                dismiss();
            }
        });
    }

    /**
     * Links the last 13 characters of agree_text, so that string must be at least 13 characters
     * long or setSpan throws.
     */
    public final void setupAgreementText() {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.agree_text));
        int len = getResources().getString(R.string.agree_text).length();
        spannableString.setSpan(new AgreementSpan(), len - 13, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Alpha 00 makes the press highlight fully transparent, so a tap on the link shows no
        // colored box.
        agreementText.setHighlightColor(Color.parseColor("#00FFFFFF"));
        agreementText.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.85f);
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

    /**
     * Passes the given context to the parent.
     */
    protected RegisterDialog(Context context) {
        super(context);
    }

    /**
     * Draws the linked part underlined in pink, replacing the default link color, and opens the
     * agreement route when tapped.
     */
    public class AgreementSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            ARouter.getInstance().build("/detail/web_view_activity")
                    .withString("title", "Agreement")
                    .withString("type", "agreement")
                    .navigation();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FF2769"));
            ds.setUnderlineText(true);
        }
    }
}
