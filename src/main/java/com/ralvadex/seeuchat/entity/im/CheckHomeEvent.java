package com.ralvadex.seeuchat.entity.im;

/**
 * Event with no fields; posting it tells the home screen to select all.
 */
public class CheckHomeEvent {
    /*告诉首页勾选全部*/
    public CheckHomeEvent() {
    }
}
