package app.chat.adapter;

/**
 * The chat screen's view of MessageAdapter2's RefreshListener: a user without VIP tapped a
 * message that needs VIP.
 */
public interface VipTipClickListener extends RefreshListener {
    void onVipTipClick();

    @Override
    default void onVipRequired() {
        // Implementers only supply onVipTipClick; this forwards to it.
        onVipTipClick();
    }
}
