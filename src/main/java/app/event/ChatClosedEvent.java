package app.event;

/**
 * EventBus event posted when a P2P chat screen closes.
 */
public class ChatClosedEvent {
}
