/*
 * Contract for a presenter that loads the current user's profile data.
 */
package f.o.a.k.g.d.contract;

import app.lifecycle.Presenter;

public interface MeInfoPresenter extends Presenter {

    void loadMeInfo();

}
