/*
 * Callbacks telling the view whether the activity report succeeded.
 */
package f.o.a.k.g.e.contract;

import app.lifecycle.BaseView;

public interface ActivityView extends BaseView {
    void onActivitySuccess();

    void onActivityError();
}
