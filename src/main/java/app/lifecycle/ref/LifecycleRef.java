/*
 * Presenter base that holds its view in a WeakReference and registers itself with the view's
 * dispatcher when constructed. It receives lifecycle calls without keeping the view reachable.
 */
package app.lifecycle.ref;

import app.lifecycle.BaseView;
import app.lifecycle.Presenter;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly and registers itself with the view's callbacks.
 */
public abstract class LifecycleRef<T extends BaseView> implements Presenter {

    public WeakReference<T> activityRef;

    public LifecycleRef(final BaseView activity) {
        setActivity(activity);
        // The reference is stored before registration; the activity must be non-null, because
        // getCallbacks is called on it.
        activity.getCallbacks().addCallback(this);
    }


    public void setActivity(final BaseView activity) {
        if (activityRef == null) {
            activityRef = new WeakReference<>((T) activity);
        } else {
            final T cachedA = activityRef.get();
            // A new reference is made only when the given view differs by identity from the one
            // held, which includes a referent that has been collected.
            if (cachedA != activity) {
                activityRef = new WeakReference<>((T) activity);
            }
        }
    }

    public T getActivity() {
        final BaseView cachedA = activityRef != null ? activityRef.get() : null;
        // Falls back to createActivity when the reference is unset, cleared by onDestroy, or its
        // view has been collected.
        return cachedA == null ? createActivity() : (T) cachedA;
    }

    public abstract T createActivity();

    @Override
    public void onDestroy() {
        activityRef = null;
    }

}
