package app.event;

/**
 * EventBus event posted by the hot lists to ask HotFragment for the VIP popup.
 */
public class ShowVipPopupEvent {
}
