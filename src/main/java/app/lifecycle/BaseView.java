/*
 * Implemented by views that expose a CallbackDispatcher, through which LifecycleRef registers
 * itself.
 */
package app.lifecycle;

public interface BaseView {

    CallbackDispatcher getCallbacks();

}
