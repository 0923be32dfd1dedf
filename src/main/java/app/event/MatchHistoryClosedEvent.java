package app.event;

/**
 * EventBus event posted when the match history screen finishes; MatchFragment refreshes.
 */
public class MatchHistoryClosedEvent {
}
