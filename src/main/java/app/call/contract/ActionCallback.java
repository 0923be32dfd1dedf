package app.call.contract;

/**
 * The call prompt's two buttons: hang up and answer.
 */
public interface ActionCallback {
    void onHangUp();
    void onAnswer();
}
