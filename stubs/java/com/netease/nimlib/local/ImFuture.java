// Part of the stand-in for the NetEase IM SDK (com.netease.nimlib): the answer of a call, given to its callback on the main thread.
package com.netease.nimlib.local;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * Holds an answer fixed at creation, unlike real SDK futures that complete from the server; each
 * setCallback posts it to the main looper at once.
 */
public class ImFuture<T> implements AbortableFuture<T> {
    private final T result;
    private final int code;
    private final Throwable exception;

    private ImFuture(T result, int code, Throwable exception) {
        this.result = result;
        this.code = code;
        this.exception = exception;
    }

    public static <T> ImFuture<T> success(T result) {
        return new ImFuture<>(result, 200, null);
    }

    public static <T> ImFuture<T> failed(int code) {
        return new ImFuture<>(null, code, null);
    }

    public static <T> ImFuture<T> exception(Throwable exception) {
        return new ImFuture<>(null, 1000, exception);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        post(() -> {
            if (exception != null) {
                callback.onException(exception);
            } else if (code == 200) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }
}
