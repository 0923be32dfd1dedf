/*
 * Callbacks for the account login flow: success with the login details, or failure with an error
 * code.
 */
package login.contract;

import app.lifecycle.BaseView;

/**
 * 登录View
 */

public interface AccountLoginView extends BaseView {
    void onLoginSuccess(String account, String userToken, String string_gate, int infoStatus);
    void onLoginError(int code);
}
