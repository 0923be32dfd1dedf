/*
 * Three public ints, size, status and seconds, with no logic.
 */
package com.ralvadex.seeuchat.entity.match;

import java.io.Serializable;

public class MatchClaimBean implements Serializable {

    public int size;
    public int status;
    public int seconds;


}
