/*
 * Callback told the new value when paying becomes enabled or disabled.
 */
package pay.callback;

public interface PayEnabledListener {

    void onEnabledChanged(boolean enabled);
}
