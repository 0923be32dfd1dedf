/*
 * Tab switching contract: select, read or reset the current tab and its icon.
 */
package app.main.tabs;

import app.lifecycle.Presenter;

public interface TabNavigator extends Presenter{

    void selectTab(int tab);

    int getCurrentTab();

    void resetTab();

    int getTabIconRes();
}
