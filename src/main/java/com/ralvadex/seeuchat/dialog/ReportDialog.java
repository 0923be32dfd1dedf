/*
 * Shows a report popup whose body is the report_msg string. Tapping submit calls the
 * ActionListener with an empty string if one was given, then closes. Width is capped at 80% of the
 * window width.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.callback.ActionListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class ReportDialog extends CenterPopupView {
    public ActionListener callback;
    /**
     * Kept apart from the parent's getContext() and used only to read the body string.
     */
    public Context context;

    public ReportDialog(Context context, ActionListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_report;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TextView txtBody = findViewById(R.id.txt_body);
        View txtRight = findViewById(R.id.txt_submit);

        // The text is read from resources each time the popup's views are created.
        txtBody.setText(context.getResources().getString(R.string.report_msg));

        // The callback is optional: onSelect("") is called only when it is set, and dismiss() runs
        // either way.
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSelect("");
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
        // Width cap is 80% of XPopupUtils.getWindowWidth for this context.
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
