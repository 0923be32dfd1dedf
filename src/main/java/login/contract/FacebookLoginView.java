/*
 * Callback that receives the Facebook token, id and profile photo address.
 */
package login.contract;

import app.lifecycle.BaseView;

/**
 * fb登录View
 */

public interface FacebookLoginView extends BaseView{
    void onFacebookSuccess(String token, String id, String photo);
}
