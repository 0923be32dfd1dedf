/*
 * Abstract activity base that asks for camera and storage permissions and then opens a
 * single-image gallery, with or without cropping, handing the result to the subclass through
 * onPicturesSelected. The caller sets requestStep, or calls requestCropPermissions, which sets it
 * to 6, before calling requestPermissions. The RxPermissions callback reads requestStep and the
 * crop flags only when it fires, and branches on them. Both gallery builders read pictureStyle and
 * animationStyle, so initPictureStyle and initAnimationStyle belong before a gallery opens. The
 * picked images return through onActivityResult under request code 188.
 */
package com.ralvadex.seeuchat.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import app.anim.ImageEngines;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public abstract class PermissionsActivity extends BaseCallActivity {
    /**
     * Chooses what follows the permission result. When granted, 6 opens a gallery, 12 and 16 call
     * onPicturesSelected(null, true) and 18 calls onPicturesSelected(null, false). When denied,
     * only 12 and 16 react. Any other value does nothing either way.
     */
    public int requestStep;
    /**
     * Picks the crop gallery over the preview gallery at step 6 and is later passed back as the
     * cropped flag, so it has to stay the same between opening the gallery and receiving the
     * result.
     */
    public boolean cropEnabled;
    public boolean circleDimmed;
    public PictureParameterStyle pictureStyle;
    /**
     * Only the default value 0 lets gallery results reach onPicturesSelected; any other value
     * drops them.
     */
    public int pickerMode;
    public PictureWindowAnimationStyle animationStyle;
    public String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int REQUEST_GET_IMAGE = 188;

    /**
     * Stores the flags before the request because the asynchronous callback reads the fields, not
     * these arguments; width and height go through to openCropGallery.
     */
    public void requestCropPermissions(int type, boolean cropEnabled, boolean circleDimmed, int width, int height) {
        this.cropEnabled = cropEnabled;
        this.circleDimmed = circleDimmed;
        requestStep = 6;
        requestPermissions(width, height, permissions);
    }

    /**
     * Builds the picker's colours and icons once per activity; the gallery openers pass whatever
     * this field holds at the time they run.
     */
    public void initPictureStyle() {
        pictureStyle = new PictureParameterStyle();
        pictureStyle.isChangeStatusBarFontColor = false;
        pictureStyle.isOpenCompletedNumStyle = false;
        pictureStyle.isOpenCheckNumStyle = true;
        pictureStyle.pictureStatusBarColor = Color.parseColor("#ffffff");
        pictureStyle.pictureTitleBarBackgroundColor = Color.parseColor("#ffffff");
        pictureStyle.pictureTitleUpResId = R.drawable.picture_icon_orange_arrow_up;
        pictureStyle.pictureTitleDownResId = R.drawable.picture_icon_orange_arrow_down;
        pictureStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        pictureStyle.pictureLeftBackIcon = R.drawable.back_arrow;
        pictureStyle.pictureTitleTextColor = ContextCompat.getColor(this, 2131099725);
        pictureStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.neutral_300);
        pictureStyle.pictureCheckedStyle = R.drawable.picture_ep_avatar_check;
        pictureStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.neutral_300);
        pictureStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        pictureStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.pic_icon_color);
        pictureStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.pic_icon_color);
        pictureStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.pic_icon_color);
        pictureStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.pic_icon_color);
        pictureStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.neutral_300);
        pictureStyle.pictureOriginalControlStyle = R.drawable.picture_original_orange_checkbox;
        pictureStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.pic_icon_color);
        pictureStyle.pictureExternalPreviewDeleteStyle = R.drawable.bob_white_delete;
        pictureStyle.pictureExternalPreviewGonePreviewDelete = true;
    }

    public void initAnimationStyle() {
        animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.nim_activity_translate_in_from_bottom, R.anim.nim_activity_translate_out_from_bottom);
    }

    // Continues the flow selected by requestStep once the permissions are granted or denied.
    public final void requestPermissions(int width, int height, String... permissions) {
        (new RxPermissions(this)).request(permissions).subscribe((granted) -> {
            // RxPermissions emits true only when every requested permission is granted, so a
            // single refusal takes the else branch.
            if (granted) {
                switch (requestStep) {
                    case 6: {
                        if (cropEnabled) {
                            openCropGallery(circleDimmed, width, height);
                        } else {
                            openPreviewGallery();
                        }
                        break;
                    }
                    // Steps 12 and 16 pass a null list, so onPicturesSelected must accept null
                    // pictures.
                    case 12:
                    case 16: {
                        onPicturesSelected(null, true);
                        break;
                    }
                    case 18: {
                        onPicturesSelected(null, false);
                        break;
                    }
                }
            } else {
                // A refusal at step 6 or 18 is silent and keeps the activity open; 12 and 16 show
                // a toast and close it.
                switch (requestStep) {
                    case 12: {
                        ToastUtils.showLong("No permission for android.permission.RECORD_AUDIO");
                        finish();
                        break;
                    }
                    case 16: {
                        ToastUtils.showLong("Need permissions android.permission.RECORD_AUDIO/android.permission.CAMERA/android.permission.WRITE_EXTERNAL_STORAGE");
                        finish();
                        break;
                    }
                }
            }

        }, Throwable::printStackTrace);
    }

    /**
     * Opens a single-image picker that always crops to a 1:1 aspect. With circular true it draws
     * the dimmed circle layer with a 2-pixel stroke and hides the square frame and grid. Output is
     * compressed at quality 80, with 100 as the minimum compress size. isSingleDirectReturn
     * returns as soon as one image is chosen.
     */
    public void openCropGallery(boolean circular, int width, int height) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).setPictureStyle(pictureStyle).loadImageEngine(ImageEngines.create()).theme(R.style.PictureDefaultStyle).selectionMode(PictureConfig.SINGLE).setPictureWindowAnimationStyle(animationStyle).circleDimmedLayer(circular).setCircleDimmedColor(Color.parseColor("#99262536")).setCircleDimmedBorderColor(Color.parseColor("#262536")).setCircleStrokeWidth(2).showCropFrame(!circular).showCropGrid(!circular).isPreviewImage(false).cropImageWideHigh(width, width).cutOutQuality(80).compressQuality(80).isSingleDirectReturn(true).setLanguage(2).compress(true).minimumCompressSize(100).hideBottomControls(true).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).withAspectRatio(1, 1).enableCrop(true).forResult(REQUEST_GET_IMAGE);
    }

    /**
     * Same single-image picker with cropping off and preview on; its result also arrives under
     * REQUEST_GET_IMAGE, so onActivityResult tells the two modes apart only by cropEnabled.
     */
    public void openPreviewGallery() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).setPictureStyle(pictureStyle).loadImageEngine(ImageEngines.create()).theme(R.style.PictureDefaultStyle).selectionMode(PictureConfig.SINGLE).setPictureWindowAnimationStyle(animationStyle).previewImage(true).setLanguage(2).compress(true).isSingleDirectReturn(true).minimumCompressSize(100).hideBottomControls(true).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).withAspectRatio(1, 1).enableCrop(false).forResult(REQUEST_GET_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are dropped without calling onPicturesSelected.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GET_IMAGE: {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // The early return leaves the method after forwarding; with pickerMode at any
                    // other value the switch breaks and the list is discarded.
                    if (this.pickerMode == 0) {
                        this.onPicturesSelected(list, this.cropEnabled);
                        return;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Called with the picked list from onActivityResult, or with null from permission steps 12, 16
     * and 18; cropped echoes cropEnabled or is fixed by the step.
     */
    public abstract void onPicturesSelected(List<LocalMedia> pictures, boolean cropped);
}
