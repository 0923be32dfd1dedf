package app.event;

/**
 * EventBus event posted by the global hot list to ask HotFragment for its timed offer.
 */
public class ShowTimedOfferEvent {
}
