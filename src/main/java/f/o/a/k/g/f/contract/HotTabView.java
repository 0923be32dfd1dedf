/*
 * Marker presenter contract that adds no methods.
 */
package f.o.a.k.g.f.contract;

import app.lifecycle.Presenter;

public interface HotTabView extends Presenter {
}
