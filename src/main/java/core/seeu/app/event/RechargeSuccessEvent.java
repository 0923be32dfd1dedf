package core.seeu.app.event;

/**
 * EventBus event posted after a recharge during a match.
 */
public class RechargeSuccessEvent {
}
