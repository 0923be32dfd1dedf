package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.util.AnalyticsEvents;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Centered popup that shows a profile bio with a close button.
 */
public class ProfileBioDialog extends CenterPopupView {
    public String bio;

    public ProfileBioDialog(Context context, String bio) {
        super(context);
        this.bio = bio;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bio_profile;
    }

    /**
     * Views are looked up only after super.onCreate() has run, so the layout from getImplLayoutId() is in
     * place.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        ImageView imageClose = findViewById(R.id.image_close);
        TextView textBio = findViewById(R.id.txt_bio);

        textBio.setText(bio);

        // Closing goes through this class's dismiss(), so a close tap also sends the cancel event.
        imageClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    /**
     * Width cap is 85% of the value c.q returns for this context.
     */
    @Override
    public int getMaxWidth() {
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.85f);
    }

    /**
     * Returning 0 here leaves the popup's own size to the layout and the max limits.
     */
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
     * Every close that goes through dismiss() reports the event after the parent's dismiss() has run.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        AnalyticsEvents.reportEvent("PersonalPageMoreCancelClick");
    }
}
