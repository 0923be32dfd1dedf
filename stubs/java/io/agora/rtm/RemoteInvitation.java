package io.agora.rtm;

/**
 * Stand-in for Agora RTM 1.x RemoteInvitation: a call invitation as its callee sees it.
 */
public interface RemoteInvitation {
    String getCallerId();

    String getContent();

    String getChannelId();

    String getResponse();

    void setResponse(String response);
}
