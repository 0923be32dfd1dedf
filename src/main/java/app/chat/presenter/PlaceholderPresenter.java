/*
 * Binds a SimpleView to BasePresenter as a Presenter, adding no requests or callbacks.
 */
package app.chat.presenter;

import app.session.BasePresenter;
import app.chat.contract.SimpleView;
import app.lifecycle.Presenter;

public class PlaceholderPresenter extends BasePresenter<SimpleView> implements Presenter {
    public PlaceholderPresenter(SimpleView simpleView) {
        super(simpleView);
    }
}
