package app.chat.presenter;

import app.base.BasePresenter;
import app.chat.contract.SimpleView;
import app.mvp.Presenter;

/**
 * Binds a SimpleView and has no requests of its own.
 */
public class PlaceholderPresenter extends BasePresenter<SimpleView> implements Presenter {
    public PlaceholderPresenter(SimpleView simpleView) {
        super(simpleView);
    }
}
