/*
 * Callback told the new value when visibility changes between shown and hidden.
 */
package pay.callback;

public interface PayVisibilityListener {

    void onVisibilityChanged(boolean visible);
}
