// Stand-in for the NetEase IM SDK's MixPushService (com.netease.nimlib.sdk.mixpush): push settings; no vendor push reaches this host.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

import com.netease.nimlib.sdk.InvocationFuture;

public interface MixPushService {
    InvocationFuture<Void> setPushShowNoDetail(boolean showNoDetail);

    boolean isFCMIntent(Intent intent);

    String parseFCMPayload(Intent intent);
}
