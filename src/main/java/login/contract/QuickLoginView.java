/*
 * Callbacks for the start, success and failure of quick login.
 */
package login.contract;

import app.lifecycle.BaseView;

/**
 * 快速登录View
 */

public interface QuickLoginView extends BaseView{
    void onQuickLoginStart();
    void onQuickLoginSuccess();
    void onQuickLoginFail();
}
