// Stand-in for the NetEase IM SDK's NIMAntiSpamOption (com.netease.nimlib.sdk.msg.model): anti-spam options of a message.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Empty in this stub; the SDK's option has fields such as enable and content.
 */
public class NIMAntiSpamOption implements Serializable {
}
