package app.event;

/**
 * EventBus event posted by ProfileActivity after a say-hi: the account, the list type and the row
 * position. The lists read them under different names (accid/account/label, type/tab/start,
 * position/end), so each name is set.
 */
public class SayHiItemEvent {
    public String accid;
    public String account;
    public String label;
    public int type;
    public int tab;
    public int start;
    public int position;
    public int end;

    public SayHiItemEvent(String account, int type, int position) {
        this.accid = account;
        this.account = account;
        this.label = account;
        this.type = type;
        this.tab = type;
        this.start = type;
        this.position = position;
        this.end = position;
    }
}
