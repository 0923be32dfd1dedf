/*
 * View callbacks for a balance load: new balance, failure, or expired login.
 */
package app.chat.contract;

import app.lifecycle.BaseView;

public interface LoadView extends BaseView {
    void onLoginExpired();

    void updateBalance(int balance);

    void onBalanceLoadFailed();
}
