package lib.app.core.event;

/**
 * EventBus event asking the hot page to open the offer of its float button.
 */
public class FloatButtonEvent {
}
