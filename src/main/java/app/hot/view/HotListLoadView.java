/*
 * Presenter side of the paged list: loads a page chosen by tag.
 */
package app.hot.view;

import app.lifecycle.Presenter;

public interface HotListLoadView extends Presenter {

    void loadPage(int tag);
}
