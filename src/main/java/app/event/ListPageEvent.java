package app.event;

import core.app.main.event.MainEvent;

/**
 * EventBus event for the main lists: start is the list type, enabled tells whether page end is to
 * be loaded or reported as failed. As a MainEvent it reaches the new hot list too.
 */
public class ListPageEvent extends MainEvent {
    public boolean enabled;
    public int start;
    public int end;

    public ListPageEvent(boolean enabled, int start, int end) {
        super(start, enabled, end);
        this.enabled = enabled;
        this.start = start;
        this.end = end;
    }
}
