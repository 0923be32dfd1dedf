package f.o.a.k.g.f.contract;

import app.common.mvp.Presenter;

/**
 * Presenter contract for the hot tab; it adds no methods.
 */
public interface HotTabView extends Presenter {
}
