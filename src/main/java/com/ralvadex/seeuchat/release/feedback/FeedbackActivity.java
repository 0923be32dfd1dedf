/*
 * Runs a feedback form with a question type from 0 to 3, a description and up to three pictures,
 * and closes the screen once the form is sent. Tapping a picture slot stores the slot number in
 * mPosition before asking for an image. Picked media go to the avatar presenter, and
 * onAvatarSelected files the returned image under that slot in mPictures and shows it. On submit
 * the stored pictures go to the upload presenter, and onImagesUploaded builds the advice from the
 * description and the URLs for the feedback presenter. onFeedbackSuccess, onError and
 * onNotLoggedIn each dismiss the loading dialog that submit shows.
 */
package com.ralvadex.seeuchat.release.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.HideSoftInputActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvivel.lib_common.weight.SquareImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.hjq.toast.ToastUtils;
import app.util.AnalyticsEvents;
import app.session.FragmentLayout;
import app.login.social.AvatarPresenter;
import app.feedback.contract.FeedbackResultView;
import app.feedback.contract.FeedbackView;
import app.feedback.contract.HeadUploadView;
import app.feedback.contract.ImageUploadView;
import app.feedback.presenter.FeedbackPresenter;
import app.feedback.presenter.ImageUploadPresenter;
import app.loading.LoadingDialogs;
import login.contract.AvatarView;
import app.countdown.CountdownPresenterImpl;
import app.countdown.CountdownView;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import image.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 意见反馈
 */
@FragmentLayout(layoutId = 2131492919)
@Route(path = "/set/feedback_activity")
public class FeedbackActivity   extends HideSoftInputActivity implements AvatarView, CountdownView, HeadUploadView, FeedbackResultView
{
    // 问题类型tv
    @BindView(R.id.feedback_account_problem_tv) public TextView mFeedbackAccountProblemTv;
    /**
     * Together with the account view above, these are types 0 to 3 in selectProblemType, in this
     * order: product suggestion 1, recharge 2, other 3.
     */
    @BindView(R.id.feedback_product_suggestion_tv) public TextView mFeedbackProductSuggestionTv;
    @BindView(R.id.feedback_recharge_problem_tv) public TextView mFeedbackRechargeProblemTv;
    @BindView(R.id.feedback_other_problem_tv) public TextView mFeedbackOtherProblemTv;
    // 反馈内容Et
    @BindView(R.id.feedback_desc_et) public EditText mFeedbackDescEt;
    // 保存tv
    @BindView(R.id.feedback_save_tv) public TextView mFeedbackSaveTv;
    // 统计tv
    @BindView(R.id.feedback_count_tv) public TextView mFeedbackCountTv;
    // 圖片
    @BindView(R.id.edit_pic_siv_one) public SquareImageView mEditPicSiv_One;
    /**
     * Each delete icon is made visible by onAvatarSelected when its slot gets a picture. It is
     * hidden again when clicked, and the click also drops the slot from mPictures.
     */
    @BindView(R.id.edit_del_pic_siv_one_iv) public ImageView mEditDelPicSiv_OneIv;
    @BindView(R.id.edit_pic_siv_two) public SquareImageView mEditPicSiv_Two;
    @BindView(R.id.edit_del_pic_siv_two_iv) public ImageView mEditDelPicSiv_TwoIv;
    @BindView(R.id.edit_pic_siv_three) public SquareImageView mEditPicSiv_Three;
    @BindView(R.id.edit_del_pic_siv_three_iv) public ImageView mEditDelPicSiv_ThreeIv;
    // 标题tv
    @BindView(R.id.common_title_tv) public TextView mCommonTitleTv;

    // 选择了第几张照片
    public int mPosition = -1;

    // 问题类型
    public int mQuestionType = -1;

    /**
     * Picked media are handed to this presenter in onPicturesSelected, and this activity is passed
     * in as its AvatarView.
     */
    public AvatarPresenter mAvatarPresenter = new AvatarPresenter(this);

    // The picked image of each slot (1 to 3), uploaded on submit.
    public TreeMap<Integer, File> mPictures = new TreeMap<>();

    /**
     * Used only on submit, and only when mPictures holds at least one file.
     */
    public ImageUploadView mUploadPresenter = new ImageUploadPresenter(this);

    /**
     * Receives the question type as a string and the joined advice text from onImagesUploaded.
     */
    public FeedbackView mFeedbackPresenter = new FeedbackPresenter(this);


    @Override
    public boolean isKeyboardEnabled() {
        return true;
    }

