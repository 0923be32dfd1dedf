/*
 * Callback that receives a single integer count value from its caller.
 */
package app.callback;

public interface CountListener {

    void onCount(int cur);
}
