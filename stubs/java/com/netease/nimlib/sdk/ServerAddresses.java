// Stand-in for the NetEase IM SDK's ServerAddresses (com.netease.nimlib.sdk): a private server configuration (kept, unused here).
package com.netease.nimlib.sdk;

public class ServerAddresses {
}
