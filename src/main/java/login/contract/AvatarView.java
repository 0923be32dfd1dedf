/*
 * Callback that receives the avatar image file the user selected.
 */
package login.contract;

import app.lifecycle.BaseView;

import java.io.File;

public interface AvatarView extends BaseView {
    void onAvatarSelected(File file);
}
