/*
 * Callback that delivers one event as two integers and a string.
 */
package app.callback;

public interface EventListener {

    void onEvent(int front, String rear, int distance);

}
