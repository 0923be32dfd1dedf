/*
 * Marker interface that declares no methods.
 */
package app.chat.adapter;

public interface SimpleCallback {

}
