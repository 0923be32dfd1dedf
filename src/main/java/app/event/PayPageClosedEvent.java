package app.event;

/**
 * EventBus event posted when the web payment page closes; the diamond screens reload the balance.
 */
public class PayPageClosedEvent {
}
