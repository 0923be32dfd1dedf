package app.event;

/**
 * EventBus event asking the chat screen to reload the diamond balance.
 */
public class BalanceRefreshEvent {
}
