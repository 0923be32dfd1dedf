/*
 * Contract for loading one page of the Pakistan list by load pattern.
 */
package app.hot.contract;

import app.lifecycle.Presenter;

public interface PakistanListPresenter extends Presenter {
    void loadPage(int loadPattern);
}
