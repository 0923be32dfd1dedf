/*
 * Callbacks the bind presenter uses to report bind flags, bind results per platform, expired login
 * or failure.
 */
package app.account.bind.contract;

import app.lifecycle.BaseView;

public interface AccountBindView extends BaseView {
    public void showBindStatus(int fb, int google);

    public void onLoginExpired();

    public void onError();

    public void onBindSuccess(String platform);

    public void onBindConflict(String platform);

}
