/*
 * Callback contract that reports either a selection carrying a string or a cancellation.
 */
package app.callback;

public interface ActionListener {

    void onSelect(String param);

    void onCancel();
}
