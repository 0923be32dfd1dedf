package core.app.main.event;

import lib.app.core.event.FloatButtonEvent;

/**
 * EventBus event asking for the new user offer; as a FloatButtonEvent it reaches the hot page.
 */
public class NewUserOfferEvent extends FloatButtonEvent {
}
