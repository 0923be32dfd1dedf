package io.agora.rtm;

/**
 * Stand-in for Agora RTM 1.x ResultCallback (the SDK needs Agora's cloud and native code; see RtmClient).
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
