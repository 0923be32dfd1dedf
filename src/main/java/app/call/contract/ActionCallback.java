package app.call.contract;

/**
 * Two-way result of a user prompt: confirmed or cancelled.
 */
public interface ActionCallback {
    void onHangUp();
    void onAnswer();
}
