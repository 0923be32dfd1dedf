package core.app.main.event;

/**
 * EventBus event: the page load of the given list type ended; success tells whether page is to
 * be shown or reported as failed. ListPageEvent is one of these.
 */
public class MainEvent {
    public int type;
    public boolean success;
    public int page;

    /**
     * Stored as given; page is the page number this load was for.
     */
    public MainEvent(int type, boolean success, int page) {
        this.type = type;
        this.success = success;
        this.page = page;
    }
}
