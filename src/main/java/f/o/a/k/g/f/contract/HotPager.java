/*
 * Contract for loading recommended anchors by load type and state.
 */
package f.o.a.k.g.f.contract;

import app.lifecycle.Presenter;

public interface HotPager extends Presenter {

    void loadRecommend(int type, String state);
}
