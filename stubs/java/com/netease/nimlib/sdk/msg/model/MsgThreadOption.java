// Stand-in for the NetEase IM SDK's MsgThreadOption (com.netease.nimlib.sdk.msg.model): the thread a reply belongs to.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Empty in this stub; the SDK's option holds the keys of the replied and thread messages.
 */
public class MsgThreadOption implements Serializable {
}
