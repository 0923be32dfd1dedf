/*
 * Declares the blacklist presenter, which loads paged lists by a type code.
 */
package app.anchor.blacklist.contract;

import app.lifecycle.Presenter;

public interface BlackListPresenter extends Presenter{
    void loadPage(int type);
}
