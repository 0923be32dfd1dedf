/*
 * Contract for loading a page of the nearby list by load type.
 */
package f.o.a.k.g.e.contract;

import app.lifecycle.Presenter;

public interface NearbyPager extends Presenter {

    void loadPage(int type);

}
