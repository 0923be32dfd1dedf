/*
 * Displays the signed-in user's own profile page, reached through the ARouter path on the class.
 * onCreate injects headUrl before base setup, and loadContent calls requestProfile. requestProfile
 * asks the presenter for the current account's profile, or calls resumeOrSplash when no user is
 * logged in. Results arrive through showProfile, which fills the banner, avatar, detail and
 * interest tags, location, name, bio and age, then marks the load service successful. onError and
 * onLoginError show a timeout placeholder instead, and a successful login runs requestProfile
 * again.
 */
package com.ralvadex.seeuchat.detail.self;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.entity.detail.profile.ProfileSelfDetailBean;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.account.UserInfoManager;
import app.banner.BannerHelper;
import app.session.FragmentLayout;
import app.profile.presenter.ProfileDetailPresenter;
import app.profile.view.ProfileDetailView;
import app.profile.view.ProfileLoadView;
import app.util.CountryFlagMapper;
import app.util.RandomUtils;
import image.loader.ImageLoader;
import app.page.TimeoutPlaceholder;
import app.util3.DrawableUtil;
import app.util3.Throttle;
import app.util3.DisplayUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 个人主页
 */
@FragmentLayout(layoutId = 2131492944)
@Route(path = "/detail/profile_self_activity")
public class ProfileSelfActivity extends BaseCallActivity implements ProfileDetailView {

    /**
     * Banner URLs of the latest profile, set through setupPhotoBanner.
     */
    public ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * Set once the banner has been registered as a lifecycle observer, so repeated
     * setupPhotoBanner calls register it only once.
     */
    private boolean bannerObserverAdded;

    @BindView(R.id.root_cl_2)
    public ConstraintLayout mRootCl;
    @BindView(R.id.profile_banner_2)
    public Banner mProfileBanner;
    @BindView(R.id.profile_information_tfl)
    public TagFlowLayout mProfileInformationTFL;
    @BindView(R.id.profile_interests_tfl_2)
    public TagFlowLayout mProfileInterestsTFL;
    @BindView(R.id.profile_location_tv_2)
    public TextView mProfileLocationTv;
    @BindView(R.id.profile_bio_tv_2)
    public TextView mProfileBioTv;
    @BindView(R.id.profile_name_tv_2)
    public TextView mProfileNameTv;
    @BindView(R.id.profile_age_tv_2)
    public TextView mProfileAgeTv;
    @BindView(R.id.profile_information_tv_2)
    public TextView mProfileInformationTv;
    @BindView(R.id.profile_interests_tv_2)
    public TextView mProfileInterestsTv;
    @BindView(R.id.head_iv_2)
    public ImageView mHeadIv;
    /**
     * Filled from the intent extra by the ARouter injector during onCreate; showProfile reads the
     * extra again if the field is still empty.
     */
    @Autowired(name = "headUrl")
    public String headUrl;
    /**
     * Receives this activity, which implements ProfileDetailView.
     */
    public ProfileLoadView presenter = new ProfileDetailPresenter(this);

    @Override
    public void initViews() {

    }

    /**
     * Enables the load service whose target is mRootCl; showProfile, onError and onLoginError each
     * switch its state.
     */
    @Override
    public boolean usesLoadService() {
        return true;
    }


    @Override
    public void showProfile(ProfileSelfDetailBean.ProfileSelfDetailInfo profile) {
        setupPhotoBanner(profile.photoList);
        if (RandomUtils.isEmpty(headUrl)) {
            headUrl = getIntent().getStringExtra("headUrl");
        }
        ImageLoader.getInstance().loadCircle(mHeadIv, headUrl);
        showProfileInformation(profile.height, profile.weight, profile.education, profile.profession);
        // With no hobbies, both the interests heading and its tag row are hidden.
        if (!RandomUtils.isEmpty(profile.hobbies)) {
            setupInterestTags(profile.hobbies.split(","));
        } else {
            mProfileInterestsTv.setVisibility(View.GONE);
            mProfileInterestsTFL.setVisibility(View.GONE);
        }
        // The flag drawable is bounded to 15 by 11 dp and placed left of the text; the leading
        // space in the text keeps it apart from the flag.
        mProfileLocationTv.setCompoundDrawables(DrawableUtil.getBoundedDrawable(CountryFlagMapper.getFlagResId(profile.state), 0, 0, DisplayUtil.dp2px(15.0F), DisplayUtil.dp2px(11.0F)), null, null, null);
        mProfileLocationTv.setText(" " + profile.state);
        mProfileNameTv.setText(profile.nickname);

        if (!RandomUtils.isEmpty(profile.description)) {
            mProfileBioTv.setText(profile.description);
        } else {
            mProfileBioTv.setVisibility(View.GONE);
        }

        // A gender of 1 selects one icon and background pair; any other value, including 0,
        // selects the other pair.
        if (profile.gender == 1) {
            mProfileAgeTv.setCompoundDrawables(DrawableUtil.getBoundedDrawable(2131231237, 0, 0, DisplayUtil.dp2px(10.0F), DisplayUtil.dp2px(12.0F)), null, null, null);
            mProfileAgeTv.setBackgroundResource(2131231766);
        } else {
            mProfileAgeTv.setCompoundDrawables(DrawableUtil.getBoundedDrawable(2131231230, 0, 0, DisplayUtil.dp2px(10.0F), DisplayUtil.dp2px(12.0F)), null, null, null);
            mProfileAgeTv.setBackgroundResource(2131231765);
        }
        Calendar calendar = Calendar.getInstance();

        // Age is the current calendar year minus the first four characters of birthday parsed as a
        // year, so month and day are not considered. Birthday must start with at least four
        // digits, or substring or parseInt throws.
        mProfileAgeTv.setText(String.valueOf(calendar.get(Calendar.YEAR) - Integer.parseInt(profile.birthday.substring(0, 4))));
        // Reached only after every step above has completed; an exception earlier leaves the load
        // service in its previous state.
        loadService.showSuccess();
    }

