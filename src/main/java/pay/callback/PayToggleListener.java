/*
 * Setters for four independent boolean flags: pay enabled, loading, visible and cancelable.
 */
package pay.callback;

public interface PayToggleListener {

    void setPayEnabled(boolean enabled);

    void setLoading(boolean loading);

    void setVisible(boolean visible);

    void setCancelable(boolean cancelable);
}
