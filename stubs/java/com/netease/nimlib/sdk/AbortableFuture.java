// Stand-in for the NetEase IM SDK's AbortableFuture (com.netease.nimlib.sdk): a future of a login or an upload.
package com.netease.nimlib.sdk;

/**
 * Has no abort(), unlike the SDK's AbortableFuture.
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {
}
