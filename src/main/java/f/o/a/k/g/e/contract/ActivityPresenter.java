/*
 * Contract for reporting an activity event of a given type.
 */
package f.o.a.k.g.e.contract;

import app.lifecycle.Presenter;

public interface ActivityPresenter extends Presenter {
    void reportActivity(String type);

}
