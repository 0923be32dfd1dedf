/*
 * Configures and opens the PictureSelector library's gallery for picking a single image.
 * openGallery2 builds a dark colour and icon style with createPictureStyle and a window animation
 * with createAnimationStyle. It then chains both, together with the selection options, onto a
 * PictureSelectionModel and launches it with forResult. The two builders only return new objects,
 * so they can also be used on their own. Picked media comes back to the activity under request
 * code 188.
 */
package app.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import app.anim.ImageEngines;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

public class PictureConfig {
    /**
     * 设置主题样式
     *
     */
    public static PictureParameterStyle createPictureStyle(Activity activity) {
        // A new style object is made on each call; any field not assigned below keeps whatever
        // PictureParameterStyle's constructor gives it.
        PictureParameterStyle style = new PictureParameterStyle();
        style.isChangeStatusBarFontColor = false;
        style.isOpenCompletedNumStyle = false;
        style.isOpenCheckNumStyle = true;
        // The same #393a3e is used for the status bar, the title bar and the navigation bar, so
        // the three bars match.
        style.pictureStatusBarColor = Color.parseColor("#393a3e");
        style.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // Colours are resolved now through the activity, so this object does not pick up a later
        // theme change.
        style.pictureContainerBackgroundColor = ContextCompat.getColor(activity, R.color.picture_color_black);
        style.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        style.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        style.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        style.pictureLeftBackIcon = R.drawable.picture_icon_close;
        // title栏对话框文字
        style.pictureTitleTextColor = ContextCompat.getColor(activity, R.color.app_color_white);
        // 取消按钮颜色
        style.pictureCancelTextColor = ContextCompat.getColor(activity, R.color.app_color_53575e);
        // 确认按钮颜色
        style.pictureRightDefaultTextColor = ContextCompat.getColor(activity, R.color.app_color_53575e);
        // 已完成颜色
        style.pictureRightSelectedTextColor = ContextCompat.getColor(activity, R.color.app_color_white);
        // 选择框没有选中时的背景图
        style.pictureUnCompleteBackgroundStyle = R.drawable.picture_selector_model;
        // 选择框选择时的背景设置
        style.pictureCompleteBackgroundStyle = R.drawable.appweb_complete_blue;
        // 选择框的样式
        style.pictureAlbumStyle = R.drawable.picture_app_rice_bg;
        style.pictureCheckedStyle = R.drawable.picture_app_rice_checkbox;
        style.pictureWeChatTitleBackgroundStyle = R.drawable.picture_wechat_preview_bg;
        style.pictureWeChatChooseStyle = R.drawable.app_choose_check_style;
        style.pictureWeChatLeftBackStyle = R.drawable.picture_icon_wechat_back;
        // 选择模型底部背景样式
        style.pictureBottomBgColor = ContextCompat.getColor(activity, R.color.app_color_111113);
        // 选择框内部文字
        style.pictureCheckNumBgStyle = R.drawable.app_choose_check_num_style;
        // 预览时中间选中按钮字体颜色
        style.picturePreviewTextColor = ContextCompat.getColor(activity, R.color.app_color_white);
        // 预览时右上角未选中字体颜色
        style.pictureUnPreviewTextColor = ContextCompat.getColor(activity, 2131100056);
        // 预览左上角完成按钮字体颜色
        style.pictureCompleteTextColor = ContextCompat.getColor(activity, R.color.app_color_white);
        // 预览左上角未完成字体颜色
        style.pictureUnCompleteTextColor = ContextCompat.getColor(activity, R.color.app_color_53575e);
        // 预览底部背景色
        style.picturePreviewBottomBgColor = ContextCompat.getColor(activity, R.color.app_color_202124);
        // 预览时删除按钮样式
        style.pictureExternalPreviewDeleteStyle = 2131231554;
        // 原图按钮样式
        style.pictureOriginalControlStyle = 2131231584;
        // 预览原图字体颜色
        style.pictureOriginalFontColor =ContextCompat.getColor(activity, R.color.app_color_FFFFFF);
        // 预览界面 ，是否隐藏删除按钮
        style.pictureExternalPreviewGonePreviewDelete = true;
        style.pictureNavBarColor = Color.parseColor("#393a3e");
        // The 48 and 3 are dp values, converted to pixels for this activity's screen by
        // ScreenUtils.dip2px.
        style.pictureTitleBarHeight = ScreenUtils.dip2px(activity, 48);
        style.pictureTitleRightArrowLeftPadding = ScreenUtils.dip2px(activity, 3);

        // The caller owns the returned style; nothing here keeps a reference to it.
        return style;
    }

    /**
     * 设置窗体动画StyleId
     *
     */
    public static PictureWindowAnimationStyle createAnimationStyle() {
        // One library pair is used for every selector window: picture_anim_up_in when it opens and
        // picture_anim_down_out when it closes.
        PictureWindowAnimationStyle style = new PictureWindowAnimationStyle();
        style.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        return style;
    }

    /**
     * Takes an Activity because the selector is created from it and returns its result to it.
     */
    public static void openGallery2(Activity activity) {
        PictureParameterStyle pictureParameterStyle = createPictureStyle(activity);
        PictureWindowAnimationStyle animationStyle = createAnimationStyle();
        // openGallery with ofImage sets the media type; the returned model collects every option
        // below until forResult is called.
        PictureSelectionModel mode = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage());

        // The same ImageEngines instance goes to both engine setters. Selection is single (mode 1)
        // in a 4-column grid, with preview and camera on. Cropping is off in both isEnableCrop and
        // enableCrop, and compression is on with synOrAsy(false). closeAndroidQChangeVideoWH
        // receives the negation of SdkVersionUtils.checkedAndroid_Q(), so that flag flips with the
        // check's result. forResult(188) launches the picker, and 188 is the request code the
        // activity's result handler must match.
        mode.imageEngine(ImageEngines.getInstance())
                .loadImageEngine(ImageEngines.getInstance())
                .setPictureStyle(pictureParameterStyle) //动态化方案
                .theme(R.style.picture_WeChat_style)
                .previewImage(true)
                .setPictureWindowAnimationStyle(animationStyle)
                .isWeChatStyle(true)
                .isUseCustomCamera(false) // 全选但单独拍摄是否使用内置相机
                .setRecyclerAnimationMode(-1)
                .isWithVideoImage(true)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高,默认为true
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高,默认为false
                .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && isEnableCrop(false);有效,默认处理
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(1) // 单选模式
                .isSingleDirectReturn(false) // 单选模式下是否直接返回 默认false
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEnablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .synOrAsy(false)
                .hideBottomControls(true)//bottom-navigation-bar
                .isGif(false)
                .showCropFrame(false)// 是否显示裁剪边框
                .showCropGrid(false)// 是否隐藏裁剪网格
                .isOpenClickSound(false)// 拍照是否开启声音
                .cutOutQuality(90) // 裁剪输出质量 默认100
                .enableCrop(false)
                .forResult(188);
    }

}
