/*
 * Centered popup built on the app's current top activity. onCreate() binds six Space/TextView
 * pairs to public fields, sets fixed text on the letter view, and wires a close icon and a reply
 * button. The reply button tells the ActionListener through onCancel before closing, while the
 * close icon only closes. destroy() removes a soft-input listener from the window of the activity
 * field, which no constructor sets.
 */
package com.talvivel.lib_common.weight.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.talvivel.lib_common.R;

import app.callback.ActionListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class MyLetterDialog extends CenterPopupView {

    /**
     * Read only in destroy(); it is separate from the context given to the superclass, which is
     * the top activity at construction time.
     */
    public Activity activity;
    public Space oneSpace;
    public TextView oneTv;
    public Space twoSpace;
    public TextView twoTv;
    public Space threeSpace;
    public TextView threeTv;
    public Space fourSpace;
    public TextView fourTv;
    public Space fiveSpace;
    public TextView fiveTv;
    public Space sixSpace;
    public TextView sixTv;

    public ActionListener callback;


    /**
     * Passes the current top activity as context to the superclass. activity and callback are not set here, so they
     * must be assigned before destroy() runs or reply is tapped.
     */
    protected MyLetterDialog() {
        super(ActivityUtils.getTopActivity());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // These fields stay null until onCreate() has run.
        oneSpace = findViewById(R.id.mOneSpace);
        oneTv = findViewById(R.id.mOneTv);
        twoSpace = findViewById(R.id.mTwoSpace);
        twoTv = findViewById(R.id.mTwoTv);
        threeSpace = findViewById(R.id.mThreeSpace);
        threeTv = findViewById(R.id.mThreeTv);
        fourSpace = findViewById(R.id.mFourSpace);
        fourTv = findViewById(R.id.mFourTv);
        fiveSpace = findViewById(R.id.mFiveSpace);
        fiveTv = findViewById(R.id.mFiveTv);
        sixSpace = findViewById(R.id.mSixSpace);
        sixTv = findViewById(R.id.mSixTv);

        // These three views are locals, used only to set text and listeners here.
        TextView myBottomLetter = findViewById(R.id.mMyBottomLetterTv);
        TextView dialogReply = findViewById(R.id.mDialogReplyTv);
        ImageView writeLetterClose = findViewById(R.id.mWriteLetterCloseIv);


        myBottomLetter.setText("jaklayjaklap_toBjaklayjaklap_toBjaklayjaklap_toBottomOfkottomOfkjaklayjaklap_toBjaklayjaklap_toBottomOfkottomOfkjaklayjaklap_toBottomOfkottomOfk");


        writeLetterClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialogReply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // callback.onCancel runs before dismiss(), while the close icon only calls dismiss().
                callback.onCancel();
                dismiss();
            }
        });


    }


    @Override
    public void destroy() {
        super.destroy();
        // Runs after super.destroy(); activity must be non-null at this point, or this line
        // throws.
        KeyboardUtils.unregisterSoftInputChangedListener(activity.getWindow());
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
    public int getMaxWidth() {
        // 85% of the window width, truncated; 720 gives 612.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.85f);
    }

    @Override
    public int getImplLayoutId() {
        // A missing id leaves its field null, but a missing local view throws in onCreate(), where
        // it is used right away.
        return R.layout.dialog_my_bottom_letter;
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
