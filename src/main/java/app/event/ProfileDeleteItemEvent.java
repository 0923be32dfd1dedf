package app.event;

import core.app.main.event.DeleteItemEvent;

/**
 * EventBus event posted by ProfileActivity: label is the account, start the list type and end the
 * row position. As a DeleteItemEvent it reaches the new hot list too.
 */
public class ProfileDeleteItemEvent extends DeleteItemEvent {
    public String label;
    public int start;
    public int end;

    public ProfileDeleteItemEvent(String label, int start, int end) {
        super(label, start, end);
        this.label = label;
        this.start = start;
        this.end = end;
    }
}
