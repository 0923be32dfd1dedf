/*
 * Holds no fields; its one method, setShow, has an empty body, so calling it changes nothing.
 */
package com.ralvadex.seeuchat.entity.im;

public class ItemBean {

    public void setShow(boolean show) {
    }
}
