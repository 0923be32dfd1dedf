/*
 * Sends a greeting to a list of ids at once, or cancels that action.
 */
package app.hot.contract;

import app.lifecycle.Presenter;

import java.util.List;

public interface OneKeySayHiPresenter extends Presenter {
    void oneKeySayHi(List<String> ids);

    void cancelOneKeySayHi();
}
