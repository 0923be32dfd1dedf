/*
 * Lets a view request one ranking list through loadRank.
 */
package app.ranklist.view;

import app.lifecycle.Presenter;

public interface RankPresenter extends Presenter {

    void loadRank(int rankType);

}
