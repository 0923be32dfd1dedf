package core.app.main.event;

/**
 * EventBus event type asking the home list to refresh. CheckHomeEvent, posted when a call ends or
 * is cancelled, is one of these.
 */
public interface HomeEvent {
}
