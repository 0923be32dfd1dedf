/*
 * Shows a read-only preview of a user profile from values passed with the route that opens it.
 * onCreate injects those values into the @Autowired fields. The initViews override hides the hi,
 * video call, more, like-count and like views, builds the photo banner from the PreviewMapBean and
 * calls bindProfileData to fill the avatar, name, age badge, location, bio and two tag lists. A
 * bio, information or interests section with no data is hidden instead of shown empty. The only
 * click handled is the back view, which closes the screen.
 */
package com.ralvadex.seeuchat.detail.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.entity.detail.profile.PreviewMapBean;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.ui.banner.PreviewBannerAdapter;
import app.session.FragmentLayout;
import app.util.CountryFlagMapper;
import app.util.RandomUtils;
import app.util3.DisplayUtil;
import app.util3.DrawableUtil;
import app.util3.Throttle;
import image.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@FragmentLayout(layoutId = 2131492943)
@Route(path = "/detail/preview_profile_activity")
public class PreviewProfileActivity extends BaseCallActivity {

    @BindView(R.id.root_cl)
    public ConstraintLayout mRootCl;
    @BindView(R.id.profile_banner)
    public Banner mProfileBanner;
    @BindView(R.id.profile_information_tv)
    public TextView mProfileInformationTv;
    @BindView(R.id.profile_interests_tv)
    public TextView mProfileInterestsTv;
    @BindView(R.id.profile_information_t_f_l)
    public TagFlowLayout mProfileInformationTFL;
    @BindView(R.id.profile_interests_t_f_l)
    public TagFlowLayout mProfileInterestsTFL;
    @BindView(R.id.profile_like_iv)
    public LottieAnimationView mProfileLikeIv;
    @BindView(R.id.profile_location_tv)
    public TextView mProfileLocationTv;
    @BindView(R.id.profile_bio_tv)
    public TextView mProfileBioTv;
    @BindView(R.id.profile_name_tv)
    public TextView mProfileNameTv;
    @BindView(R.id.profile_age_tv)
    public TextView mProfileAgeTv;
    @BindView(R.id.like_num_tv)
    public TextView mLikeNumTv;
    @BindView(R.id.profile_video_call_iv)
    public ImageView mProfileVideoCallIv;
    @BindView(R.id.profile_more_iv)
    public ImageView mProfileMoreIv;
    @BindView(R.id.profile_hi_iv)
    public LottieAnimationView mProfileHiIv;
    @BindView(R.id.head_iv)
    public ImageView mHeadIv;
    @Autowired(name = "name")
    public String name;
    @Autowired(name = "birthday")
    public String birthday;
    /**
     * Only the value 1 selects the first age-badge icon and background in bindProfileData; any
     * other value, including the default 0, takes the second.
     */
    @Autowired(name = "gender")
    public int gender;
    @Autowired(name = "description")
    public String description;
    @Autowired(name = "height")
    public String height;
    @Autowired(name = "weight")
    public String weight;
    @Autowired(name = "education")
    public String education;
    @Autowired(name = "profession")
    public String profession;
    @Autowired(name = "hobbies")
    public String hobbies;
    /**
     * Used both as the location label text and as the key CountryFlagMapper turns into the flag
     * shown beside it.
     */
    @Autowired(name = "state")
    public String state;
    @Autowired(name = "headUrl")
    public String headUrl;

    /**
     * Declared as Serializable for transport in the Intent, but initViews casts it to
     * PreviewMapBean, so an extra of another type fails there with ClassCastException.
     */
    @Autowired(name = "previewMapBean")
    public Serializable previewMapBean;

