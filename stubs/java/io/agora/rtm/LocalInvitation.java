package io.agora.rtm;

/**
 * Stand-in for Agora RTM 1.x LocalInvitation: a call invitation as its caller sees it.
 */
public interface LocalInvitation {
    String getCalleeId();

    String getContent();

    void setContent(String content);

    /**
     * Always null here; the SDK has setChannelId.
     */
    String getChannelId();

    String getResponse();

    int getState();
}
