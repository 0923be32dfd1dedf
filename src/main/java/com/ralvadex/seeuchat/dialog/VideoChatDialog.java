/*
 * Shows a centered popup card for another user's profile, with avatar, nickname, age badge, state
 * flag and a looping photo banner, plus close and call buttons. The caller assigns userInfo,
 * userId, listener and context on the instance, and onCreate() reads them once to fill the views,
 * so they must be set before the popup is created. Close reports onCancel() and call reports
 * onSelect(userId) through the listener, and both then dismiss, which also destroys the banner.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.lxj.xpopup.core.CenterPopupView;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import app.callback.ActionListener;
import app.chat.adapter.PhotoBannerAdapter;
import app.image.circle.CircleCrop;
import app.util.CountryFlagMapper;
import app.util3.DrawableUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.Calendar;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class VideoChatDialog extends CenterPopupView {

    public Banner banner;
    public ImageView avatarView;
    public TextView nicknameView;
    public TextView ageView;
    public ImageView closeView;
    public ImageView callView;
    public ImageView stateIconView;
    public TextView stateView;
    public ActionListener listener;
    public String userId;
    /**
     * Profile source for onCreate(); when it is null the profile views keep their layout defaults
     * and the banner is never set up, but both buttons still work.
     */
    public ProfileInfoBean.DataBean.UserInfoBean userInfo;
    /**
     * Context handed to the banner adapter and indicator in initBanner(); it is a separate field
     * from getContext(), which the avatar load uses.
     */
    public Context context;
    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_video_call;
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        // Width is capped at 80% of whatever XPopupUtils.getWindowWidth returns for this context.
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


    /**
     * Passes the current top activity to the popup base as its context.
     */
    protected VideoChatDialog() {
        super(ActivityUtils.getTopActivity());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        banner = findViewById(R.id.banner);
        avatarView  = findViewById(R.id.img_avatar);
        nicknameView  = findViewById(R.id.txt_nickname);
        ageView = findViewById(R.id.txt_age);

        closeView = findViewById(R.id.img_close);
        callView = findViewById(R.id.img_call);
        stateIconView = findViewById(R.id.img_state);
        stateView = findViewById(R.id.txt_state);

        if (userInfo != null) {
            // Age is derived from the year in the first four characters of the birthday
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // substring(0, 4) needs a birthday of at least four characters that start with digits;
            // the age is the plain difference of the two years, so the birth month and day play no
            // part.
            int userYear = Integer.parseInt(userInfo.birthday.substring(0, 4));
            String age = String.valueOf(currentYear - userYear);
            nicknameView.setText(userInfo.nickname);
            ageView.setText(age);
            stateView.setText(userInfo.state);
            // The same state string is shown as text and passed to CountryFlagMapper to pick the
            // flag icon.
            stateIconView.setImageResource(CountryFlagMapper.getFlagResId(userInfo.state));

            // Only gender 1 gets the male icon and background; every other value, including 0,
            // falls to the female style.
            if (userInfo.gender == 1) {
                // The icon is bounded to 9 by 11 dp first because setCompoundDrawables draws with
                // the bounds already set on the drawable, unlike the intrinsic-bounds variant.
                Drawable drawable = DrawableUtil.getBoundedDrawable(R.drawable.icon_signin_male, 0,
                        0, SizeUtils.dp2px(9.0f), SizeUtils.dp2px(11.0f));
                ageView.setCompoundDrawables(drawable, null, null, null);
                ageView.setBackgroundResource(R.drawable.bg_age_man);
            }  else {
                Drawable drawable = DrawableUtil.getBoundedDrawable(R.drawable.icon_signin_female, 0, 0,
                        SizeUtils.dp2px(9.0f), SizeUtils.dp2px(11.0f));
                ageView.setCompoundDrawables(drawable, null, null, null);
                ageView.setBackgroundResource(R.drawable.bg_age_woman);
            }
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            // CircleCrop is given 1.0f and the 644cff color, and DiskCacheStrategy.DATA keeps the
            // downloaded source data in Glide's disk cache rather than the transformed result.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop(1.0f ,
                            getResources().getColor(R.color.color_644cff)))
                    .diskCacheStrategy(DiskCacheStrategy.DATA);

            Glide.with(getContext()).load(userInfo.headUrl)
                    .apply(requestOptions).into(avatarView);

            Log.i("==========", " photoList 大小 "+userInfo.photoList.size());
            // Called only inside the userInfo check, because initBanner() reads
            // userInfo.photoList.
            initBanner();
        }

        // The cancel is reported before dismiss(), so the listener runs while the popup is still
        // shown.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });

        callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // userId is its own field, not taken from userInfo, so it must be set
                    // separately for the listener to receive it.
                    listener.onSelect(userId);
                }
                dismiss();

            }
        });

    }

    /**
     * Sets the adapter over the photo list with a circle indicator, 644cff for the selected page
     * and 505A69 for the others; pages advance every 3000 ms, both indicator widths are 8 dp and
     * the indicator margin is 30 dp.
     */
    public final void initBanner() {
        banner.setAdapter(new PhotoBannerAdapter(context, userInfo.photoList))
                .setIndicator(new CircleIndicator(context))
                .setIndicatorSelectedColorRes(R.color.color_644cff)
                .setIndicatorNormalColorRes(R.color.color_505A69)
                .setIndicatorWidth(BannerUtils.dp2px(8.0f), BannerUtils.dp2px(8.0f))
                .setLoopTime(3000L)
                .setIndicatorMargins(new IndicatorConfig.Margins(BannerUtils.dp2px(30.0f)));
    }

    /**
     * Dismissal also destroys the banner so its loop stops; the null check covers a dismiss before
     * onCreate() has bound the views.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (banner != null) {
            banner.destroy();
        }
    }
}