    private List<String> mNativeStates = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this); // inject the route parameters before the base class runs
        super.onCreate(savedInstanceState);
    }

    public final void initBanner(PreviewMapBean previewMapBean) {
        // Ties the banner to the activity's lifecycle so its auto-play starts, stops and is
        // released with the screen.
        mProfileBanner.addBannerLifecycleObserver(this);
        // The circle indicator gets 8 dp spacing, a 35 dp margin on every side and normal and
        // selected widths of 20, which are not converted from dp; start() runs after all
        // configuration.
        mProfileBanner.setAdapter(new PreviewBannerAdapter(previewMapBean))
                .setIndicator(new CircleIndicator(this))
                .setIndicatorSpace(BannerUtils.dp2px(8))
                .setIndicatorSelectedColorRes(2131100147)
                .setIndicatorNormalColorRes(2131099753)
                .setIndicatorWidth(20, 20)
                .setIndicatorMargins(new IndicatorConfig.Margins(BannerUtils.dp2px(35)))
                .start();
    }

    @Override
    public void initViews() {
        // A preview shows no interaction controls
        mProfileHiIv.setVisibility(View.GONE);
        mProfileVideoCallIv.setVisibility(View.GONE);
        mProfileMoreIv.setVisibility(View.GONE);
        mLikeNumTv.setVisibility(View.GONE);
        mProfileLikeIv.setVisibility(View.GONE);

        initBanner((PreviewMapBean) previewMapBean);
        bindProfileData();
    }

    public final void initInformationTags(String[] previewInformations) {
        // Each string becomes its own inflated TextView; attachToRoot is false because the flow
        // layout adds the returned view itself.
        mProfileInformationTFL.setAdapter(new TagAdapter<String>(previewInformations) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(PreviewProfileActivity.this).inflate(
                        2131493146, mProfileInformationTFL, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    public final void initInterestTags(String[] interests) {
        mProfileInterestsTFL.setAdapter(new TagAdapter<String>(interests) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(PreviewProfileActivity.this).inflate(
                        2131493145, mProfileInterestsTFL, false);
                // The first five tags each get their own background and text colour
                switch (position) {
                    case 0:
                        tv.setBackgroundResource(2131231756);
                        tv.setTextColor(getResources().getColor(2131099768));
                        break;
                    case 1:
                        tv.setBackgroundResource(2131231755);
                        tv.setTextColor(getResources().getColor(2131099737));
                        break;
                    case 2:
                        tv.setBackgroundResource(2131231762);
                        tv.setTextColor(getResources().getColor(2131099802));
                        break;
                    case 3:
                        tv.setBackgroundResource(2131231761);
                        tv.setTextColor(getResources().getColor(2131099826));
                        break;
                    case 4:
                        tv.setBackgroundResource(2131231763);
                        tv.setTextColor(getResources().getColor(2131099814));
                        break;
                }
                // Positions from 5 onward match no case and keep the background and colour the
                // inflated layout defines.
                tv.setText(s);
                return tv;
            }
        });
    }

    /**
     * Builds the information tags in two passes: the first counts the non-empty height, weight,
     * education and profession values to size the array exactly, the second copies them in that
     * fixed order. For example, height and education set with weight and profession empty gives a
     * count of 2 and the array {height, education}.
     */
    public final void bindProfileData() {
        ImageLoader.getInstance().loadCircle(mHeadIv, headUrl);
        // Only non-empty details become information tags
        int informationsNum = 0;
        if (!RandomUtils.isEmpty(height)) {
            informationsNum++;
        }
        if (!RandomUtils.isEmpty(weight)) {
            informationsNum++;
        }
        if (!RandomUtils.isEmpty(education)) {
            informationsNum++;
        }
        if (!RandomUtils.isEmpty(profession)) {
            informationsNum++;
        }
        // When nothing was counted, both the section title and the flow layout are hidden.
        if (informationsNum != 0) {
            String[] previewInformations = new String[informationsNum];
            int temp = 0;
            if (!RandomUtils.isEmpty(height)) {
                previewInformations[temp] = height;
                temp++;
            }
            if (!RandomUtils.isEmpty(weight)) {
                previewInformations[temp] = weight;
                temp++;
            }
            if (!RandomUtils.isEmpty(education)) {
                previewInformations[temp] = education;
                temp++;
            }
            if (!RandomUtils.isEmpty(profession)) {
                // This is the last possible slot, so temp is not advanced.
                previewInformations[temp] = profession;
            }
            initInformationTags(previewInformations);
        } else {
            mProfileInformationTv.setVisibility(View.GONE);
            mProfileInformationTFL.setVisibility(View.GONE);
        }
        if (!RandomUtils.isEmpty(hobbies)) {
            // Hobbies arrive as one comma-separated string, so "music,travel" becomes two interest
            // tags; spaces around commas stay in the tag text, and a trailing comma adds no empty
            // tag.
            String[] interests = hobbies.split(",");
            initInterestTags(interests);
        } else {
            mProfileInterestsTv.setVisibility(View.GONE);
            mProfileInterestsTFL.setVisibility(View.GONE);
        }
        // setCompoundDrawables does not size the drawable itself, so the flag is passed with its
        // bounds already set, 15 by 11 dp, and placed on the left.
        mProfileLocationTv.setCompoundDrawables(DrawableUtil.getBoundedDrawable(CountryFlagMapper.getFlagResId(state), 0, 0, DisplayUtil.dp2px(15), DisplayUtil.dp2px(11)),
                null, null, null);
        // The leading space separates the text from the flag.
        mProfileLocationTv.setText(" " + state);
        mProfileNameTv.setText(name);
        if (!RandomUtils.isEmpty(description)) {
            mProfileBioTv.setText(description);
        } else {
            mProfileBioTv.setVisibility(View.GONE);
        }
        if (gender == 1) {
            mProfileAgeTv.setCompoundDrawables(DrawableUtil.getBoundedDrawable(2131231237, 0, 0, DisplayUtil.dp2px(10), DisplayUtil.dp2px(12)), null, null, null);
            mProfileAgeTv.setBackgroundResource(2131231766);
        } else {
            mProfileAgeTv.setCompoundDrawables(DrawableUtil.getBoundedDrawable(2131231230, 0, 0, DisplayUtil.dp2px(10), DisplayUtil.dp2px(12)), null, null, null);
            mProfileAgeTv.setBackgroundResource(2131231765);
        }
        // The birthday starts with the four-digit year
        int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt((birthday.substring(0, 4)));
        mProfileAgeTv.setText(String.valueOf(age));
    }

    @OnClick({
            R.id.back_view
    })
    public void onViewClicked(View view) {
        // The annotation binds only back_view; this check guards direct calls made with another
        // view.
        if (view.getId() != R.id.back_view) return;
        // When Throttle.checkTime1 returns true for the 1000 ms window, the tap is ignored and the
        // activity stays open.
        if (Throttle.checkTime1(1000L)) return;
        finish();
    }
}
