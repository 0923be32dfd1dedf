/*
 * The constructor stores the target and looks up 24 views in source by id, casting each to its
 * field's class. It then attaches a debouncing listener that forwards to target.onClick to each of
 * the 23 views in CLICK_IDS. unbind reverses this: it clears target, detaches every listener and
 * nulls each bound field. It may run only once.
 */
package com.ralvadex.seeuchat.release.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvadex.seeuchat.R;
import com.talvivel.lib_common.weight.SquareImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ProfileEditActivity fields by view id and routes the views of its @OnClick list to onClick
 * through debouncing listeners, as ButterKnife's generated binding does.
 */
public class ProfileEditActivity_ViewBinding implements Unbinder {
  /**
   * clickViews is indexed like this array, so both keep the same order and length. Some ids are
   * also bound as fields, while preview_btn and preview_tv are click-only. toolbar_view_iv,
   * profile_edit_interests_tfl and root_cl are bound as fields but get no click listener.
   */
  public static final int[] CLICK_IDS = {
        R.id.edit_headview_siv,
        R.id.edit_pic_siv_one,
        R.id.edit_pic_siv_two,
        R.id.edit_pic_siv_three,
        R.id.edit_pic_siv_four,
        R.id.edit_pic_siv_five,
        R.id.toolbar_edit_back_iv,
        R.id.toolbar_edit_save_iv,
        R.id.preview_btn,
        R.id.preview_tv,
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
  };

  /**
   * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
   */
  public ProfileEditActivity target;

  /**
   * Sized from CLICK_IDS so that unbind can reach every listener the constructor set.
   */
  public View[] clickViews = new View[CLICK_IDS.length];

  public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mEditHeadviewSiv = Utils.findRequiredViewAsType(source, R.id.edit_headview_siv, "field 'mEditHeadviewSiv'", SquareImageView.class);
    target.mEditNicknameTv = Utils.findRequiredViewAsType(source, R.id.edit_nickname_tv, "field 'mEditNicknameTv'", TextView.class);
    target.mEditBioEt = Utils.findRequiredViewAsType(source, R.id.edit_bio_et, "field 'mEditBioEt'", EditText.class);
    target.mProfileEditHeightTv = Utils.findRequiredViewAsType(source, R.id.profile_edit_height_tv, "field 'mProfileEditHeightTv'", TextView.class);
    target.mProfileEditWeightTv = Utils.findRequiredViewAsType(source, R.id.profile_edit_weight_tv, "field 'mProfileEditWeightTv'", TextView.class);
    target.mProfileEditEducationTv = Utils.findRequiredViewAsType(source, R.id.profile_edit_education_tv, "field 'mProfileEditEducationTv'", TextView.class);
    target.mEditDelHeadviewIv = Utils.findRequiredViewAsType(source, R.id.edit_del_headview_iv, "field 'mEditDelHeadviewIv'", ImageView.class);
    target.mEditDelPicSiv_OneIv = Utils.findRequiredViewAsType(source, R.id.edit_del_pic_siv_one_iv, "field 'mEditDelPicSiv_OneIv'", ImageView.class);
    target.mEditDelPicSiv_TwoIv = Utils.findRequiredViewAsType(source, R.id.edit_del_pic_siv_two_iv, "field 'mEditDelPicSiv_TwoIv'", ImageView.class);
    target.mEditDelPicSiv_ThreeIv = Utils.findRequiredViewAsType(source, R.id.edit_del_pic_siv_three_iv, "field 'mEditDelPicSiv_ThreeIv'", ImageView.class);
    target.mEditDelPicSiv_FourIv = Utils.findRequiredViewAsType(source, R.id.edit_del_pic_siv_four_iv, "field 'mEditDelPicSiv_FourIv'", ImageView.class);
    target.mEditDelPicSiv_FiveIv = Utils.findRequiredViewAsType(source, R.id.edit_del_pic_siv_five_iv, "field 'mEditDelPicSiv_FiveIv'", ImageView.class);
    target.mToolbarViewIv = Utils.findRequiredViewAsType(source, R.id.toolbar_view_iv, "field 'mToolbarViewIv'", TextView.class);
    target.mEditPicSivOne = Utils.findRequiredViewAsType(source, R.id.edit_pic_siv_one, "field 'mEditPicSivOne'", SquareImageView.class);
    target.mEditPicSivTwo = Utils.findRequiredViewAsType(source, R.id.edit_pic_siv_two, "field 'mEditPicSivTwo'", SquareImageView.class);
    target.mEditPicSivThree = Utils.findRequiredViewAsType(source, R.id.edit_pic_siv_three, "field 'mEditPicSivThree'", SquareImageView.class);
    target.mEditPicSivFour = Utils.findRequiredViewAsType(source, R.id.edit_pic_siv_four, "field 'mEditPicSivFour'", SquareImageView.class);
    target.mEditPicSivFive = Utils.findRequiredViewAsType(source, R.id.edit_pic_siv_five, "field 'mEditPicSivFive'", SquareImageView.class);
    target.mEditBirthdayTv = Utils.findRequiredViewAsType(source, R.id.edit_birthday_tv, "field 'mEditBirthdayTv'", TextView.class);
    target.mToolbarEditBackIv = Utils.findRequiredViewAsType(source, R.id.toolbar_edit_back_iv, "field 'mToolbarEditBackIv'", ImageView.class);
    target.mToolbarEditSaveIv = Utils.findRequiredViewAsType(source, R.id.toolbar_edit_save_iv, "field 'mToolbarEditSaveIv'", ImageView.class);
    target.mProfileEditInterestsTfl = Utils.findRequiredViewAsType(source, R.id.profile_edit_interests_tfl, "field 'mProfileEditInterestsTfl'", TagFlowLayout.class);
    target.mProfileEditProfessionTv = Utils.findRequiredViewAsType(source, R.id.profile_edit_profession_tv, "field 'mProfileEditProfessionTv'", TextView.class);
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.root_cl, "field 'mRootCl'", ConstraintLayout.class);
    // Click views are required lookups too, so a layout without one of these ids fails here rather
    // than at the first tap.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      // DebouncingOnClickListener ignores further clicks on any debounced view until it re-enables
      // itself on the main thread. A quick double tap therefore reaches onClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped view is passed on, so the single onClick must tell the 23 sources apart
          // from it.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ProfileEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Removing the listeners leaves the views holding no listener that references the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Nulls exactly the fields the constructor set, so the activity keeps no view references after
    // unbinding.
    target.mEditHeadviewSiv = null;
    target.mEditNicknameTv = null;
    target.mEditBioEt = null;
    target.mProfileEditHeightTv = null;
    target.mProfileEditWeightTv = null;
    target.mProfileEditEducationTv = null;
    target.mEditDelHeadviewIv = null;
    target.mEditDelPicSiv_OneIv = null;
    target.mEditDelPicSiv_TwoIv = null;
    target.mEditDelPicSiv_ThreeIv = null;
    target.mEditDelPicSiv_FourIv = null;
    target.mEditDelPicSiv_FiveIv = null;
    target.mToolbarViewIv = null;
    target.mEditPicSivOne = null;
    target.mEditPicSivTwo = null;
    target.mEditPicSivThree = null;
    target.mEditPicSivFour = null;
    target.mEditPicSivFive = null;
    target.mEditBirthdayTv = null;
    target.mToolbarEditBackIv = null;
    target.mToolbarEditSaveIv = null;
    target.mProfileEditInterestsTfl = null;
    target.mProfileEditProfessionTv = null;
    target.mRootCl = null;
  }
}
