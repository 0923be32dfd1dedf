/*
 * Presenter base over BaseActivityCallbacks: the view goes to the superclass constructor, getView
 * returns the superclass's getActivity(), and createActivity returns null.
 */
package app.session;

import app.lifecycle.BaseView;
import app.lifecycle.base.BaseActivityCallbacks;

public class BasePresenter<T extends BaseView> extends BaseActivityCallbacks<T> {


    public BasePresenter(T activity) {
        super(activity);
    }


    public T getView() {
        return getActivity();
    }

    @Override
    public T createActivity() {
        return null;
    }
}
