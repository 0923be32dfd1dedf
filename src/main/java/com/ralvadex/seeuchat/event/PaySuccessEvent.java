package com.ralvadex.seeuchat.event;

/**
 * EventBus event posted after a payment has been answered as paid.
 */
public class PaySuccessEvent {
}
