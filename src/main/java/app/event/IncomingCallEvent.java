package app.event;

/**
 * EventBus event posted by BaseCallActivity on an incoming call.
 */
public class IncomingCallEvent {
}
