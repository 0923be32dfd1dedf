/*
 * Message text plus a selection flag, reached through plain accessors.
 */
package com.ralvadex.seeuchat.entity.match;

public class MatchImMessageBean {
    public String messageContent;

    /**
     * A boxed Boolean that starts null, so unboxing getSelect() before setSelect runs throws
     * NullPointerException.
     */
    public Boolean isSelect;

    public String getMessageContent() {
        return messageContent;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }
}
