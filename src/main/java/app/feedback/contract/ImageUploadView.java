/*
 * Upload requests ImageUploadPresenter implements: one file, flagged as head image or not, or a
 * list of files.
 */
package app.feedback.contract;

import app.lifecycle.Presenter;

import java.io.File;
import java.util.ArrayList;

public interface ImageUploadView extends Presenter {
    void uploadImage(File file, boolean isHeadImage);
    void uploadImages(ArrayList<File> list);
}
