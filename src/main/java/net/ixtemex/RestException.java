/*
 * Checked exception for REST call failures; each constructor takes a numeric reason code alongside
 * a message, a cause, or both.
 */
package net.ixtemex;

public class RestException extends Exception {
    public RestException(int reason, String cause) {
        super(cause);
    }

    public RestException(int reason, Throwable cause) {
        super(cause);
    }

    public RestException(int reason, String cause, Throwable source) {
        super(cause, source);
    }
}
