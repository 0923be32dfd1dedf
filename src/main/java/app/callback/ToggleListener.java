/*
 * Callback that reports a string key together with its new checked state.
 */
package app.callback;

public interface ToggleListener {
    void onToggle(String contact, boolean checked);
}
