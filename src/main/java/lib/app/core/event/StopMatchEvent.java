package lib.app.core.event;

/**
 * EventBus event asking the match screen to stop matching.
 */
public class StopMatchEvent {
}
