/*
 * Reports greeting success or failure for a row position, or an expired login.
 */
package app.hot.contract;

import app.lifecycle.BaseView;

public interface SayHiView extends BaseView {
    void showSayHiSuccess(int position);

    void showSayHiFailed(int code, int position);

    void showLoginExpired();
}
