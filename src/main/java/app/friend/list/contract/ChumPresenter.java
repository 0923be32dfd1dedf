package app.friend.list.contract;

import app.lifecycle.Presenter;

public interface ChumPresenter extends Presenter{
    /**
     * Type 1 or 3 restarts from the first page, and 2 loads the next page.
     */
    void loadPage(int type);
}
