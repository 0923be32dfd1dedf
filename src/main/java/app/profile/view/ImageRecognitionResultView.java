/*
 * Callbacks ImageRecognitionPresenter uses to report a recognized image's score or a failed
 * recognition.
 */
package app.profile.view;

import app.lifecycle.BaseView;

import java.io.File;

public interface ImageRecognitionResultView extends BaseView {
    void showRecognitionResult(File imageFile, int score);

    void onRecognitionError();
}
