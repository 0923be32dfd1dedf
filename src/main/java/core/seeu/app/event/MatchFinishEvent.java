package core.seeu.app.event;

/**
 * EventBus event posted when a match screen finishes.
 */
public class MatchFinishEvent {
}
