package app.event;

/**
 * EventBus event asking the IM tab to switch its page.
 */
public class ImSwitchEvent {
}
