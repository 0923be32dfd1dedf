package com.ralvadex.seeuchat.event;

/**
 * EventBus event posted when the user's own info changed.
 */
public class UserInfoChangedEvent {
}
