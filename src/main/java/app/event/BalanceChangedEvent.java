package app.event;

/**
 * EventBus event carrying the user's new diamond balance.
 */
public class BalanceChangedEvent {
    /**
     * Whole diamonds; the balance after the change, not a difference.
     */
    public int value;

    public BalanceChangedEvent(int value) {
        this.value = value;
    }
}
