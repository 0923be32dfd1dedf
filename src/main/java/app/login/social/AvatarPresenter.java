/*
 * Turns the first item picked in a media picker into a File for the avatar, stores it in
 * avatarFile and hands it to the view through onAvatarSelected. onMediaSelected picks the path in
 * the same order in both branches. A cropped but uncompressed item uses its crop path, any
 * compressed item uses its compress path, and anything else uses its original path. The crop flag
 * only changes the guards and the content-URI handling around that choice.
 */
package app.login.social;

import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.session.BasePresenter;
import app.util3.NetworkUtil;
import app.lifecycle.Presenter;
import common.utils.FileHelper;
import login.contract.AvatarView;

import java.io.File;
import java.util.List;

public class AvatarPresenter extends BasePresenter<AvatarView> implements Presenter{

    public File avatarFile;

    public AvatarPresenter(AvatarView view){
        super(view);
    }

    public void onMediaSelected(List<LocalMedia> selectList, boolean crop){
        // An empty or null selection does nothing, so avatarFile keeps its previous value.
        if (selectList != null && selectList.size() > 0) {
            if (crop) {
                // With no network the selection is dropped silently and the view is not told.
                if (!NetworkUtil.isNetworkAvailable()) {
                    return;
                }

                LocalMedia media = selectList.get(0);
                String path;
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }
                // Only an untouched original can be a content URI here; the picker's real file
                // path stands in for it before building the File.
                if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                    path = media.getRealPath();
                }
                avatarFile = FileHelper.fromPath(path);
                getView().onAvatarSelected(avatarFile);
            } else {
                // Only the first item counts, and it is skipped when it is null or has an empty
                // path.
                LocalMedia media = selectList.get(0);
                if (media == null || TextUtils.isEmpty(media.getPath())) {
                    return;
                }
                String path;
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }
                // The file comes from the path chosen above.
                avatarFile = FileHelper.fromPath(path);
                getView().onAvatarSelected(avatarFile);
            }

        }
    }
}
