package lib.app.core.event;

/**
 * EventBus event posted when the match page closes.
 */
public class MatchPageClosedEvent {
}