    /**
     * photoList must be non-null. Its URLs replace earlier ones, in order, before the banner is bound.
     */
    public final void setupPhotoBanner(ArrayList<ProfileSelfDetailBean.ProfileDetailPhotoList> photoList) {
        // Clearing first keeps a reloaded profile from appending to the previous photo list.
        photoUrls.clear();
        int length = photoList.size();
        for (int i = 0; i < length; ++i) {
            photoUrls.add(photoList.get(i).url);
        }
        if (!bannerObserverAdded) {
            mProfileBanner.addBannerLifecycleObserver(this);
            bannerObserverAdded = true;
        }
        BannerHelper.setupBanner(mProfileBanner, photoUrls, this);
    }

    // 身高、体重、学历、职业中非空的各显示为一个标签，全空时隐藏整块
    public final void showProfileInformation(String height, String weight, String education, String profession) {
        String[] information = null;
        int length = 0;
        if (!RandomUtils.isEmpty(height)) {
            ++length;
        }
        if (!RandomUtils.isEmpty(weight)) {
            ++length;
        }
        if (!RandomUtils.isEmpty(education)) {
            ++length;
        }
        if (!RandomUtils.isEmpty(profession)) {
            ++length;
        }

        if (length != 0) {
            // Counted and then filled as in the fragment. For example, with only weight and
            // profession set, this is a two-slot array holding weight plus its string resource
            // first and profession second.
            information = new String[length];
            int index = 0;
            if (!RandomUtils.isEmpty(height)) {
                information[index] = height + getResources().getString(2131820945);
                ++index;
            }
            if (!RandomUtils.isEmpty(weight)) {
                information[index] = weight + getResources().getString(2131821455);
                ++index;
            }
            if (!RandomUtils.isEmpty(education)) {
                information[index] = education;
                ++index;
            }
            if (!RandomUtils.isEmpty(profession)) {
                information[index] = profession;
            }
            setupInformationTags(information);
        } else {
            // Unlike the fragment, the heading text is hidden together with the tag row.
            mProfileInformationTv.setVisibility(View.GONE);
            mProfileInformationTFL.setVisibility(View.GONE);
        }
    }

    public final void setupInformationTags(String[] information) {
        mProfileInformationTFL.setAdapter(new TagAdapter<String>(information) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with this activity as the context and left unattached, so the
                // TagFlowLayout adds it itself.
                TextView informationTv = (TextView) LayoutInflater.from(ProfileSelfActivity.this)
                        .inflate(2131493146, mProfileInformationTFL, false);
                informationTv.setText(s);
                return informationTv;
            }
        });
    }


    public final void setupInterestTags(String[] interests) {
        mProfileInterestsTFL.setAdapter(new TagAdapter<String>(interests) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView interestTv = (TextView) LayoutInflater.from(ProfileSelfActivity.this)
                        .inflate(2131493145, mProfileInterestsTFL, false);
                // Positions 0 to 4 each get a fixed background and text color; later interests
                // keep the layout defaults.
                switch (position) {
                    case 0: {
                        interestTv.setBackgroundResource(2131231756);
                        interestTv.setTextColor(getResources().getColor(2131099768));
                        break;
                    }
                    case 1: {
                        interestTv.setBackgroundResource(2131231755);
                        interestTv.setTextColor(getResources().getColor(2131099737));
                        break;
                    }
                    case 2: {
                        interestTv.setBackgroundResource(2131231762);
                        interestTv.setTextColor(getResources().getColor(2131099763));
                        break;
                    }
                    case 3: {
                        interestTv.setBackgroundResource(2131231761);
                        interestTv.setTextColor(getResources().getColor(2131099826));
                        break;
                    }
                    case 4: {
                        interestTv.setBackgroundResource(2131231763);
                        interestTv.setTextColor(getResources().getColor(2131099814));
                        break;
                    }
                }
                interestTv.setText(s);
                return interestTv;
            }
        });
    }


    /**
     * Also serves as the retry path, because onLoginSuccess calls it again.
     */
    public final void requestProfile() {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            presenter.loadProfile(UserInfoManager.getInstance().getAccid());
        } else {
            // The same fallback that onNotLoggedIn uses.
            resumeOrSplash();
        }
    }

    @Override
    public void onLoginSuccess(String accid, String token, String nimToken, int errorCode) {
        requestProfile();
    }


    @Override
    public View getLoadServiceTarget() {
        return mRootCl;
    }

    @Override
    public void onLoginError(int errorCode) {
        super.onLoginError(errorCode);
        // The base handling runs first, and then the timeout placeholder replaces the content.
        loadService.showCallback(TimeoutPlaceholder.class);
    }

    @Override
    public void loadContent() {
        super.loadContent();
        requestProfile();
    }

    @Override
    public void onNotLoggedIn() {
        resumeOrSplash();
    }

    @Override
    public void onError() {
        loadService.showCallback(TimeoutPlaceholder.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so headUrl already holds the extra during base setup.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @OnClick
    public void onViewClicked(View view) {
        // Only the back icon id wired in the view binding is handled; any other id does nothing.
        switch (view.getId()) {
            case 2131297130: {
                // finish runs only when Throttle.isFastClick(1000L) returns false, on top of
                // ButterKnife's own click debouncing.
                if (!Throttle.isFastClick(1000L)) {
                    finish();
                }
                break;
            }
        }
    }
}
