/*
 * One no-argument callback, onReady, for reporting that something is ready.
 */
package app.call.contract;

public interface StartListener {
    void onReady();
}
