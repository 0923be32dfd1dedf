/*
 * Presenter contract for loading a page of team data, chosen by its int argument.
 */
package team.contract;

import app.lifecycle.Presenter;

public interface TeamPresenter extends Presenter {
    void loadPage(int who);
}
