package app.event;

/**
 * EventBus event posted once the call screen launch has been requested.
 */
public class CallScreenLaunchedEvent {
}
