/*
 * Callback told the new value when a loading state turns on or off.
 */
package pay.callback;

public interface PayLoadingListener {

    void onLoadingChanged(boolean loading);
}
