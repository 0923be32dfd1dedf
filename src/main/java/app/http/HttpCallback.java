package app.http;

/**
 * Answer of one HttpRequests call, delivered on the main thread: the parsed reply (or the raw
 * String for postFormString and uploadRecognition), or onError for a failed or unparsable reply.
 */
public interface HttpCallback<T> {

    void onSuccess(T data) throws Exception;

    void onError();
}
