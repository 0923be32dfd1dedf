/*
 * Shows a centered lucky-wheel popup whose title and reminder texts are rendered from HTML string
 * resources. Tapping the spin image asks the LuckPanLayout to rotate and locks the spin image.
 * When the layout reports that its animation ended, the popup dismisses and reports onSelect with
 * an empty string. The close image reports onCancel before dismissing. The Context passed in is
 * kept for the resource lookups in onCreate.
 */
package com.ralvadex.seeuchat.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.widget.luckpan.LuckPanLayout;
import com.lxj.xpopup.core.CenterPopupView;

import app.callback.ActionListener;
import app.util3.Throttle;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class LuckPanDialog extends CenterPopupView implements View.OnClickListener {
    public Context context;
    public ActionListener callback;
    public LuckPanLayout luckPanLayout;
    public ImageView spinButton;

    public LuckPanDialog(Context context, ActionListener call) {
        super(context);
        // The callback may be null; each use below checks it first.
        this.callback = call;
        this.context = context;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onCreate() {
        super.onCreate();
        spinButton = findViewById(R.id.iv_start_spin);
        ImageView closeView = findViewById(R.id.iv_close);
        TextView tipsTitle = findViewById(R.id.tv_title);
        TextView tipsDec = findViewById(R.id.tv_dec);

        tipsTitle.setText(Html.fromHtml(
                context.getResources().getString(R.string.get_diamond)
        ));
        tipsDec.setText(Html.fromHtml(
                context.getResources().getString(R.string.spin_reminder)
        ));
        luckPanLayout = (LuckPanLayout) findViewById(R.id.luckpan_layout);
        // The position the wheel landed on is ignored and onSelect always receives an empty
        // string, so callers learn only that a spin finished.
        luckPanLayout.setAnimationEndListener(new LuckPanLayout.AnimationEndListener() {
            @Override
            public void onAnimationEnd(int position) {
                dismiss();
                if (callback != null) {
                    callback.onSelect("");
                }
            }
        });
        closeView.setOnClickListener(this);
        spinButton.setOnClickListener(this);


    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        // Width is 90% of the value from XPopupUtils.getWindowWidth, for example 1080 gives 972.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.9f);
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Close reports onCancel before dismiss, while the wheel's end handler dismisses first
            // and reports afterwards.
            case R.id.iv_close:
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
                break;
            case R.id.iv_start_spin:
                // Rotation starts only when Throttle.checkTime1(1000L) returns false. The spin
                // image is made unclickable either way, and nothing in this class makes it
                // clickable again, so one popup allows at most one spin tap.
                if (!Throttle.checkTime1(1000L)) {
                    luckPanLayout.startRotate(4, 100);
                }
                spinButton.setClickable(false);
                break;
            default:
                break;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_lucky_layout;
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
