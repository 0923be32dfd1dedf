/*
 * Runs the screen where the logged-in user edits their own profile: it loads their profile through
 * a presenter, fills the views, and lets them change each field through pickers, bottom dialogs or
 * the interests screen. Picked images first go through image recognition; the avatar is then
 * uploaded at once, while gallery photos are held as local files in numbered slots. On save,
 * either the kept photo URLs go straight to submitProfile, or the pending files are uploaded first
 * and onImagesUploaded continues the save with the returned ids. The shared state is the hobbies
 * list, which ends with a placeholder tag while it is shown, the pendingPhotoSlot chosen before
 * each pick, and two slot maps keyed 1 to 5. initViews must create those maps before any profile
 * load writes into them.
 */
package com.ralvadex.seeuchat.release.profile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.androidadvance.topsnackbar.TSnackbar;
import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.HideSoftInputActivity;
import com.ralvadex.seeuchat.entity.detail.profile.PreviewMapBean;
import com.ralvadex.seeuchat.entity.detail.profile.ProfilePhotoBean;
import com.ralvadex.seeuchat.entity.detail.profile.ProfileSelfDetailBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.talvivel.lib_common.weight.SquareImageView;
import com.talvivel.lib_common.weight.dialog.BioBottomDialog;
import com.talvivel.lib_common.weight.dialog.NicknameBottomDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import app.account.UserInfoManager;
import app.session.FragmentLayout;
import app.event.ProfileEditedEvent;
import app.feedback.contract.HeadUploadView;
import app.feedback.contract.ImageUploadView;
import app.feedback.presenter.ImageUploadPresenter;
import app.im.FriendManager;
import login.contract.AvatarView;
import app.login.social.AvatarPresenter;
import app.profile.presenter.ImageRecognitionPresenter;
import app.profile.presenter.ProfileDetailPresenter;
import app.profile.presenter.ProfileEditPresenter;
import app.profile.presenter.ProfileSavePresenter;
import app.profile.view.ImageRecognitionResultView;
import app.profile.view.ImageRecognitionView;
import app.profile.view.ProfileDetailView;
import app.profile.view.ProfileEditView;
import app.profile.view.ProfileLoadView;
import app.profile.view.ProfileSaveView;
import app.util.AnalyticsEvents;
import app.callback.ActionListener;
import image.loader.ImageLoader;
import app.loading.LoadingDialogs;
import app.page.TimeoutPlaceholder;
import common.text.ContentFilter;
import app.util3.ErrorMessages;
import app.util3.NetworkUtil;
import app.util3.Throttle;

import app.util3.DisplayUtil;
import app.util3.KeyboardUtil;
import utils.ListUtils;
import utils.PhotoListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routed screen that implements several view contracts, so the presenters created here report back
 * into this one object.
 */
