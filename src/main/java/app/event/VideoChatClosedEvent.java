package app.event;

/**
 * EventBus event posted when a video chat screen closes.
 */
public class VideoChatClosedEvent {
}
