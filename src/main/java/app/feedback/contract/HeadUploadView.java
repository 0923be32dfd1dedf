/*
 * Callbacks ImageUploadPresenter calls on its view after a single upload, a head URL update or a
 * batch upload finishes.
 */
package app.feedback.contract;

import app.lifecycle.BaseView;

import java.util.ArrayList;

public interface HeadUploadView extends BaseView {
    //头像上传成功
    void onHeadUpdated(String url);
    //头像上传失败
    void onHeadUpdateFailed();
    void onImagesUploaded(ArrayList<String> urlList);
    void onNotLoggedIn();
}
