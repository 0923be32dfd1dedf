/*
 * Greets one user by id; position identifies the list row to update.
 */
package app.hot.contract;

import app.lifecycle.Presenter;

public interface SayHiPresenter extends Presenter {
    void sayHi(String intervieweeId, int position);
}
