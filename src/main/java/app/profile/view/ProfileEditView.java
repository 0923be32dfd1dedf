/*
 * Setters ProfileEditPresenter calls to display the text chosen in its birthday, height, weight,
 * education and profession pickers.
 */
package app.profile.view;

import app.lifecycle.BaseView;

public interface ProfileEditView extends BaseView {

    void showHeight(String string);
    void showProfession(String string);
    void showWeight(String string);
    void showEducation(String string);
    void showBirthday(String dateString);
}
