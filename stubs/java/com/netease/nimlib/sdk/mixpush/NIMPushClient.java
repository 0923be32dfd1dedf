// Stand-in for the NetEase IM SDK's NIMPushClient (com.netease.nimlib.sdk.mixpush): keeps the app's push handler.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    private static MixPushMessageHandler handler;

    /**
     * Only stores the handler, which nothing calls, unlike the SDK, which calls it on push clicks.
     */
    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
