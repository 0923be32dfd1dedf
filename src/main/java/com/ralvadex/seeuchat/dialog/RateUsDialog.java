/*
 * Shows a five-star rating popup: tapping a star fills that many stars, stores the count in rating
 * and calls updateRatingView(), which logs the tap and switches the texts to a low- or high-rating
 * message. Submit hands the rating as a string to the ActionListener passed in, logs it and
 * closes, while cancel only closes. Each time onCreate() runs it also writes two settings. The
 * click handlers and updateRatingView() share rating and the view fields, so that method must only
 * run after onCreate() has found the views.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.callback.ActionListener;
import app.config.AppConfig;
import app.util.AnalyticsEvents;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class RateUsDialog extends CenterPopupView {
    /**
     * Stays 0 until a star is tapped, so a submit with no star chosen passes "0" to the callback.
     */
    public int rating = 0;
    public TextView titleText = null;
    public TextView descText = null;
    public TextView thanksText = null;
    public LinearLayout feedbackLayout = null;
    /**
     * Must be non-null by the time submit is tapped, since the submit handler calls it directly.
     */
    public ActionListener callback;

    public RateUsDialog(Context context, ActionListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_rate_us;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ImageView star1, star2, star3, star4, star5;
        TextView submitView;
        // The show event is reported each time onCreate() runs.
        AnalyticsEvents.reportEvent("app_rating_show");
        // Sets the global AppConfig.verbose flag to true on every creation; nothing in this class
        // sets it back.
        AppConfig.verbose=true;
        // Stores 1000 × 60 × 10 = 600,000 ms (ten minutes) as a long under this key, overwriting
        // any earlier value.
        SPUtils.getInstance().put("yongdiaoshijian", 1000L * 60 * 10);
        titleText = findViewById(R.id.txt_message);
        descText = findViewById(R.id.txt_thank);
        thanksText = findViewById(R.id.txt_description);
        feedbackLayout = findViewById(R.id.group_like);
        submitView = findViewById(R.id.txt_submit);
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);

        // Each star handler gives stars 1 to n the charged drawable and the rest the default one,
        // sets rating to n and refreshes the texts; tapping star 3 after star 5, for example,
        // clears stars 4 and 5.
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star1.setImageResource(R.drawable.dialog_star_charged);
                star2.setImageResource(R.drawable.dialog_star_default);
                star3.setImageResource(R.drawable.dialog_star_default);
                star4.setImageResource(R.drawable.dialog_star_default);
                star5.setImageResource(R.drawable.dialog_star_default);
                rating = 1;
                updateRatingView();
            }
        });

        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleText.setVisibility(View.GONE);
                star1.setImageResource(R.drawable.dialog_star_charged);
                star2.setImageResource(R.drawable.dialog_star_charged);
                star3.setImageResource(R.drawable.dialog_star_default);
                star4.setImageResource(R.drawable.dialog_star_default);
                star5.setImageResource(R.drawable.dialog_star_default);
                rating = 2;
                updateRatingView();
            }
        });

        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleText.setVisibility(View.GONE);
                star1.setImageResource(R.drawable.dialog_star_charged);
                star2.setImageResource(R.drawable.dialog_star_charged);
                star3.setImageResource(R.drawable.dialog_star_charged);
                star4.setImageResource(R.drawable.dialog_star_default);
                star5.setImageResource(R.drawable.dialog_star_default);
                rating = 3;
                updateRatingView();
            }
        });

        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleText.setVisibility(View.GONE);
                star1.setImageResource(R.drawable.dialog_star_charged);
                star2.setImageResource(R.drawable.dialog_star_charged);
                star3.setImageResource(R.drawable.dialog_star_charged);
                star4.setImageResource(R.drawable.dialog_star_charged);
                star5.setImageResource(R.drawable.dialog_star_default);
                rating = 4;
                updateRatingView();
            }
        });

        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleText.setVisibility(View.GONE);
                star1.setImageResource(R.drawable.dialog_star_charged);
                star2.setImageResource(R.drawable.dialog_star_charged);
                star3.setImageResource(R.drawable.dialog_star_charged);
                star4.setImageResource(R.drawable.dialog_star_charged);
                star5.setImageResource(R.drawable.dialog_star_charged);
                rating = 5;
                updateRatingView();
            }
        });

        // Cancel closes without calling the callback or sending any rating event.
        findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The callback receives the rating, for example "4", before the feedback event is sent and
        // before dismiss() runs.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSelect(String.valueOf(rating));
                AnalyticsEvents.reportEvent("app_rating_feedback");
                dismiss();
            }
        });
    }

    /**
     * Runs after every star tap, so changing the rating logs one click event per tap. Rating 1 to
     * 3 shows feedback_desp and feedback_title; 4 or 5 shows feedback_thanks and feedback_desc.
     * Example: a tap on star 3 sets rating to 3, and since 3 < 4 the feedback texts appear.
     */
    public final void updateRatingView() {
        // The rating is sent as a string, for example "5", as the event result.
        AnalyticsEvents.reportEventResult("app_rating_click", rating +"");
        // Hiding the title here also covers star 1, whose handler does not hide it itself.
        titleText.setVisibility(View.GONE);
        descText.setGravity(Gravity.CENTER);
        thanksText.setVisibility(View.VISIBLE);
        // Nothing in this class undoes these visibility changes, so after the first tap these
        // views stay shown until the popup closes.
        feedbackLayout.setVisibility(View.VISIBLE);

        if (rating < 4) {
            thanksText.setText(R.string.feedback_desp);
            descText.setText(R.string.feedback_title);
        } else {
            thanksText.setText(R.string.feedback_thanks);
            descText.setText(R.string.feedback_desc);
        }
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    /**
     * Width cap is 85% of XPopupUtils.getWindowWidth for this context.
     */
    @Override
    public int getMaxWidth() {
        return (int) (XPopupUtils.getWindowWidth(getContext()) * .85f);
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
