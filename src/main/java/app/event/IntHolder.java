package app.event;

/**
 * EventBus event carrying the user's new diamond balance.
 */
public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
