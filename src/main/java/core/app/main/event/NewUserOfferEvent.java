package core.app.main.event;

/**
 * EventBus event asking for the new user offer.
 */
public class NewUserOfferEvent {
}
