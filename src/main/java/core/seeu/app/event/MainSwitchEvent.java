package core.seeu.app.event;

/**
 * EventBus event asking the main screen to switch to the named tab ("IM").
 */
public class MainSwitchEvent {
    public String tab;

    /**
     * The tab is named by a string such as "IM" and stored unchanged.
     */
    public MainSwitchEvent(String tab) {
        this.tab = tab;
    }
}
