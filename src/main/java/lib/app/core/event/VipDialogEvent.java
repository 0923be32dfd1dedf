package lib.app.core.event;

/**
 * EventBus event asking the hot page to show the VIP dialog.
 */
public class VipDialogEvent {
}
