/*
 * Centered notice that shows a name followed by the has_been_blocked string, with a single button.
 * The button calls onSelect("") on the ActionListener only when one was given, then always
 * dismisses. The two constructors differ only in whether a callback is stored.
 */
package com.talvivel.lib_common.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.talvivel.lib_common.R;

import app.callback.ActionListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

/**
 * 屏蔽或拉黑成功后的提示弹窗
 */
public class SuccessDialog extends CenterPopupView {

    /**
     * Used for the resource lookup in onCreate(); the superclass gets the same context.
     */
    public Context context;
    public String blockedName;
    public ActionListener callback;

    /**
     * Without a callback, the button only calls dismiss(). The null check in onCreate() covers this case.
     */
    public SuccessDialog(Context context, String blockedName) {
        super(context);
        this.context = context;
        this.blockedName = blockedName;
    }

    public SuccessDialog(Context context, String blockedName, ActionListener callback) {
        super(context);
        this.context = context;
        this.blockedName = blockedName;
        this.callback = callback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView content = findViewById(R.id.mContent);
        // A null blockedName shows as the text "null" before the message, since Java string
        // concatenation prints null that way.
        content.setText(blockedName + " " + context.getResources().getString(R.string.has_been_blocked));
        findViewById(R.id.mFeedbackSaveTv).setOnClickListener(new OnClickListener() {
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
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        // 80% of the window width, truncated; 1080 gives 864.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * .80f);
    }


    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_success;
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