    @Override
    public void initViews()
    {
        // The counter and the save button background follow the text after every edit.
        mFeedbackDescEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Emptying the text resets the save background even when a type is already chosen.
                if (TextUtils.isEmpty(editable.toString()))
                {
                    mFeedbackCountTv.setText("0/200");
                    mFeedbackSaveTv.setBackgroundResource(2131231736);
                }
                else
                {
                    // Lengths under 10 get a leading zero, so 7 characters show "07/200" and 15
                    // show "15/200". The count is taken from the untrimmed text.
                    mFeedbackCountTv.setText((editable.toString().length()<10?"0"+editable.length():editable.length()) + "/200");
                    // Any text counts here, even text of only spaces. If no type is chosen yet,
                    // selectProblemType sets this background later, but only when the trimmed text
                    // is not empty.
                    if (mQuestionType!=-1)
                    {
                        mFeedbackSaveTv.setBackgroundResource(2131231723);
                    }
                }
            }
        });

        initPictureStyle();
        initAnimationStyle();

        mFeedbackDescEt.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Swallowing Enter keeps the description free of newlines. Some editor actions
                // arrive with a null event, so event is checked for null first.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                {
                    return true;
                }
                return false;
            }
        });

        mCommonTitleTv.setText(2131821361);

        AnalyticsEvents.reportEvent("FeedbackView");
    }

    /**
     * mPosition was set by the slot click before the image request, so the result lands in that
     * slot.
     */
    @Override
    public void onPicturesSelected(List<LocalMedia> medias, boolean isOriginal) {
        mAvatarPresenter.onMediaSelected(medias, isOriginal);
    }

    @Override
    public void onAvatarSelected(File file) {
        // When mPosition is still -1 or is outside 1 to 3, nothing is stored and no case below
        // matches. Picking again for a filled slot replaces its file, since put overwrites the
        // existing key.
        if (mPosition >= 1 && mPosition <= 3)
        {
            mPictures.put(mPosition, file);
        }
        switch (mPosition)
        {
            case 1:
                // Corners are rounded with a 4 dp radius converted to pixels.
                ImageLoader.getInstance().loadRoundedFile(mEditPicSiv_One, file, SizeUtils.dp2px(4.f));
                mEditDelPicSiv_OneIv.setVisibility(View.VISIBLE);
                break;
            case 2:
                ImageLoader.getInstance().loadRoundedFile(mEditPicSiv_Two, file, SizeUtils.dp2px(4.f));
                mEditDelPicSiv_TwoIv.setVisibility(View.VISIBLE);
                break;
            case 3:
                ImageLoader.getInstance().loadRoundedFile(mEditPicSiv_Three, file, SizeUtils.dp2px(4.f));
                mEditDelPicSiv_ThreeIv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({
            R.id.back_iv,
            R.id.feedback_account_problem_tv,
            R.id.feedback_product_suggestion_tv,
            R.id.feedback_recharge_problem_tv,
            R.id.feedback_other_problem_tv,
            R.id.feedback_save_tv,
            R.id.edit_pic_siv_one,
            R.id.edit_del_pic_siv_one_iv,
            R.id.edit_pic_siv_two,
            R.id.edit_del_pic_siv_two_iv,
            R.id.edit_pic_siv_three,
            R.id.edit_del_pic_siv_three_iv
    })
    public void onViewClicked(View view)
    {
        // Each bound view is matched by its id, and an id with no case here does nothing.
        switch (view.getId())
        {
            case R.id.back_iv:
                finish();
                break;
            // The four type views map to 0 to 3, the same numbers that are later sent as the
            // score.
            case R.id.feedback_account_problem_tv:
                selectProblemType(0);
                break;
            case R.id.feedback_product_suggestion_tv:
                selectProblemType(1);
                break;
            case R.id.feedback_recharge_problem_tv:
                selectProblemType(2);
                break;
            case R.id.feedback_other_problem_tv:
                selectProblemType(3);
                break;
            case R.id.feedback_save_tv:
                // When checkTime1 returns true, the tap is dropped before any other check.
                if (Throttle.checkTime1(1000L))
                {
                    return;
                }

                // Without a network a toast shows, and nothing is sent or changed.
                if (!NetworkUtil.isNetworkAvailable())
                {
                    ToastUtils.show(2131821150);
                    return;
                }

                String content = mFeedbackDescEt.getText().toString();
                // Without a type, or with empty text, the tap does nothing and shows no message.
                // Text of only spaces passes this check.
                if (mQuestionType==-1||TextUtils.isEmpty(content))
                {
                    return;
                }

                // 统计事件
                AnalyticsEvents.reportEvent("FeedbackSubmitClick");

                // The picked images are uploaded first and onImagesUploaded sends the form with
                // their URLs; without images the form goes at once.
                LoadingDialogs.show(this);
                if (mPictures.isEmpty())
                {
                    onImagesUploaded(new ArrayList<>());
                }
                else
                {
                    // The TreeMap keeps slot order, so pictures in slots 3 and 1 are uploaded as
                    // [slot 1, slot 3] whatever order they were picked in. The values are copied
                    // into a new list.
                    mUploadPresenter.uploadImages(new ArrayList<>(mPictures.values()));
                }
                break;
            case R.id.edit_pic_siv_one:
                // Set before the request so that onAvatarSelected knows which slot the image is
                // for. It is not reset afterwards.
                mPosition = 1;
                requestCropPermissions(1, false, false, 0, 0);
                break;
            case R.id.edit_del_pic_siv_one_iv:
                // Resource 0 clears the drawable, and removing the key keeps the picture out of
                // the upload.
                mEditPicSiv_One.setImageResource(0);
                mEditDelPicSiv_OneIv.setVisibility(View.GONE);
                mPictures.remove(1);
                break;
            case R.id.edit_pic_siv_two:
                mPosition = 2;
                requestCropPermissions(1, false, false, 0, 0);
                break;
            case R.id.edit_del_pic_siv_two_iv:
                mEditPicSiv_Two.setImageResource(0);
                mEditDelPicSiv_TwoIv.setVisibility(View.GONE);
                mPictures.remove(2);
                break;
            case R.id.edit_pic_siv_three:
                mPosition = 3;
                requestCropPermissions(1, false, false, 0, 0);
                break;
            case R.id.edit_del_pic_siv_three_iv:
                mEditPicSiv_Three.setImageResource(0);
                mEditDelPicSiv_ThreeIv.setVisibility(View.GONE);
                mPictures.remove(3);
                break;
        }
    }

    /**
     * 选择问题类型
     * @param type
     */
    public final void selectProblemType(int type)
    {
        // The previous choice is restyled back first. On the first choice mQuestionType is -1, so
        // no case matches.
        switch (mQuestionType)
        {
            case 0:
                mFeedbackAccountProblemTv.setBackgroundResource(2131231679);
                mFeedbackAccountProblemTv.setTextColor(getResources().getColor(2131099784));
                break;
            case 1:
                mFeedbackProductSuggestionTv.setBackgroundResource(2131231679);
                mFeedbackProductSuggestionTv.setTextColor(getResources().getColor(2131099784));
                break;
            case 2:
                mFeedbackRechargeProblemTv.setBackgroundResource(2131231679);
                mFeedbackRechargeProblemTv.setTextColor(getResources().getColor(2131099784));
                break;
            case 3:
                mFeedbackOtherProblemTv.setBackgroundResource(2131231679);
                mFeedbackOtherProblemTv.setTextColor(getResources().getColor(2131099784));
                break;
        }

        // A type outside 0 to 3 highlights nothing but is still stored below.
        switch (type)
        {
            case 0:
                mFeedbackAccountProblemTv.setBackgroundResource(2131231717);
                mFeedbackAccountProblemTv.setTextColor(getResources().getColor(2131100147));
                break;
            case 1:
                mFeedbackProductSuggestionTv.setBackgroundResource(2131231717);
                mFeedbackProductSuggestionTv.setTextColor(getResources().getColor(2131100147));
                break;
            case 2:
                mFeedbackRechargeProblemTv.setBackgroundResource(2131231717);
                mFeedbackRechargeProblemTv.setTextColor(getResources().getColor(2131100147));
                break;
            case 3:
                mFeedbackOtherProblemTv.setBackgroundResource(2131231717);
                mFeedbackOtherProblemTv.setTextColor(getResources().getColor(2131100147));
                break;
        }

        mQuestionType = type;

        // This only switches the save background on; choosing a type never switches it back.
        if (!TextUtils.isEmpty(mFeedbackDescEt.getText().toString().trim()))
        {
            mFeedbackSaveTv.setBackgroundResource(2131231723);
        }
    }

    /**
     * Sends the form: the question type (0 to 3) as the score, and the text followed by the image
     * URLs, one a line, as the advice.
     */
    @Override
    public void onImagesUploaded(ArrayList<String> urlList)
    {
        // For the text "App freezes" and the URLs [a, b], the advice is "App freezes\na\nb". With
        // no URLs the advice is the text alone.
        StringBuilder advice = new StringBuilder(mFeedbackDescEt.getText().toString());
        for (String url : urlList)
        {
            advice.append("\n").append(url);
        }
        // The type is sent as its decimal string, so type 2 goes as "2".
        mFeedbackPresenter.submitFeedback(String.valueOf(mQuestionType), advice.toString());
    }

    /**
     * The thanks toast shows and the countdown runs; onCountdownFinished closes the screen.
     */
    @Override
    public void onFeedbackSuccess()
    {
        LoadingDialogs.dismiss();
        ToastUtils.setView(2131493294);
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.show(getString(2131820878));
        // Started with 2 and with this activity as its view. The screen stays open until the
        // countdown reports its end.
        new CountdownPresenterImpl(this, 2).startCountdown();
    }

    @Override
    public void onError(int code)
    {
        // The error code is not examined. The form keeps its text, type and pictures, so it can be
        // sent again.
        LoadingDialogs.dismiss();
    }

    @Override
    public void onNotLoggedIn()
    {
        LoadingDialogs.dismiss();
        resumeOrSplash();
    }

    @Override
    public void onHeadUpdated(String url) {

    }

    @Override
    public void onHeadUpdateFailed() {

    }

    @Override
    public void showCountdownText(String text) {

    }

    @Override
    public void onCountdownFinished(boolean skipped)
    {
        // Closes the screen whether or not the countdown was skipped.
        finish();
    }

    /**
     * Leaving the screen calls ToastUtils.cancel() as a cleanup for the toast calls made on submit.
     */
    @Override
    public void onPause() {
        super.onPause();
        ToastUtils.cancel();
    }
}
