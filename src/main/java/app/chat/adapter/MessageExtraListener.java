package app.chat.adapter;

/**
 * Extra message callbacks of MessageAdapter2; the chat screen handles none of them.
 */
public interface MessageExtraListener extends SimpleCallback {
}
