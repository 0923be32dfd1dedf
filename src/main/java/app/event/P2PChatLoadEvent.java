package app.event;

/**
 * EventBus event asking the chat screen to reload its messages.
 */
public class P2PChatLoadEvent {
}
