package app.event;

/**
 * EventBus event posted by FriendActivity: start is the friend list type (16, 17, 18), enabled
 * tells whether page end is to be loaded or reported as failed.
 */
public class FriendListPageEvent {
    public boolean enabled;
    public int start;
    /**
     * The page to load; start is the list type, not the start of a range.
     */
    public int end;

    public FriendListPageEvent(boolean enabled, int start, int end) {
        this.enabled = enabled;
        this.start = start;
        this.end = end;
    }
}
