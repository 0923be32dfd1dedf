/*
 * Callbacks for a verification that succeeds or fails with an error code.
 */
package login.contract;

import app.lifecycle.BaseView;

/**
 * 验证View
 */

public interface VerifyView extends BaseView{
    void onVerifySuccess();
    void onVerifyError(int code);
}
