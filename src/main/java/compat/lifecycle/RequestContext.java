package compat.lifecycle;

import androidx.lifecycle.LifecycleOwner;

/**
 * The screen a request belongs to (HttpRequests' owner argument): its answer is dropped once the
 * screen is destroyed. Implemented by the MVP base screens.
 */
public interface RequestContext extends LifecycleOwner {
}
