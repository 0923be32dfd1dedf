/*
 * Callback interface with one no-argument method, onVipRequired.
 */
package app.chat.adapter;

public interface RefreshListener {
    void onVipRequired();
}
