package core.app.main.event;

/**
 * EventBus event: the row at position of the list of the given type no longer belongs there
 * (the user of account accid was un-liked or blocked). ProfileDeleteItemEvent, posted by ProfileActivity, is
 * one of these.
 */
public class DeleteItemEvent {
    public String accid;
    public int type;
    public int position;

    /**
     * Stored as given; position is not checked against any list size here.
     */
    public DeleteItemEvent(String accid, int type, int position) {
        this.accid = accid;
        this.type = type;
        this.position = position;
    }
}
