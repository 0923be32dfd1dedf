/*
 * Request ImageRecognitionPresenter implements to send one image file for recognition.
 */
package app.profile.view;

import app.lifecycle.Presenter;

import java.io.File;

public interface ImageRecognitionView extends Presenter {
    void recognizeImage(File file);
}
