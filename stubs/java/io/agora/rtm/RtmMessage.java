package io.agora.rtm;

/**
 * Stand-in for Agora RTM 1.x RtmMessage: a text message passed between in-process clients.
 */
public abstract class RtmMessage {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