@Route(path = "/release/edit_activity")
@FragmentLayout(layoutId = 2131492941)
public class ProfileEditActivity extends HideSoftInputActivity implements ProfileEditView, AvatarView, ProfileSaveView
        , ProfileDetailView, HeadUploadView, ImageRecognitionResultView {
    @BindView(R.id.edit_headview_siv)
    public SquareImageView mEditHeadviewSiv;
    @BindView(R.id.edit_nickname_tv)
    public TextView mEditNicknameTv;
    @BindView(R.id.edit_bio_et)
    public EditText mEditBioEt;
    @BindView(R.id.profile_edit_height_tv)
    public TextView mProfileEditHeightTv;
    @BindView(R.id.profile_edit_weight_tv)
    public TextView mProfileEditWeightTv;
    @BindView(R.id.profile_edit_education_tv)
    public TextView mProfileEditEducationTv;
    @BindView(R.id.edit_del_headview_iv)
    public ImageView mEditDelHeadviewIv;
    @BindView(R.id.edit_del_pic_siv_one_iv)
    public ImageView mEditDelPicSiv_OneIv;
    @BindView(R.id.edit_del_pic_siv_two_iv)
    public ImageView mEditDelPicSiv_TwoIv;
    @BindView(R.id.edit_del_pic_siv_three_iv)
    public ImageView mEditDelPicSiv_ThreeIv;
    @BindView(R.id.edit_del_pic_siv_four_iv)
    public ImageView mEditDelPicSiv_FourIv;
    @BindView(R.id.edit_del_pic_siv_five_iv)
    public ImageView mEditDelPicSiv_FiveIv;

    /**
     * Interests shown as tags; while the list is displayed its last element is the placeholder
     * string, which tapping turns into the link to the interests screen.
     */
    public ArrayList<String> hobbies = new ArrayList<>();

    @BindView(R.id.toolbar_view_iv)
    public TextView mToolbarViewIv;

    //profile pic
    @BindView(R.id.edit_pic_siv_one)
    public SquareImageView mEditPicSivOne;
    @BindView(R.id.edit_pic_siv_two)
    public SquareImageView mEditPicSivTwo;
    @BindView(R.id.edit_pic_siv_three)
    public SquareImageView mEditPicSivThree;
    @BindView(R.id.edit_pic_siv_four)
    public SquareImageView mEditPicSivFour;
    @BindView(R.id.edit_pic_siv_five)
    public SquareImageView mEditPicSivFive;

    //birthday
    @BindView(R.id.edit_birthday_tv)
    public TextView mEditBirthdayTv;

    //toolbar
    @BindView(R.id.toolbar_edit_back_iv)
    public ImageView mToolbarEditBackIv;
    @BindView(R.id.toolbar_edit_save_iv)
    public ImageView mToolbarEditSaveIv;

    //interests
    @BindView(R.id.profile_edit_interests_tfl)
    public TagFlowLayout mProfileEditInterestsTfl;

    //profession
    @BindView(R.id.profile_edit_profession_tv)
    public TextView mProfileEditProfessionTv;

    //cl
    @BindView(R.id.root_cl)
    public ConstraintLayout mRootCl;

    //presenter
    public ProfileEditPresenter editPresenter = null;
    /**
     * The presenters set to null here are created in initPresenters; profilePresenter and
     * photoPresenter are built at field initialisation, both with this activity as their view.
     */
    public AvatarPresenter uploadPresenter = null;
    public ProfileSavePresenter profileSavePresenter = null;
    public ProfileLoadView profilePresenter = new ProfileDetailPresenter(this);
    public ImageUploadView photoPresenter = new ImageUploadPresenter(this);
    public ImageRecognitionView avatarPresenter = null;

    // cache >> page data
    public String headUrl;
    /**
     * Target of the next picked image: 1 means the avatar, and 2 to 6 mean gallery positions 1 to
     * 5, so a slot maps to key slot minus one. It stays -1 until the first pick.
     */
    public int pendingPhotoSlot = -1;
    /**
     * Local files that passed recognition but are not uploaded yet, keyed by gallery position 1 to
     * 5; created in initViews.
     */
    public Map<Integer, File> pendingPhotoFiles = null;     //photo to upload
    /**
     * Photo URLs already stored on the server, keyed by gallery position 1 to 5. Picking a new
     * image for a position removes its URL here, and deleting a photo clears the position in both
     * maps.
     */
    public Map<Integer, String> existingPhotoUrls = null;   //photo data in page
    /**
     * Copied from the loaded profile only so it can be handed to the preview screen.
     */
    public String state;
    public int gender;
    /**
     * Reused buffer that is cleared and rebuilt before each save request.
     */
    public ArrayList<ProfilePhotoBean> photoBeans = new ArrayList<>();
    /**
     * Text of the snackbar shown when recognition rejects an image; set in initPresenters.
     */
    public String uploadFailedMessage = null;

    @Override
    public void showProfile(ProfileSelfDetailBean.ProfileSelfDetailInfo income) {
        MobclickAgent.onEvent(this, "ProfileView");
        mEditNicknameTv.setText(income.nickname);
        if (!TextUtils.isEmpty(income.description)) {
            mEditBioEt.setText(income.description);
        }
        if (!TextUtils.isEmpty(income.height)) {
            // The unit suffix appended here is the one submitProfile strips off again before
            // saving.
            mProfileEditHeightTv.setText(income.height + getResources().getString(2131820945));
        }
        if (!TextUtils.isEmpty(income.weight)) {
            mProfileEditWeightTv.setText(income.weight + getResources().getString(2131821455));
        }
        if (!TextUtils.isEmpty(income.education)) {
            mProfileEditEducationTv.setText(income.education);
        }
        if (!TextUtils.isEmpty(income.profession)) {
            mProfileEditProfessionTv.setText(income.profession);
        }
        // The birthday must be at least eight characters in year-month-day order; for example
        // "19950307" is shown as "1995-03-07".
        mEditBirthdayTv.setText(income.birthday.substring(0, 4) + "-" +
                income.birthday.substring(4, 6)
                + "-" + income.birthday.substring(6, 8));
        // headUrl is only assigned when the profile has an avatar, so it can stay null and reach
        // updateUserInfoCache and the preview that way.
        if (!TextUtils.isEmpty(income.headUrl)) {
            headUrl = income.headUrl;
            ImageLoader.getInstance().loadRoundedCorners(mEditHeadviewSiv,
                    headUrl,
                    DisplayUtil.dpToPx(4.0F));
            mEditDelHeadviewIv.setVisibility(View.VISIBLE);
        }
        state = income.state;
        gender = income.gender;
        // A comma-separated value such as "music,travel" becomes two tags; text without a comma
        // becomes a single tag.
        if (!TextUtils.isEmpty(income.hobbies)) {
            if (income.hobbies.contains(",")) {
                hobbies.addAll(Arrays.asList(income.hobbies.split(",")));
            } else {
                hobbies.add(income.hobbies);
            }
        }
        //业务需求添加间隙处理方式   用来做占位符的不需要传回服务器
        hobbies.add(getString(2131820976));
        // Photo i of the list goes to image view i+1 and map key i+1; a list longer than five
        // leaves the extra photos unused because the switch has no case for them.
        ArrayList<ProfileSelfDetailBean.ProfileDetailPhotoList> photoList = income.photoList;
        if (photoList != null && photoList.size() != 0) {
            int size = income.photoList.size();
            for (int i = 0; i < size; i++) {
                switch (i) {
                    case 0:
                        ImageLoader.getInstance().loadRoundedCorners(mEditPicSivOne,
                                income.photoList.get(0).url,
                                DisplayUtil.dpToPx(4.0F));
                        mEditDelPicSiv_OneIv.setVisibility(View.VISIBLE);
                        // existingPhotoUrls is dereferenced without a check, so initViews must
                        // already have run.
                        existingPhotoUrls.put(1, income.photoList.get(0).url);
                        break;
                    case 1:
                        ImageLoader.getInstance().loadRoundedCorners(mEditPicSivTwo,
                                income.photoList.get(1).url,
                                DisplayUtil.dpToPx(4.0F));
                        mEditDelPicSiv_TwoIv.setVisibility(View.VISIBLE);
                        existingPhotoUrls.put(2, income.photoList.get(1).url);
                        break;
                    case 2:
                        ImageLoader.getInstance().loadRoundedCorners(mEditPicSivThree,
                                income.photoList.get(2).url,
                                DisplayUtil.dpToPx(4.0F));
                        mEditDelPicSiv_ThreeIv.setVisibility(View.VISIBLE);
                        existingPhotoUrls.put(3, income.photoList.get(2).url);
                        break;
                    case 3:
                        ImageLoader.getInstance().loadRoundedCorners(mEditPicSivFour,
                                income.photoList.get(3).url,
                                DisplayUtil.dpToPx(4.0F));
                        mEditDelPicSiv_FourIv.setVisibility(View.VISIBLE);
                        existingPhotoUrls.put(4, income.photoList.get(3).url);
                        break;
                    case 4:
                        ImageLoader.getInstance().loadRoundedCorners(mEditPicSivFive,
                                income.photoList.get(4).url,
                                DisplayUtil.dpToPx(4.0F));
                        mEditDelPicSiv_FiveIv.setVisibility(View.VISIBLE);
                        existingPhotoUrls.put(5, income.photoList.get(4).url);
                        break;
                }
            }
        }
        // The adapter is set only after hobbies is complete; showSuccess then replaces the loading
        // placeholder on mRootCl with the content.
        setupInterestsFlowLayout();
        loadService.showSuccess();
    }

    @Override
    public void initViews() {
        AnalyticsEvents.reportEvent("ProfileView");
        initPresenters();
        initPictureStyle();
        initAnimationStyle();
        pendingPhotoFiles = new HashMap<>();
        existingPhotoUrls = new HashMap<>();
    }

    @Override
    public void onPicturesSelected(List<LocalMedia> localMediaList, boolean isCaptured) {
        // selection completed
        if (NetworkUtil.isNetworkAvailable()) {
            uploadPresenter.onMediaSelected(localMediaList, isCaptured);
        } else {
            ToastUtils.showLong(getString(2131821126));
        }
    }

    @Override
    public void onAvatarSelected(File avatarFile) {
        LoadingDialogs.show(this);
        avatarPresenter.recognizeImage(avatarFile);
    }

    @Override
    public void showBirthday(String birthday) {
        mEditBirthdayTv.setText(birthday);
        enableSaveButton();
    }


    @Override
    public void onLoginSuccess(String websiteHost, String accid, String token, int codeIndex) {
        requestProfileInfo();
    }

    @Override
    public View getLoadServiceTarget() {
        return mRootCl;
    }

    /**
     * Also reads the recognition-failure text once, so the snackbar does not look it up each time.
     */
    public final void initPresenters() {
        editPresenter = new ProfileEditPresenter(this);
        uploadPresenter = new AvatarPresenter(this);
        profileSavePresenter = new ProfileSavePresenter(this);
        avatarPresenter = new ImageRecognitionPresenter(this);
        uploadFailedMessage = getResources().getString(2131820735);
    }

    /**
     * The last tag is the placeholder. When the list has 6 entries, meaning five real interests
     * plus the placeholder, it uses a different layout that does not offer a new interest. All
     * other positions get a styled tag carrying the interest text.
     */
    public final void setupInterestsFlowLayout() {
        //使用流式布局管理 往里面塞兴趣
        //单独处理最后添加新兴趣选项
        mProfileEditInterestsTfl.setAdapter(new TagAdapter<String>(hobbies) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = null;
                if (position == hobbies.size() - 1) {
                    if (hobbies.size() == 6) {
                        //数量已满 不显示新兴趣
                        tv = (TextView) LayoutInflater.from(ProfileEditActivity.this)
                                .inflate(2131493045, mProfileEditInterestsTfl, false);
                    } else {
                        //新兴趣
                        tv = (TextView) LayoutInflater.from(ProfileEditActivity.this)
                                .inflate(2131492961, mProfileEditInterestsTfl, false);
                    }
                } else {
                    tv = (TextView) LayoutInflater.from(ProfileEditActivity.this)
                            .inflate(2131493075, mProfileEditInterestsTfl, false);
                    tv.setTextColor(getResources().getColor(2131099802));
                    tv.setBackgroundResource(2131231762);
                    tv.setText(s);
                }
                return tv;
            }
        });
        //处理最后的new点击事件  跳转兴趣选择页
        mProfileEditInterestsTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the last tag removes the placeholder first, so the interests screen gets
                // only real interests. It is started with request code 6, and onActivityResult
                // adds the placeholder back on both result paths. Returning false leaves the tag's
                // selection handling to the flow layout.
                if (position == hobbies.size() - 1) {
                    hobbies.remove(hobbies.size() - 1);
                    ARouter.getInstance().build("/release/interests_activity")
                            .withStringArrayList("interests_list",
                                    hobbies).navigation(ProfileEditActivity.this, 6);
                }
                return false;
            }
        });
    }

    /**
     * Loads the profile for the stored account id; without a login it falls back to resumeOrSplash
     * instead of requesting anything.
     */
    public final void requestProfileInfo() {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            //拉取user信息填充到当前页面   根据自己的信息显示当前页
            profilePresenter.loadProfile(UserInfoManager.getInstance().getAccid());
        } else {
            resumeOrSplash();
        }
    }


    /**
     * Save starts unclickable and is unlocked by the first edit; each edit handler calls this
     * method.
     */
    public void enableSaveButton() {
        mToolbarEditSaveIv.setClickable(true);
        mToolbarEditSaveIv.setImageResource(2131231424);
    }

    /**
     * Reads every value back from the views instead of from cached fields, strips the labels and
     * unit suffixes, and sends the result through profileSavePresenter.
     */
    public final void submitProfile(String name, ArrayList<ProfilePhotoBean> data) {
        String birthday = "";
        String description = "";
        String height = "";
        String weight = "";
        String education = "";
        String profession = "";
        String hobby = "";
        String birthdayCopy = mEditBirthdayTv.getText().toString().trim();
        // Undoes the display format, for example "1995-03-07" becomes "19950307".
        birthday = birthdayCopy.replace("-", "");
        description = mEditBioEt.getText().toString().trim();
        // Removing the default label strings sends an empty value for a field the user never set;
        // the preview path checks the same resource strings. For example, a height of "175" plus
        // the unit suffix is sent as "175".
        height = mProfileEditHeightTv.getText().toString().trim()
                .replace("Height", "").replace(getString(2131821039), "")
                .replace(getResources().getString(2131820945), "");
        weight = mProfileEditWeightTv.getText().toString().trim()
                .replace("Weight", "")
                .replace(getString(2131821040), "")
                .replace(getResources().getString(2131821455), "");
        education = mProfileEditEducationTv.getText().toString().trim()
                .replace("Education", "").replace(getString(2131821041), "");
        profession = mProfileEditProfessionTv.getText().toString().trim()
                .replace("Occupation", "")
                .replace(getString(2131821042), "");
        // Turns the joined list into a comma list without the placeholder. For joined text such as
        // "[music, travel, P]", where P is the placeholder, it yields "music,travel,", and the
        // trailing-comma check below then cuts it to "music,travel".
        hobby = ListUtils.join(hobbies).
                replace("Edit", "").
                replace(getResources().getString(2131820976), "")
                .replace("[", "")
                .replace("]", "")
                .replace(", ", ",");
        if (hobby.endsWith(",")) {
            hobby = hobby.substring(0, hobby.length() - 1);
        }
        // sync name, avatar and birthday to the IM user info
        updateUserInfoCache(headUrl, name, birthdayCopy);
        String desc = description;
        // Only a non-empty bio goes through ContentFilter; an empty one is sent as "".
        boolean hasContent = !TextUtils.isEmpty(desc);
        if (hasContent) {
            desc = ContentFilter.filter(desc);
        }
        // The photo beans are reduced to ids by PhotoListUtils before sending, so URLs and new
        // upload ids travel in the same list.
        profileSavePresenter.saveProfile(name,
                birthday,
                hasContent ? desc : "",
                height,
                weight,
                education,
                profession,
                hobby,
                PhotoListUtils.toIds(data));
    }

    /**
     * Pushes name, avatar and birthday to the IM user info through FriendManager; headUrl may be
     * null when the profile never had an avatar.
     */
    public final void updateUserInfoCache(String headUrl, String name, String birthday) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(UserInfoFieldEnum.Name, name);
        fields.put(UserInfoFieldEnum.AVATAR, headUrl);
        fields.put(UserInfoFieldEnum.BIRTHDAY, birthday);
        FriendManager.getInstance().pushUserInfo(fields);
    }

    // implements
    @Override
    public void onLoginError(int code) {
        super.onLoginError(code);
        Log.i("TTT", " loginfail 主播详情页接口请求失败 ");
        loadService.showCallback(TimeoutPlaceholder.class);
        mToolbarEditBackIv.setImageDrawable(getDrawable(2131230915));
        mToolbarEditBackIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEducation(String education) {
        mProfileEditEducationTv.setText(education);
        enableSaveButton();
    }

    @Override
    public void loadContent() {
        super.loadContent();
        requestProfileInfo();
    }

    @Override
    public void showRecognitionResult(File resultFile, int recognitionCode) {
        LoadingDialogs.dismiss();
        if (recognitionCode == 0) {
            enableSaveButton();
            // Slot 1 uploads the avatar right away instead of waiting for save; when offline
            // nothing happens, and the loading dialog is already gone. Slots 2 to 6 show the local
            // file, store it at key slot minus one, and drop any server URL for that position, so
            // the save uses the new image.
            switch (pendingPhotoSlot) {
                case 1:
                    //上传头像
                    if (NetworkUtil.isNetworkAvailable()) {
                        photoPresenter.uploadImage(resultFile, false);
                    }
                    break;
                case 2:
                    ImageLoader.getInstance().loadRoundedFile(mEditPicSivOne,
                            resultFile,
                            DisplayUtil.dpToPx(4.0F));
                    mEditDelPicSiv_OneIv.setVisibility(View.VISIBLE);
                    pendingPhotoFiles.put(1, resultFile);
                    existingPhotoUrls.remove(1);
                    break;
                case 3:
                    ImageLoader.getInstance().loadRoundedFile(mEditPicSivTwo,
                            resultFile,
                            DisplayUtil.dpToPx(4.0F));
                    mEditDelPicSiv_TwoIv.setVisibility(View.VISIBLE);
                    pendingPhotoFiles.put(2, resultFile);
                    existingPhotoUrls.remove(2);
                    break;
                case 4:
                    ImageLoader.getInstance().loadRoundedFile(mEditPicSivThree,
                            resultFile,
                            DisplayUtil.dpToPx(4.0F));
                    mEditDelPicSiv_ThreeIv.setVisibility(View.VISIBLE);
                    pendingPhotoFiles.put(3, resultFile);
                    existingPhotoUrls.remove(3);
                    break;
                case 5:
                    ImageLoader.getInstance().loadRoundedFile(mEditPicSivFour,
                            resultFile,
                            DisplayUtil.dpToPx(4.0F));
                    mEditDelPicSiv_FourIv.setVisibility(View.VISIBLE);
                    pendingPhotoFiles.put(4, resultFile);
                    existingPhotoUrls.remove(4);
                    break;
                case 6:
                    ImageLoader.getInstance().loadRoundedFile(mEditPicSivFive,
                            resultFile,
                            DisplayUtil.dpToPx(4.0F));
                    mEditDelPicSiv_FiveIv.setVisibility(View.VISIBLE);
                    pendingPhotoFiles.put(5, resultFile);
                    existingPhotoUrls.remove(5);
                    break;
            }
        } else {
            // The snackbar is anchored to the avatar view with empty text; the text is set on its
            // inner TextView below.
            TSnackbar snackbar = TSnackbar
                    .make(findViewById(R.id.edit_headview_siv), "",
                            0);
            snackbar.setActionTextColor(Color.WHITE);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(Color.parseColor("#AC00B8"));
            // The top padding of 50 pixels pushes the message down inside the bar, which is shown
            // from the top.
            snackbarView.setPadding(0, 50, 0, 0);
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setText(uploadFailedMessage);
            textView.setTextSize(15.0F);
            snackbar.setDuration(TSnackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    @Override
    public void showHeight(String height) {
        mProfileEditHeightTv.setText(height);
        enableSaveButton();
    }

    @Override
    public void onNotLoggedIn() {
        resumeOrSplash();
    }

    @Override
    public void showWeight(String weight) {
        mProfileEditWeightTv.setText(weight);
        enableSaveButton();
    }

    @Override
    public void onError() {
        Log.i("TTT", " 主播详情页接口请求失败 ");
        loadService.showCallback(TimeoutPlaceholder.class);
        mToolbarEditBackIv.setImageDrawable(getDrawable(2131230915));
        mToolbarEditBackIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecognitionError() {
        LoadingDialogs.dismiss();
    }

    @Override
    public void onHeadUpdated(String headUrl) {
        //展示头像
        ImageLoader.getInstance().loadRoundedCorners(mEditHeadviewSiv,
                headUrl,
                DisplayUtil.dpToPx(4.0F));
        mEditDelHeadviewIv.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new ProfileEditedEvent(headUrl, null, null));
        this.headUrl = headUrl;
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(UserInfoFieldEnum.AVATAR, headUrl);
        FriendManager.getInstance().pushUserInfo(fields);
    }

    @Override
    public void showProfession(String profession) {
        mProfileEditProfessionTv.setText(profession);
        enableSaveButton();
    }

    @Override
    public void onHeadUpdateFailed() {
    }

    @Override
    public void onError2(int code) {
        LoadingDialogs.dismiss();
        ToastUtils.showShort(ErrorMessages.getErrorMessage(code));
    }

    @Override
    public void onImagesUploaded(ArrayList<String> ids) {
        photoBeans.clear();
        int index = 0;
        if (existingPhotoUrls != null && existingPhotoUrls.size() != 0) {
            for (Map.Entry<Integer, String> entry : existingPhotoUrls.entrySet()) {
                index++;
                photoBeans.add(new ProfilePhotoBean(index, entry.getValue()));
            }
        }
        for (int i = 0; i < ids.size(); i++) {
            index++;
            photoBeans.add(new ProfilePhotoBean(index, ids.get(i)));
        }
        // move to the next step for saving the profile
        String nickname = mEditNicknameTv.getText().toString().trim();
        submitProfile(nickname, photoBeans);
    }

    @Override
    public void onSaveSuccess() {
        String nickname = mEditNicknameTv.getText().toString().trim();
        String birthday = mEditBirthdayTv.getText().toString().trim().replace("-", "");
        EventBus.getDefault().post(new ProfileEditedEvent(null, birthday, nickname));
        LoadingDialogs.dismiss();
        finish();
    }

    /**
     * A single handler serves every bound view; the two raw ids both lead to the preview case.
     */
    @OnClick(value = {R.id.edit_headview_siv,
            R.id.edit_pic_siv_one,
            R.id.edit_pic_siv_two,
            R.id.edit_pic_siv_three,
            R.id.edit_pic_siv_four,
            R.id.edit_pic_siv_five,
            R.id.toolbar_edit_back_iv,
            R.id.toolbar_edit_save_iv,
            2131297256,
            2131297259,
            R.id.edit_nickname_tv,
            R.id.edit_birthday_tv,
            R.id.edit_bio_et,
            R.id.profile_edit_height_tv,
            R.id.profile_edit_weight_tv,
            R.id.profile_edit_education_tv,
            R.id.profile_edit_profession_tv,
            R.id.edit_del_headview_iv,
            R.id.edit_del_pic_siv_one_iv,
            R.id.edit_del_pic_siv_two_iv,
            R.id.edit_del_pic_siv_three_iv,
            R.id.edit_del_pic_siv_four_iv,
            R.id.edit_del_pic_siv_five_iv
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_edit_back_iv:
                finish();
                break;
            case R.id.toolbar_edit_save_iv:
                // When the throttle check returns true the tap is dropped, so a fast double tap
                // cannot start two saves.
                if (Throttle.checkTime1(1000L)) {
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.showLong(getString(2131821126));
                    break;
                }
                String name = mEditNicknameTv.getText().toString().trim();
                // An empty nickname stops the save without any message.
                if (TextUtils.isEmpty(name)) {
                    break;
                }
                // The dialog opened here is closed by onSaveSuccess or onError2.
                LoadingDialogs.show(this);
                // With no new local photos the kept URLs are submitted directly. Otherwise all
                // pending files are uploaded together, and onImagesUploaded adds the returned ids
                // to the kept URLs and submits.
                if (pendingPhotoFiles.size() == 0) {
                    //直接获取id发保存请求 需要拼接老数据
                    photoBeans.clear();
                    int index = 0;
                    if (existingPhotoUrls != null && existingPhotoUrls.size() != 0) {
                        for (Map.Entry<Integer, String> entry : existingPhotoUrls.entrySet()) {
                            index++;
                            photoBeans.add(new ProfilePhotoBean(index, entry.getValue()));
                        }
                    }
                    submitProfile(name, photoBeans);
                } else {
                    ArrayList<File> fileARR = new ArrayList<>();
                    for (Map.Entry<Integer, File> entry : pendingPhotoFiles.entrySet()) {
                        fileARR.add(entry.getValue());
                    }
                    photoPresenter.uploadImages(fileARR);
                }
                // Reached by both save paths, but not when the offline or empty-name checks break
                // out early.
                AnalyticsEvents.reportEvent("ProfileSaveClick");
                break;
            case R.id.edit_headview_siv:
                // Slot 1 marks the avatar; the gallery cases below set slots 2 to 6 and pass a
                // different size pair.
                pendingPhotoSlot = 1;
                requestCropPermissions(1, true, false, 300, 300);
                break;
            case R.id.edit_pic_siv_one:
                pendingPhotoSlot = 2;
                requestCropPermissions(1, true, false, 500, 522);
                break;
            case R.id.edit_pic_siv_two:
                pendingPhotoSlot = 3;
                requestCropPermissions(1, true, false, 500, 522);
                break;
            case R.id.edit_pic_siv_three:
                pendingPhotoSlot = 4;
                requestCropPermissions(1, true, false, 500, 522);
                break;
            case R.id.edit_pic_siv_four:
                pendingPhotoSlot = 5;
                requestCropPermissions(1, true, false, 500, 522);
                break;
            case R.id.edit_pic_siv_five:
                pendingPhotoSlot = 6;
                requestCropPermissions(1, true, false, 500, 522);
                break;
            case R.id.edit_nickname_tv:
                // The keyboard is hidden first so it does not cover the bottom dialog.
                KeyboardUtil.hideKeyboard();
                XPopup.Builder nicknameBuilder = new XPopup.Builder(this);
                nicknameBuilder.dismissOnBackPressed(Boolean.TRUE);
                nicknameBuilder.isDestroyOnDismiss(true);
                // The dialog starts with the current nickname. Confirming writes the new text and
                // unlocks saving; cancelling changes nothing.
                BasePopupView pickerView = new NicknameBottomDialog(this,
                        mEditNicknameTv.getText().toString().trim()
                        , new ActionListener() {
                    @Override
                    public void onSelect(String nicknameEdit) {
                        mEditNicknameTv.setText(nicknameEdit);
                        enableSaveButton();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                nicknameBuilder.asCustom(pickerView);
                pickerView.show();
                break;
            case R.id.edit_birthday_tv:
                // The chosen date comes back through showBirthday.
                editPresenter.showDatePicker();
                break;
            case R.id.edit_bio_et:
                // The bio is edited in a bottom dialog rather than inline; its confirm callback
                // writes the text back the same way as the nickname dialog.
                KeyboardUtil.hideKeyboard();
                XPopup.Builder bioBuilder = new XPopup.Builder(this);
                bioBuilder.dismissOnBackPressed(Boolean.TRUE);
                bioBuilder.isDestroyOnDismiss(true);
                BasePopupView bioDialog = new BioBottomDialog(this,
                        mEditBioEt.getText().toString().trim()
                        , new ActionListener() {
                    @Override
                    public void onSelect(String nicknameEdit) {
                        mEditBioEt.setText(nicknameEdit);
                        enableSaveButton();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                bioBuilder.asCustom(bioDialog);
                bioDialog.show();
                break;
            case R.id.profile_edit_height_tv:
                // Each picker reports back through the matching show method, which also unlocks
                // saving.
                editPresenter.showHeightPicker();
                break;
            case R.id.profile_edit_weight_tv:
                editPresenter.showWeightPicker();
                break;
            case R.id.profile_edit_education_tv:
                editPresenter.showEducationPicker();
                break;
            case R.id.profile_edit_profession_tv:
                editPresenter.showProfessionPicker();
                break;
            // The icon on the avatar reopens the picker for slot 1 instead of clearing the avatar.
            case R.id.edit_del_headview_iv:
                //点击头像切换按钮 -> 选照片 + 裁剪 -> 重新填充
                pendingPhotoSlot = 1;
                requestCropPermissions(1, true, false, 300, 300);
                break;
            case R.id.edit_del_pic_siv_one_iv:
                // Deleting clears the image and removes the position from both maps, so the photo
                // is neither kept nor uploaded on save.
                mEditPicSivOne.setImageResource(0);
                mEditDelPicSiv_OneIv.setVisibility(View.GONE);

                //从集合中移除
                existingPhotoUrls.remove(1);
                pendingPhotoFiles.remove(1);
                enableSaveButton();
                break;
            case R.id.edit_del_pic_siv_two_iv:
                mEditPicSivTwo.setImageResource(0);
                mEditDelPicSiv_TwoIv.setVisibility(View.GONE);
                existingPhotoUrls.remove(2);
                pendingPhotoFiles.remove(2);
                enableSaveButton();
                break;
            case R.id.edit_del_pic_siv_three_iv:
                mEditPicSivThree.setImageResource(0);
                mEditDelPicSiv_ThreeIv.setVisibility(View.GONE);
                existingPhotoUrls.remove(3);
                pendingPhotoFiles.remove(3);
                enableSaveButton();
                break;
            case R.id.edit_del_pic_siv_four_iv:
                mEditPicSivFour.setImageResource(0);
                mEditDelPicSiv_FourIv.setVisibility(View.GONE);
                existingPhotoUrls.remove(4);
                pendingPhotoFiles.remove(4);
                enableSaveButton();
                break;
            case R.id.edit_del_pic_siv_five_iv:
                mEditPicSivFive.setImageResource(0);
                mEditDelPicSiv_FiveIv.setVisibility(View.GONE);
                existingPhotoUrls.remove(5);
                pendingPhotoFiles.remove(5);
                enableSaveButton();
                break;
            // Builds the same values as a save but without sending them, and opens the preview
            // screen.
            case 2131297256:
            case 2131297259:
                //点击预览跳转预览页
                if (Throttle.checkTime1(1000L)) {
                    return;
                }
                String name1 = mEditNicknameTv.getText().toString().trim();
                String birthday1 = mEditBirthdayTv.getText().toString().trim().replace("-", "");
                String description = mEditBioEt.getText().toString().trim();
                String height1 = "";
                // A field whose text still contains its unset label is passed as empty; otherwise
                // its shown text is passed as it is.
                if (!mProfileEditHeightTv.getText().toString().trim().contains(getResources()
                        .getString(2131821039))) {
                    height1 = mProfileEditHeightTv.getText().toString().trim();
                }
                String weight1 = "";
                if (!mProfileEditWeightTv.getText().toString().trim().contains(getResources()
                        .getString(2131821040))) {
                    weight1 = mProfileEditWeightTv.getText().toString().trim();
                }
                String education = "";
                if (!mProfileEditEducationTv.getText().toString().trim().contains(getResources()
                        .getString(2131821041))) {
                    education = mProfileEditEducationTv.getText().toString().trim();
                }
                String profession = "";
                if (!mProfileEditProfessionTv.getText().toString().trim().contains(getResources()
                        .getString(2131821042))) {
                    profession = mProfileEditProfessionTv.getText().toString().trim();
                }
                // Unlike submitProfile, this does not strip the literal "Edit".
                String hobby1 = ListUtils.join(hobbies).
                        replace(getResources().getString(2131820976), "")
                        .replace("[", "")
                        .replace("]", "")
                        .replace(", ", ",");
                if (hobby1.endsWith(",")) {
                    hobby1 = hobby1.substring(0, hobby1.length() - 1);
                }
                //build & jump
                PreviewMapBean previewMapBean = new PreviewMapBean();
                for (Map.Entry<Integer, String> entry : existingPhotoUrls.entrySet()) {
                    previewMapBean.urlArrayList.add(entry.getValue());
                }
                previewMapBean.size = previewMapBean.urlArrayList.size();
                for (Map.Entry<Integer, File> entry : pendingPhotoFiles.entrySet()) {
                    previewMapBean.fileArrayList.add(entry.getValue());
                    previewMapBean.urlArrayList.add("seeu");
                }
                ARouter.getInstance().build("/detail/preview_profile_activity")
                        .withString("name", name1)
                        .withString("birthday", birthday1)
                        .withString("state", state)
                        .withInt("gender", gender)
                        .withString("description", description)
                        .withString("height", height1)
                        .withString("weight", weight1)
                        .withString("headUrl", headUrl)
                        .withString("education", education)
                        .withString("profession", profession)
                        .withString("hobbies", hobby1)
                        .withSerializable("previewMapBean", previewMapBean)
                        .navigation();
                AnalyticsEvents.reportEvent("ProfilePerviewClick");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6) {
            switch (resultCode) {
                case 8:
                    //提交返回
                    //得到data
                    Bundle bundle = data.getBundleExtra("interests_bundle");
                    hobbies = bundle.getStringArrayList("interests_list");
                    //以下操作成功后，最后在list最后加一个new作为新的添加label
                    hobbies.add(getString(2131820976));
                    //刷新
                    enableSaveButton();
                    setupInterestsFlowLayout();
                    break;
                default:
                    //取消
                    hobbies.add(getString(2131820976));
                    break;
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mEditBirthdayTv != null) {
            KeyboardUtil.hideKeyboard(mEditBirthdayTv);
        }
    }

    @Override
    public boolean usesLoadService() {
        return true;
    }
}
