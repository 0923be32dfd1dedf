package com.ralvadex.seeuchat.entity.im;

/**
 * EventBus event: the conversation with account is to be deleted (the user was blocked).
 */
public class DeleteSessionMessageEvent {
    /**
     * The IM account of the peer whose conversation is to go.
     */
    public String account;

    public DeleteSessionMessageEvent(String account) {
        this.account = account;
    }
}
