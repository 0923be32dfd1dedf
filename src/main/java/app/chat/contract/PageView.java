/*
 * Presenter request to load visitors for an int index.
 */
package app.chat.contract;

import app.lifecycle.Presenter;

public interface PageView extends Presenter {
    void loadVisitors(int index);
}
