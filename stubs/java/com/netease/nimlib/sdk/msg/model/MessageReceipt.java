// Stand-in for the NetEase IM SDK's MessageReceipt (com.netease.nimlib.sdk.msg.model): a read receipt of a session.
package com.netease.nimlib.sdk.msg.model;

/**
 * Empty in this stub; the SDK's receipt carries the session id and the read time.
 */
public class MessageReceipt {
}
