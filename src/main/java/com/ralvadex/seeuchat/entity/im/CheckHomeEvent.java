/*
 * Marker event with no fields that implements HomeEvent, so its type alone carries the signal.
 */
package com.ralvadex.seeuchat.entity.im;

import core.app.main.event.HomeEvent;

public class CheckHomeEvent implements HomeEvent {
    /*告诉首页勾选全部*/
    public CheckHomeEvent() {
    }
}
