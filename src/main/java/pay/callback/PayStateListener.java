/*
 * Callback that receives a state change as a single boolean named enabled.
 */
package pay.callback;

public interface PayStateListener {

    void onStateChanged(boolean enabled);
}
